// Stand-in for the app's backend: questions and answers (asking, with an uploaded picture; the lists per student and for all; follow-ups; the count of unseen answers).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Questions live under "questions": {id, stu_id, pid, pname, title, content, pic_urls, at (seconds),
 * reps [{user_name, comment_text, comment_time}], new_reply}. Both versions of the app's API read
 * and write the same questions. Uploaded files are kept in the folder named by standin.uploads,
 * else beside the standin.state file, else in a new temporary folder.
 */
class Questions {

    static void register(StandInServer s) throws IOException {
        Path uploads = uploadFolder();
        s.route("/login/p_list", req -> StandInServer.ok("获取成功", s.list("projects")));
        s.route("/blem/u_list", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            JsonObject info = new JsonObject();
            info.add("stu_name", stu.getAsJsonObject("user").get("stu_name"));
            info.addProperty("stu_file", stu.has("stu_file") ? stu.get("stu_file").getAsString() : "");
            return StandInServer.ok("获取成功", info);
        });
        s.route("/blem/qstatus", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            int unseen = 0;
            for (JsonObject q : mine(s, stu)) {
                if (q.get("new_reply").getAsBoolean()) unseen++;
            }
            return StandInServer.ok("获取成功", new JsonPrimitive(unseen));
        });
        s.route("/blem/qlist", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            List<JsonObject> all = mine(s, stu);
            JsonArray ques = new JsonArray();
            for (JsonObject q : page(all, req)) {
                q.addProperty("new_reply", false);
                JsonObject shown = q.deepCopy();
                shown.remove("stu_id");
                shown.remove("new_reply");
                ques.add(shown);
            }
            s.saved();
            JsonObject data = new JsonObject();
            data.addProperty("total", all.size());
            data.add("ques", ques);
            return StandInServer.ok("获取成功", data);
        });
        s.route("/blem/qsubmit", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            JsonObject project = s.find("projects", "id", String.valueOf(req.param("pid")));
            if (project == null) return StandInServer.fail("请选择科目");
            if (blank(req.param("title")) || blank(req.param("content"))) return StandInServer.fail("请填写问题标题和内容");
            JsonArray pics = req.param("pic_urls") == null ? new JsonArray() : JsonParser.parseString(req.param("pic_urls")).getAsJsonArray();
            add(s, stu, project, req.param("title").trim(), req.param("content").trim(), pics);
            return StandInServer.reply(0, "提问成功");
        });
        s.route("/blem/b_add", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            if (blank(req.param("blem_descs"))) return StandInServer.fail("请输入问题内容");
            JsonArray pics = new JsonArray();
            if (!blank(req.param("blem_pic"))) pics.add(req.param("blem_pic"));
            add(s, stu, null, "", req.param("blem_descs").trim(), pics);
            return StandInServer.reply(0, "提问成功");
        });
        s.route("/blem/qagain", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            JsonObject q = s.find("questions", "id", String.valueOf(req.param("id")));
            if (q == null || !q.get("stu_id").equals(stu.getAsJsonObject("user").get("stu_id"))) return StandInServer.fail("问题不存在");
            if (blank(req.param("content"))) return StandInServer.fail("请输入追问内容");
            JsonObject rep = new JsonObject();
            rep.add("user_name", stu.getAsJsonObject("user").get("stu_name"));
            rep.addProperty("comment_text", req.param("content").trim());
            rep.addProperty("comment_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            q.getAsJsonArray("reps").add(rep);
            s.saved();
            return StandInServer.reply(0, "追问成功");
        });
        s.route("/blem/b_mlist", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            List<JsonObject> all = mine(s, stu);
            JsonArray list = new JsonArray();
            for (JsonObject q : page(all, req)) list.add(blem(q));
            return StandInServer.ok("获取成功", listData(all.size(), list));
        });
        s.route("/blem/b_mlistall", req -> {
            if (s.student(req) == null) return StandInServer.expired();
            List<JsonObject> all = newestFirst(s.list("questions"));
            JsonArray list = new JsonArray();
            for (JsonObject q : page(all, req)) {
                JsonObject row = new JsonObject();
                row.add("blem", blem(q));
                JsonObject asker = null;
                for (JsonElement e : s.list("students")) {
                    if (e.getAsJsonObject().getAsJsonObject("user").get("stu_id").equals(q.get("stu_id"))) asker = e.getAsJsonObject();
                }
                JsonObject info = new JsonObject();
                info.add("stu_name", asker == null ? null : asker.getAsJsonObject("user").get("stu_name"));
                if (asker != null && asker.has("stu_file")) info.add("stu_file", asker.get("stu_file"));
                row.add("info", info);
                list.add(row);
            }
            return StandInServer.ok("获取成功", listData(all.size(), list));
        });
        s.route("/upload", req -> {
            if (s.student(req) == null) return StandInServer.expired();
            if (req.files.isEmpty()) return StandInServer.fail("请选择文件");
            Request.Upload file = req.files.values().iterator().next();
            String ext = file.fileName.contains(".") ? file.fileName.substring(file.fileName.lastIndexOf('.')) : "";
            String name = UUID.randomUUID().toString().replace("-", "") + ext.replaceAll("[^.A-Za-z0-9]", "");
            Files.write(uploads.resolve(name), file.bytes);
            JsonObject o = StandInServer.reply(0, "上传成功");
            o.addProperty("data", "http://" + req.headers.get("Host") + "/upload/file?name=" + name);
            return o;
        });
        s.route("/upload/file", req -> {
            String name = req.param("name");
            Path file = name == null ? null : uploads.resolve(name).normalize();
            if (file == null || !file.getParent().equals(uploads) || !Files.exists(file)) return StandInServer.fail("文件不存在");
            return Files.readAllBytes(file);
        });
    }

    private static Path uploadFolder() throws IOException {
        String folder = System.getProperty("standin.uploads");
        String state = System.getProperty("standin.state");
        Path path = folder != null && !folder.isEmpty() ? Paths.get(folder)
                : state != null && !state.isEmpty() ? Paths.get(state + ".uploads")
                : Files.createTempDirectory("standin-uploads");
        return Files.createDirectories(path).toAbsolutePath().normalize();
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static void add(StandInServer s, JsonObject stu, JsonObject project, String title, String content, JsonArray pics) throws IOException {
        int id = 0;
        for (JsonElement e : s.list("questions")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        JsonObject q = new JsonObject();
        q.addProperty("id", id + 1);
        q.add("stu_id", stu.getAsJsonObject("user").get("stu_id"));
        if (project != null) {
            q.add("pid", project.get("id"));
            q.add("pname", project.get("name"));
        }
        q.addProperty("title", title);
        q.addProperty("content", content);
        q.add("pic_urls", pics);
        q.addProperty("at", System.currentTimeMillis() / 1000);
        q.add("reps", new JsonArray());
        q.addProperty("new_reply", false);
        s.list("questions").add(q);
        s.saved();
    }

    /** The student's questions, newest first. */
    private static List<JsonObject> mine(StandInServer s, JsonObject stu) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject q : newestFirst(s.list("questions"))) {
            if (q.get("stu_id").equals(stu.getAsJsonObject("user").get("stu_id"))) mine.add(q);
        }
        return mine;
    }

    private static List<JsonObject> newestFirst(JsonArray questions) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : questions) all.add(e.getAsJsonObject());
        all.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        return all;
    }

    /** The page the request asks for (page from 1, count rows a page, 15 if not given). */
    private static List<JsonObject> page(List<JsonObject> all, Request req) {
        int count = Math.max(1, req.intParam("count", 15));
        int from = (Math.max(1, req.intParam("page", 1)) - 1) * count;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + count));
    }

    private static JsonObject blem(JsonObject q) {
        JsonObject blem = new JsonObject();
        blem.add("blem_id", q.get("id"));
        blem.add("blem_descs", q.get("content"));
        blem.add("blem_at", q.get("at"));
        return blem;
    }

    private static JsonObject listData(int total, JsonArray list) {
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        data.add("list", list);
        return data;
    }
}
