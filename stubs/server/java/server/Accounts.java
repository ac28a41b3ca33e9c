// Stand-in for the app's backend: the account endpoints (update check, login, student info).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

class Accounts {

    static void register(StandInServer s) {
        s.route("/ver/android", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("err", 0);
            JsonObject info = s.data().getAsJsonObject("version").deepCopy();
            // The stored url is a path on this server.
            info.addProperty("highVerUrl", "http://" + req.headers.get("Host") + info.get("highVerUrl").getAsString());
            o.add("info", info);
            return o;
        });
        s.route("/loginnew/login", req -> {
            if (req.param("code") != null) {
                JsonObject refused = Login.regist(s, req);
                if (refused != null) return refused;
            }
            JsonObject stu = byPhone(s, req.param("phone"));
            String pass = req.param("pass");
            if (stu == null) return StandInServer.fail("该手机号未注册");
            if (pass == null || !Login.passwordMd5(stu).equals(Login.md5(pass))) return StandInServer.fail("密码错误");
            stu.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            s.saved();
            return StandInServer.ok("登录成功", dataBean(s, stu));
        });
        s.route("/person/stu_info", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            return StandInServer.ok("获取成功", dataBean(s, stu));
        });
    }

    static JsonObject byPhone(StandInServer s, String phone) {
        for (JsonElement e : s.list("students")) {
            JsonObject stu = e.getAsJsonObject();
            if (stu.getAsJsonObject("user").get("stu_phone").getAsString().equals(phone)) return stu;
        }
        return null;
    }

    /** The student as the app's login bean reads it: without the password, p_list ids as {id, name}. */
    static JsonObject dataBean(StandInServer s, JsonObject stu) {
        JsonObject bean = stu.deepCopy();
        bean.remove("password");
        bean.remove("password_md5");
        JsonArray projects = new JsonArray();
        for (JsonElement id : stu.getAsJsonArray("p_list")) {
            JsonObject p = s.find("projects", "id", id.getAsString());
            if (p != null) projects.add(p);
        }
        bean.add("p_list", projects);
        return bean;
    }
}
