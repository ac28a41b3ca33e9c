// Stand-in for the app's backend: the order endpoints (a student's orders by payment state, one order's details).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Orders {

    static void register(StandInServer s) {
        s.route("/order/order_list", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            String stuId = stu.getAsJsonObject("user").get("stu_id").getAsString();
            int count = req.intParam("count", 6);
            int from = (req.intParam("page", 1) - 1) * count;
            JsonArray list = new JsonArray();
            int n = 0;
            for (JsonElement e : s.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("stu_id").getAsString().equals(stuId) && o.get("state").getAsString().equals(req.param("state"))
                        && n++ >= from && list.size() < count) {
                    list.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return StandInServer.ok("获取成功", data);
        });
        s.route("/order/info", req -> {
            JsonObject stu = s.student(req);
            if (stu == null) return StandInServer.expired();
            JsonObject order = s.find("orders", "id", req.param("id"));
            if (order == null || !order.get("stu_id").equals(stu.getAsJsonObject("user").get("stu_id"))) {
                return StandInServer.fail("订单不存在");
            }
            return StandInServer.ok("获取成功", order);
        });
    }
}
