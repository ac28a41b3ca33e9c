// Stand-in for the app's backend: live classes, replays, open classes and their look-back, agreement signing.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The student's lives are the "lives" of the subjects of the projects they bought (p_list), states
 * 1 not started, 2 replay being made, 3 replay ready; open classes are "open_classes", for everyone.
 */
class Live {

    static void register(StandInServer s) {
        s.route("/newclass/live_not", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            return page(req, mine(s, stu, 1, 1), false);
        });
        s.route("/newclass/playback", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            return page(req, mine(s, stu, 2, 3), true);
        });
        s.route("/newclass/curr_back", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            JsonArray courses = new JsonArray();
            for (JsonObject live : sorted(mine(s, stu, 2, 3), true)) {
                String name = live.get("ss_name").getAsString() + " | " + live.get("s_name").getAsString();
                JsonObject course = null;
                for (JsonElement c : courses) {
                    if (c.getAsJsonObject().get("name").getAsString().equals(name)) course = c.getAsJsonObject();
                }
                if (course == null) {
                    course = new JsonObject();
                    course.addProperty("name", name);
                    course.add("list", new JsonArray());
                    courses.add(course);
                }
                course.getAsJsonArray("list").add(live);
            }
            return StandInServer.ok("获取成功", courses);
        });
        s.route("/newclass/open_class", req -> {
            if (s.student(req) == null) return StandInServer.expired();
            return page(req, open(s, null, 1, 2), false);
        });
        s.route("/newclass/review", req -> {
            if (s.student(req) == null) return StandInServer.expired();
            return page(req, open(s, req.param("pid"), 3, 3), true);
        });
        s.route("/person/c_list", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            JsonArray projects = new JsonArray();
            for (JsonElement id : stu.getAsJsonArray("p_list")) {
                JsonObject p = s.find("projects", "id", id.getAsString());
                if (p != null) projects.add(p);
            }
            return StandInServer.ok("获取成功", projects);
        });
        s.route("/newclass/est_add", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            JsonObject day = new JsonObject();
            day.add("stu_id", stu.getAsJsonObject("user").get("stu_id"));
            day.addProperty("day", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            if (!s.list("study_days").contains(day)) {
                s.list("study_days").add(day);
                s.saved();
            }
            return StandInServer.reply(0, "听课天数已记录");
        });
        s.route("/agreement/agree_sign_info", req -> {
            if (s.student(req) == null) return StandInServer.expired();
            JsonObject agreement = s.find("agreements", "agr_id", req.param("agr_id"));
            return agreement == null ? StandInServer.fail("没有这份协议") : StandInServer.ok("获取成功", agreement);
        });
        s.route("/agreement/check_card", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            JsonArray pending = stu.getAsJsonArray("agree_id_app_list");
            JsonObject agreement = null;
            for (JsonElement a : pending) {
                if (a.getAsJsonObject().get("agr_id").getAsString().equals(req.param("agr_id"))) agreement = a.getAsJsonObject();
            }
            if (agreement == null) return StandInServer.reply(4, "协议已签署");
            JsonObject card = s.find("id_cards", "stu_id", stu.getAsJsonObject("user").get("stu_id").getAsString());
            boolean same = card != null && card.get("id_card").getAsString().equalsIgnoreCase(String.valueOf(req.param("id_card")).trim())
                    && stu.getAsJsonObject("user").get("stu_name").getAsString().equals(req.param("name"));
            if (same) {
                pending.remove(agreement);
            } else {
                agreement.addProperty("agr_cou", agreement.has("agr_cou") ? agreement.get("agr_cou").getAsInt() + 1 : 1);
            }
            s.saved();
            if (same) return StandInServer.reply(0, "签署成功");
            return agreement.get("agr_cou").getAsInt() >= 3 ? StandInServer.reply(3, "认证失败次数过多，请联系客服")
                    : StandInServer.reply(1, "姓名与身份证号不一致");
        });
    }

    /** The lives in states from..to of the subjects the student bought, as the list rows read them. */
    static List<JsonObject> mine(StandInServer s, JsonObject stu, int from, int to) {
        List<JsonObject> rows = new ArrayList<>();
        if (stu.get("is_stu").getAsInt() != 1) return rows;
        for (JsonElement e : s.list("lives")) {
            JsonObject live = e.getAsJsonObject();
            JsonObject subject = s.find("subjects", "k_id", live.get("live_s_id").getAsString());
            int state = live.get("live_states").getAsInt();
            if (subject == null || state < from || state > to || !stu.getAsJsonArray("p_list").contains(subject.get("pid"))) continue;
            JsonObject row = row(live);
            row.add("s_name", subject.get("k_name"));
            row.add("years", subject.get("years"));
            row.add("ss_name", s.find("projects", "id", subject.get("pid").getAsString()).get("name"));
            rows.add(row);
        }
        return rows;
    }

    /** The open classes in states from..to, of the given projects ("1,2") or of all. */
    static List<JsonObject> open(StandInServer s, String pids, int from, int to) {
        List<String> projects = pids == null || pids.isEmpty() ? null : Arrays.asList(pids.split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.list("open_classes")) {
            JsonObject live = e.getAsJsonObject();
            int state = live.get("live_states").getAsInt();
            if (state < from || state > to || projects != null && !projects.contains(live.get("pid").getAsString())) continue;
            JsonObject row = row(live);
            row.add("ss_name", s.find("projects", "id", live.get("pid").getAsString()).get("name"));
            rows.add(row);
        }
        return rows;
    }

    static JsonObject row(JsonObject live) {
        JsonObject row = live.deepCopy();
        row.addProperty("live_eat", live.get("live_lat").getAsInt() + live.get("live_duration").getAsInt());
        return row;
    }

    static List<JsonObject> sorted(List<JsonObject> rows, boolean newestFirst) {
        Comparator<JsonObject> byStart = Comparator.comparingInt(o -> o.get("live_lat").getAsInt());
        rows.sort(newestFirst ? byStart.reversed() : byStart);
        return rows;
    }

    /** One page ("page" from 1, "count" rows) of the rows, by start time: {err 0, data {list}}. */
    static JsonObject page(Request req, List<JsonObject> rows, boolean newestFirst) {
        return Courses.list(Courses.page(sorted(rows, newestFirst), req.intParam("page", 1), req.intParam("count", 10)), -1);
    }
}
