package ir.teltabex.app;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.Map;

import apiserver.ApiServer;

/**
 * The API stand-in's data, for a test to read or change what the server holds.
 */
public final class SeedData {
    private SeedData() {
    }

    /** What the API stand-in holds under that name. */
    public static Object store(ApiServer server, String name) throws Exception {
        Field storeField = ApiServer.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(server);
        Field field = store.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(store);
    }

    /** Adds n copies of the seed's video 04 (grade 1, course 102, teacher 2, festival) to the API stand-in. */
    @SuppressWarnings("unchecked")
    public static void addVideos(ApiServer server, int n) throws Exception {
        Map<String, JsonObject> videos = (Map<String, JsonObject>) store(server, "videos");
        JsonObject source = videos.get("5e0f6a01-7c2d-4b1a-9e01-000000000004");
        for (int i = 0; i < n; i++) {
            JsonObject copy = new JsonParser().parse(source.toString()).getAsJsonObject();
            String id = String.format("5e0f6a01-7c2d-4b1a-9e01-0000000001%02d", i);
            copy.addProperty("id", id);
            copy.addProperty("shortId", "c" + i);
            copy.addProperty("title", copy.get("title").getAsString() + " " + i);
            videos.put(id, copy);
        }
    }
}
