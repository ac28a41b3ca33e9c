// Stand-in for the app's backend: the login family's endpoints (sms codes, registration, phone check, password reset and change, interests, feedback).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

class Login {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer s) {
        s.route("/login/sms", req -> {
            String phone = req.param("phone");
            if (phone == null || !phone.matches("^1\\d{10}$")) return StandInServer.fail("请输入正确的手机号");
            JsonObject sms = s.find("sms_codes", "phone", phone);
            if (sms == null) {
                sms = new JsonObject();
                sms.addProperty("phone", phone);
                s.list("sms_codes").add(sms);
            }
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            s.saved();
            return StandInServer.reply(0, "验证码已发送");
        });
        s.route("/loginnew/ck_phone", req -> Accounts.byPhone(s, req.param("phone")) == null
                ? StandInServer.reply(0, "该手机号未注册") : StandInServer.fail("该手机号已注册"));
        s.route("/loginnew/forget_pass", req -> {
            JsonObject stu = Accounts.byPhone(s, req.param("phone"));
            String pass = req.param("pass");
            if (stu == null) return StandInServer.fail("该手机号未注册");
            if (pass == null || pass.isEmpty()) return StandInServer.fail("请输入密码");
            if (!useCode(s, req)) return StandInServer.fail("验证码错误");
            stu.remove("password_md5");
            stu.addProperty("password", pass);
            s.saved();
            return StandInServer.reply(0, "密码修改成功");
        });
        s.route("/blem/pass_set", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            String one = req.param("passone");
            if (!passwordMd5(stu).equalsIgnoreCase(req.param("pass"))) return StandInServer.fail("旧密码错误");
            if (one == null || !one.equalsIgnoreCase(req.param("passtwo"))) return StandInServer.fail("两次输入的密码不一致");
            // The app sends only the MD5 of the new password.
            stu.remove("password");
            stu.addProperty("password_md5", one.toLowerCase());
            s.saved();
            return StandInServer.reply(0, "密码修改成功");
        });
        s.route("/loginnew/p_list", req -> StandInServer.ok("获取成功", s.list("projects")));
        s.route("/person/up_like_pid", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            String likePid = req.param("like_pid");
            if (likePid == null || likePid.isEmpty()) return StandInServer.fail("请选择感兴趣的项目");
            JsonArray ids = new JsonArray();
            for (String id : likePid.split(",")) {
                JsonObject project = s.find("projects", "id", id.trim());
                if (project == null) return StandInServer.fail("没有这个项目");
                ids.add(project.get("id"));
            }
            stu.add("p_list", ids);
            stu.addProperty("like_pid", likePid);
            stu.addProperty("is_select", 2);
            s.saved();
            return StandInServer.reply(0, "保存成功");
        });
        s.route("/blem/f_add", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            String title = req.param("title");
            if (title == null || title.trim().isEmpty()) return StandInServer.fail("请输入反馈内容");
            JsonObject feedback = new JsonObject();
            feedback.add("stu_id", stu.getAsJsonObject("user").get("stu_id"));
            feedback.addProperty("ftype", req.param("ftype"));
            feedback.addProperty("title", title);
            feedback.addProperty("descs", req.param("descs"));
            s.list("feedback").add(feedback);
            s.saved();
            return StandInServer.reply(0, "提交成功");
        });
    }

    /** Registration: the app sends a new phone with its sms code and a password to the login endpoint. Null once the account is made. */
    static JsonObject regist(StandInServer s, Request req) {
        String phone = req.param("phone"), pass = req.param("pass");
        if (Accounts.byPhone(s, phone) != null) return StandInServer.fail("该手机号已注册");
        if (pass == null || pass.isEmpty()) return StandInServer.fail("请输入密码");
        if (!useCode(s, req)) return StandInServer.fail("验证码错误");
        int id = 0;
        for (JsonElement e : s.list("students")) {
            id = Math.max(id, e.getAsJsonObject().getAsJsonObject("user").get("stu_id").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("stu_id", id + 1);
        user.addProperty("stu_phone", phone);
        user.addProperty("stu_name", "");
        JsonObject stu = s.data().getAsJsonObject("new_student").deepCopy();
        stu.add("user", user);
        stu.addProperty("password", pass);
        s.list("students").add(stu);
        return null;
    }

    /** True when the code is the one last issued to the phone; a code serves once. */
    private static boolean useCode(StandInServer s, Request req) {
        JsonObject sms = s.find("sms_codes", "phone", req.param("phone"));
        if (sms == null || !sms.get("code").getAsString().equals(req.param("code"))) return false;
        s.list("sms_codes").remove(sms);
        return true;
    }

    /** Passwords are stored as typed, or as their MD5 once the app changed one through pass_set. */
    static String passwordMd5(JsonObject stu) {
        return stu.has("password_md5") ? stu.get("password_md5").getAsString() : md5(stu.get("password").getAsString());
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
