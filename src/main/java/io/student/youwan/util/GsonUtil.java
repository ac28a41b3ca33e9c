/*
 * Serializes objects to JSON and back with one shared Gson. toObj is an instance method, so it
 * needs a GsonUtil object.
 */
package io.student.youwan.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String toJsonStr(Object object) {
        return gson.toJson(object);
    }

    public <T> T toObj(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> List<T> toList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Each element is converted with the runtime class cls, which a generic List<T> type could
        // not convey. Text that is not a JSON array throws here.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
