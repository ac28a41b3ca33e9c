// Stand-in for the app's backend: the question bank (papers and chapters, their questions, answers, hand-ins, collections, wrong questions).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Data: bank_nodes {n_id, n_sid (subject k_id), n_type (1 past papers, 2 chapters, 3 mock tests), n_name},
 * bank_topics {t_id, t_nid, t_name, t_type, t_selec (the right keys), t_answer (the analysis), text [{t_selec, t_ques}]},
 * and per student bank_logs (the last answer to each question), bank_exams (hand-ins), bank_colls (collections).
 * An answer is right when it equals the question's t_selec.
 */
class Bank {

    static void register(StandInServer s) {
        s.route("/course/lib_type", req -> {
            if (s.student(req) == null) return StandInServer.expired();
            JsonArray info = new JsonArray();
            for (JsonElement e : s.list("bank_nodes")) {
                JsonObject n = e.getAsJsonObject();
                if (!text(n, "n_sid").equals(req.param("s_id")) || !text(n, "n_type").equals(req.param("n_type"))) continue;
                JsonObject row = n.deepCopy();
                row.addProperty("count", topics(s, text(n, "n_id")).size());
                info.add(row);
            }
            JsonObject o = StandInServer.reply(0, "获取成功");
            o.add("info", info);
            return o;
        });
        s.route("/topic/to_list", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            JsonArray list = new JsonArray();
            for (JsonObject t : topics(s, req.param("nid"))) {
                JsonObject q = t.deepCopy();
                JsonArray log = new JsonArray();
                JsonObject l = log(s, stu, text(t, "t_id"));
                if (l != null) log.add(l);
                q.add("log", log);
                list.add(q);
            }
            JsonObject date = new JsonObject();
            date.add("list", list);
            JsonObject o = StandInServer.reply(0, "获取成功");
            o.add("date", date);
            return o;
        });
        s.route("/topic/t_add", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            JsonObject t = s.find("bank_topics", "t_id", req.param("tid"));
            if (t == null) return StandInServer.fail("没有这道题");
            String answer = req.param("answer") == null ? "" : req.param("answer");
            JsonObject l = log(s, stu, text(t, "t_id"));
            if (l == null) {
                l = new JsonObject();
                l.addProperty("tlog_stu", id(stu));
                l.addProperty("tlog_tid", t.get("t_id").getAsInt());
                l.addProperty("tlog_nid", t.get("t_nid").getAsInt());
                s.list("bank_logs").add(l);
            }
            l.addProperty("tlog_answer", answer);
            l.addProperty("tlog_tf", answer.equals(text(t, "t_selec")) ? 1 : 0);
            s.saved();
            return StandInServer.reply(0, "答案已保存");
        });
        s.route("/topic/exam_add", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            String nid = req.param("nid");
            int all = 0, right = 0, answered = 0;
            for (JsonObject t : topics(s, nid)) {
                all++;
                JsonObject l = log(s, stu, text(t, "t_id"));
                if (l == null) continue;
                answered++;
                right += l.get("tlog_tf").getAsInt();
            }
            if (answered == 0) return StandInServer.fail("还没有作答");
            JsonObject exam = new JsonObject();
            exam.addProperty("exam_id", nextId(s.list("bank_exams"), "exam_id"));
            exam.addProperty("exam_stu", id(stu));
            exam.addProperty("exam_nid", Integer.parseInt(nid));
            exam.addProperty("exam_sid", s.find("bank_nodes", "n_id", nid).get("n_sid").getAsInt());
            exam.addProperty("exam_name", req.param("name"));
            exam.addProperty("exam_rate", right * 100 / all);
            exam.addProperty("exam_total", right);
            exam.addProperty("exam_update_at", System.currentTimeMillis() / 1000);
            s.list("bank_exams").add(exam);
            s.saved();
            return StandInServer.reply(0, "交卷成功");
        });
        s.route("/topic/exam_list", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("bank_exams")) {
                if (text(e.getAsJsonObject(), "exam_stu").equals(id(stu) + "")) list.add(e);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", list.size());
            data.add("list", list);
            return StandInServer.ok("获取成功", data);
        });
        s.route("/topic/exam_wrong", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            JsonArray list = new JsonArray();
            for (JsonObject t : topics(s, req.param("nid"))) {
                JsonObject l = log(s, stu, text(t, "t_id"));
                if (l == null || l.get("tlog_tf").getAsInt() == 1) continue;
                JsonObject row = new JsonObject();
                row.add("tlog_answer", l.get("tlog_answer"));
                JsonArray topic = new JsonArray();
                topic.add(t);
                row.add("topic", topic);
                row.add("text", t.get("text"));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return StandInServer.ok("获取成功", data);
        });
        s.route("/newtopic/t_elist", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            String sid = req.param("sid");
            int[] totals = new int[4];
            JsonArray chapters = new JsonArray();
            for (JsonElement e : s.list("bank_nodes")) {
                JsonObject n = e.getAsJsonObject();
                if (sid != null && !sid.isEmpty() && !text(n, "n_sid").equals(sid)) continue;
                int wrong = 0;
                for (JsonObject t : topics(s, text(n, "n_id"))) {
                    JsonObject l = log(s, stu, text(t, "t_id"));
                    if (l != null && l.get("tlog_tf").getAsInt() == 0) wrong++;
                }
                totals[n.get("n_type").getAsInt()] += wrong;
                if (wrong > 0 && n.get("n_type").getAsInt() == 2) {
                    JsonObject row = n.deepCopy();
                    row.addProperty("count", wrong);
                    chapters.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("o_total", totals[1]);
            data.addProperty("th_total", totals[3]);
            data.add("sq_list", chapters);
            return StandInServer.ok("获取成功", data);
        });
        s.route("/topic/c_add", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            if (s.find("bank_nodes", "n_id", req.param("nid")) == null) return StandInServer.fail("没有这个题集");
            for (JsonObject c : colls(s, stu)) {
                if (text(c, "tcoll_nid").equals(req.param("nid"))) return StandInServer.fail("已经收藏过了");
            }
            JsonObject c = new JsonObject();
            c.addProperty("tcoll_id", nextId(s.list("bank_colls"), "tcoll_id"));
            c.addProperty("tcoll_stu", id(stu));
            c.addProperty("tcoll_nid", req.intParam("nid", 0));
            c.addProperty("tcoll_sid", req.intParam("sid", 0));
            c.addProperty("tcoll_cid", req.param("cid"));
            c.addProperty("tcoll_name", req.param("name"));
            c.addProperty("tcoll_tname", req.param("tname"));
            c.addProperty("tcoll_at", System.currentTimeMillis() / 1000);
            s.list("bank_colls").add(c);
            s.saved();
            return StandInServer.reply(0, "收藏成功");
        });
        s.route("/topic/c_list", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            JsonArray list = new JsonArray();
            for (JsonObject c : colls(s, stu)) list.add(c);
            JsonObject data = new JsonObject();
            data.addProperty("total", list.size());
            data.add("list", list);
            return StandInServer.ok("获取成功", data);
        });
        s.route("/topic/c_del", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            for (JsonObject c : colls(s, stu)) {
                if (text(c, "tcoll_id").equals(req.param("id"))) {
                    s.list("bank_colls").remove(c);
                    s.saved();
                    return StandInServer.reply(0, "已取消收藏");
                }
            }
            return StandInServer.fail("没有这条收藏");
        });
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int id(JsonObject stu) {
        return stu.getAsJsonObject("user").get("stu_id").getAsInt();
    }

    private static List<JsonObject> topics(StandInServer s, String nid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("bank_topics")) {
            if (text(e.getAsJsonObject(), "t_nid").equals(nid)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject log(StandInServer s, JsonObject stu, String tid) {
        for (JsonElement e : s.list("bank_logs")) {
            JsonObject l = e.getAsJsonObject();
            if (text(l, "tlog_tid").equals(tid) && l.get("tlog_stu").getAsInt() == id(stu)) return l;
        }
        return null;
    }

    private static List<JsonObject> colls(StandInServer s, JsonObject stu) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("bank_colls")) {
            if (e.getAsJsonObject().get("tcoll_stu").getAsInt() == id(stu)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static int nextId(JsonArray list, String field) {
        int max = 0;
        for (JsonElement e : list) max = Math.max(max, e.getAsJsonObject().get(field).getAsInt());
        return max + 1;
    }
}
