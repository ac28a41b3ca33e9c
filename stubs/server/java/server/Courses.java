// Stand-in for the app's backend: the course endpoints (my courses, lessons, live notices and
// replays, the watch track and history, collected courses).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Data keys: subjects {k_id, k_name, pid, years} (pid is a project id), my_courses {stu_id, k_id}
 * (bought subjects), lessons (recorded, typ 1), lives (typ 2; live_states 1 upcoming, 2 replay being
 * made, 3 replay ready), course_records {stu_id, typ, cid, s_id, lecture_at, total_at, cord_at}
 * (what a student watched, and how far) and course_collections {stu_id, typ, cid}.
 */
class Courses {

    static void register(StandInServer s) {
        s.route("/course/s_list", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            JsonArray info = new JsonArray();
            for (JsonElement p : s.list("projects")) {
                JsonArray subjects = new JsonArray();
                for (JsonObject sub : objects(s, "subjects")) {
                    if (sub.get("pid").equals(p.getAsJsonObject().get("id")) && bought(s, stu, sub.get("k_id").getAsInt())) {
                        subjects.add(sub);
                    }
                }
                if (subjects.size() > 0) {
                    JsonObject o = p.getAsJsonObject().deepCopy();
                    o.add("subject", subjects);
                    info.add(o);
                }
            }
            JsonObject o = StandInServer.reply(0, "获取成功");
            o.addProperty("error_code", 0);
            o.add("info", info);
            return o;
        });
        s.route("/class/rs_count", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            long seconds = 0;
            for (JsonObject r : records(s, stu)) seconds += r.get("lecture_at").getAsLong();
            return StandInServer.ok("获取成功", new JsonPrimitive(seconds));
        });
        s.route("/class/c_course", req -> {
            if (s.student(req) == null) return StandInServer.expired();
            JsonObject sub = s.find("subjects", "k_id", req.param("sid"));
            JsonArray list = new JsonArray();
            for (JsonObject l : objects(s, "lessons")) {
                if (sub != null && l.get("play_sid").equals(sub.get("k_id"))) {
                    JsonObject o = new JsonObject();
                    o.add("s_id", l.get("play_id"));
                    o.add("s_year", sub.get("years"));
                    o.add("s_name", l.get("play_name"));
                    list.add(o);
                }
            }
            return date(list);
        });
        s.route("/class/c_get", req -> {
            if (s.student(req) == null) return StandInServer.expired();
            JsonArray list = new JsonArray();
            JsonObject l = s.find("lessons", "play_id", req.param("sid"));
            if (l != null) {
                JsonObject o = new JsonObject();
                o.add("s_id", l.get("play_id"));
                o.add("s_name", l.get("play_name"));
                o.add("s_vid", l.get("play_replay_id"));
                list.add(o);
            }
            return date(list);
        });
        StandInServer.Handler add = req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            int typ = req.intParam("typ", 1), cid = req.intParam("cid", 0);
            if (lesson(s, typ, cid) == null) return StandInServer.fail("没有这节课");
            if (collection(s, stu, typ, cid) != null) return StandInServer.fail("已经收藏过了");
            JsonObject c = new JsonObject();
            c.add("stu_id", stuId(stu));
            c.addProperty("typ", typ);
            c.addProperty("cid", cid);
            s.list("course_collections").add(c);
            s.saved();
            return StandInServer.reply(0, "收藏成功");
        };
        s.route("/class/co_add", add);
        s.route("/person/co_add", add);
        s.route("/person/co_del", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            JsonObject c = collection(s, stu, req.intParam("typ", 1), req.intParam("cid", 0));
            if (c == null) return StandInServer.fail("没有收藏这节课");
            s.list("course_collections").remove(c);
            s.saved();
            return StandInServer.reply(0, "已取消收藏");
        });
        s.route("/person/coll_class_list", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            JsonArray data = new JsonArray();
            for (JsonElement p : s.list("projects")) {
                JsonArray classes = new JsonArray();
                for (JsonObject sub : objects(s, "subjects")) {
                    if (sub.get("pid").equals(p.getAsJsonObject().get("id")) && !collected(s, stu, sub.get("k_id").getAsInt()).isEmpty()) {
                        JsonObject c = new JsonObject();
                        c.add("id", sub.get("k_id"));
                        c.addProperty("name", sub.get("years").getAsString() + sub.get("k_name").getAsString());
                        classes.add(c);
                    }
                }
                if (classes.size() > 0) {
                    JsonObject o = p.getAsJsonObject().deepCopy();
                    o.add("coll_class_list", classes);
                    data.add(o);
                }
            }
            return StandInServer.ok("获取成功", data);
        });
        s.route("/person/co_list", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            JsonArray data = new JsonArray();
            for (JsonObject c : collected(s, stu, req.intParam("course_id", 0))) {
                int typ = c.get("typ").getAsInt();
                JsonObject l = lesson(s, typ, c.get("cid").getAsInt());
                JsonObject r = record(s, stu, typ, c.get("cid").getAsInt());
                JsonObject o = new JsonObject();
                o.addProperty("type", typ);
                o.add("kc_id", l.get(typ == 1 ? "play_sid" : "live_s_id"));
                o.add("coll_sid", c.get("cid"));
                o.add("coll_url", l.get(typ == 1 ? "play_replay_id" : "live_revideo_id"));
                o.add("coll_name", l.get(typ == 1 ? "play_name" : "live_courseware"));
                o.addProperty("coll_lecture_at", r == null ? 0 : r.get("lecture_at").getAsInt());
                data.add(o);
            }
            return StandInServer.ok("获取成功", data);
        });
        s.route("/newclass/live_notice", req -> {
            if (s.student(req) == null) return StandInServer.expired();
            JsonArray list = new JsonArray();
            for (JsonObject l : objects(s, "lives")) {
                if (l.get("live_s_id").getAsString().equals(req.param("s_id")) && l.get("live_states").getAsInt() == 1) list.add(l);
            }
            return list(list, -1);
        });
        s.route("/newclass/new_class", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            int typ = req.intParam("typ", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : objects(s, typ == 1 ? "lessons" : "lives")) {
                boolean of = l.get(typ == 1 ? "play_sid" : "live_s_id").getAsString().equals(req.param("s_id"));
                if (of && (typ == 1 || l.get("live_states").getAsInt() > 1)) {
                    JsonObject o = l.deepCopy();
                    int cid = l.get(typ == 1 ? "play_id" : "live_id").getAsInt();
                    o.addProperty("is_coll", collection(s, stu, typ, cid) == null ? 0 : 1);
                    JsonObject sub = s.find("subjects", "k_id", req.param("s_id"));
                    if (sub != null) o.add("years", sub.get("years"));
                    JsonObject r = record(s, stu, typ, cid);
                    if (r != null) {
                        JsonObject rect = new JsonObject();
                        rect.add("lecture_at", r.get("lecture_at"));
                        rect.add("total_at", r.get("total_at"));
                        JsonArray rects = new JsonArray();
                        rects.add(rect);
                        o.add("rect", rects);
                    }
                    rows.add(o);
                }
            }
            return list(page(rows, req.intParam("page", 1), req.intParam("count", 20)), rows.size());
        });
        s.route("/newclass/record_orbit", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject r : latestFirst(records(s, stu))) {
                JsonObject o = new JsonObject();
                o.add("cord_at", r.get("cord_at"));
                o.add("cord_name", lessonName(s, r));
                o.add("km_name", project(s, r).get("name"));
                all.add(o);
            }
            return list(page(all, req.intParam("page", 1), req.intParam("count", 10)), all.size());
        });
        s.route("/newclass/record_list", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            JsonArray list = new JsonArray();
            for (JsonObject r : latestFirst(records(s, stu))) {
                JsonObject l = lesson(s, r.get("typ").getAsInt(), r.get("cid").getAsInt());
                JsonObject sub = s.find("subjects", "k_id", r.get("s_id").getAsString());
                JsonObject o = new JsonObject();
                o.add("cord_id", sub.get("pid"));
                o.add("cord_cid", r.get("cid"));
                o.add("cord_cc_id", r.get("cid"));
                o.add("cord_sid", r.get("s_id"));
                o.add("cord_s_id", r.get("s_id"));
                o.add("cord_typ", r.get("typ"));
                o.add("cord_years", sub.get("years"));
                o.add("cord_lecture_at", r.get("lecture_at"));
                o.add("cord_total_at", r.get("total_at"));
                o.add("cord_name", lessonName(s, r));
                o.add("cord_url", l.get(r.get("typ").getAsInt() == 1 ? "play_replay_id" : "live_revideo_id"));
                o.add("kc_name", sub.get("k_name"));
                o.add("km_name", project(s, r).get("name"));
                list.add(o);
            }
            return list(list, list.size());
        });
        s.route("/newclass/new_record", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            int typ = req.intParam("typ", 1), cid = req.intParam("cid", 0);
            JsonObject l = lesson(s, typ, cid);
            if (l == null) return StandInServer.fail("没有这节课");
            JsonObject r = record(s, stu, typ, cid);
            if (r == null) {
                r = new JsonObject();
                r.add("stu_id", stuId(stu));
                r.addProperty("typ", typ);
                r.addProperty("cid", cid);
                r.add("s_id", l.get(typ == 1 ? "play_sid" : "live_s_id"));
                s.list("course_records").add(r);
            }
            r.addProperty("lecture_at", req.intParam("lecture_at", 0));
            r.addProperty("total_at", req.param("total_at") != null ? req.param("total_at") : l.get(typ == 1 ? "play_duration" : "live_duration").getAsString());
            r.addProperty("cord_at", System.currentTimeMillis() / 1000);
            s.saved();
            return StandInServer.reply(0, "记录成功");
        });
        s.route("/newclass/enable", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            if (!bought(s, stu, req.intParam("s_id", 0))) return StandInServer.fail("您还没有购买该课程");
            return StandInServer.reply(0, "可以观看");
        });
    }

    static List<JsonObject> objects(StandInServer s, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list(name)) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonElement stuId(JsonObject stu) {
        return stu.getAsJsonObject("user").get("stu_id");
    }

    static boolean bought(StandInServer s, JsonObject stu, int kId) {
        for (JsonObject m : objects(s, "my_courses")) {
            if (m.get("stu_id").equals(stuId(stu)) && m.get("k_id").getAsInt() == kId) return true;
        }
        return false;
    }

    /** A recorded lesson (typ 1) or a live lesson (typ 2) by its id, or null. */
    static JsonObject lesson(StandInServer s, int typ, int cid) {
        return typ == 1 ? s.find("lessons", "play_id", cid + "") : s.find("lives", "live_id", cid + "");
    }

    static JsonElement lessonName(StandInServer s, JsonObject record) {
        int typ = record.get("typ").getAsInt();
        return lesson(s, typ, record.get("cid").getAsInt()).get(typ == 1 ? "play_name" : "live_courseware");
    }

    static JsonObject project(StandInServer s, JsonObject record) {
        JsonObject sub = s.find("subjects", "k_id", record.get("s_id").getAsString());
        return s.find("projects", "id", sub.get("pid").getAsString());
    }

    static JsonObject collection(StandInServer s, JsonObject stu, int typ, int cid) {
        for (JsonObject c : objects(s, "course_collections")) {
            if (c.get("stu_id").equals(stuId(stu)) && c.get("typ").getAsInt() == typ && c.get("cid").getAsInt() == cid) return c;
        }
        return null;
    }

    /** The student's collected lessons of one subject. */
    static List<JsonObject> collected(StandInServer s, JsonObject stu, int kId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : objects(s, "course_collections")) {
            JsonObject l = lesson(s, c.get("typ").getAsInt(), c.get("cid").getAsInt());
            if (c.get("stu_id").equals(stuId(stu)) && l != null
                    && l.get(c.get("typ").getAsInt() == 1 ? "play_sid" : "live_s_id").getAsInt() == kId) {
                out.add(c);
            }
        }
        return out;
    }

    static List<JsonObject> records(StandInServer s, JsonObject stu) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : objects(s, "course_records")) {
            if (r.get("stu_id").equals(stuId(stu))) out.add(r);
        }
        return out;
    }

    static JsonObject record(StandInServer s, JsonObject stu, int typ, int cid) {
        for (JsonObject r : records(s, stu)) {
            if (r.get("typ").getAsInt() == typ && r.get("cid").getAsInt() == cid) return r;
        }
        return null;
    }

    static List<JsonObject> latestFirst(List<JsonObject> records) {
        records.sort((a, b) -> Long.compare(b.get("cord_at").getAsLong(), a.get("cord_at").getAsLong()));
        return records;
    }

    /** Page (1-based) of count rows. */
    static JsonArray page(List<JsonObject> rows, int page, int count) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * count; i >= 0 && i < rows.size() && i < page * count; i++) out.add(rows.get(i));
        return out;
    }

    /** {err 0, data {list, total}}; a total below 0 is left out. */
    static JsonObject list(JsonArray list, int total) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        if (total >= 0) data.addProperty("total", total);
        return StandInServer.ok("获取成功", data);
    }

    /** The reply form the old course screens read: the rows under "date". */
    static JsonObject date(JsonArray list) {
        JsonObject date = new JsonObject();
        date.add("list", list);
        JsonObject o = StandInServer.reply(0, "获取成功");
        o.add("date", date);
        return o;
    }
}
