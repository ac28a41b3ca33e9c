// Stand-in for the app's backend: the first home tab's lists (banners, bought and recommended classes).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Home {

    static void register(StandInServer s) {
        s.route("/blem/r_list", req -> StandInServer.ok("获取成功", s.list("banners")));
        s.route("/class/cp_ject", req -> StandInServer.ok("获取成功", s.list("recommends")));
        s.route("/class/c_list", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.list("buy_classes")) {
                if (e.getAsJsonObject().get("stu_id").equals(stu.getAsJsonObject("user").get("stu_id"))) mine.add(e);
            }
            return StandInServer.ok("获取成功", mine);
        });
    }
}
