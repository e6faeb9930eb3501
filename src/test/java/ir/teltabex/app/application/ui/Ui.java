package ir.teltabex.app.application.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import apiserver.ApiServer;
import ir.teltabex.app.AppHost;
import ir.teltabex.app.R;

/**
 * What the home and browsing tests do as a user: pick a toolbar menu item, scroll lists, read rows.
 */
public final class Ui {
    private Ui() {
    }

    /** Taps a toolbar menu item of the top screen. */
    public static void menu(AppHost host, int id) {
        Toolbar toolbar = (Toolbar) host.find(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(id, 0);
        host.pump();
    }

    /** Scrolls the list until the row at position shows, and returns its view. */
    public static View row(AppHost host, RecyclerView list, int position) {
        host.waitFor(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The views of every descendant of root with the given id. */
    public static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    /** The texts of the views with the given id under root. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : all(root, id)) texts.add(((TextView) view).getText().toString());
        return texts;
    }

    /** The text of the snack bar on the top screen, or null. */
    public static String snack(AppHost host) {
        TextView text = (TextView) host.top().getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Scrolls the list down row by row, as a user would (so the next pages load), until it has
     * shown the expected number of different video titles or time runs out; returns the number shown.
     */
    public static int titlesShown(AppHost host, RecyclerView list, int expected) throws InterruptedException {
        Set<String> titles = new HashSet<>();
        long end = System.currentTimeMillis() + 10000;
        for (int i = 0; titles.size() < expected && System.currentTimeMillis() < end; i++) {
            list.scrollToPosition(Math.min(i, list.getAdapter().getItemCount() - 1));
            host.pump();
            titles.addAll(texts(list, R.id.titleTextView));
            Thread.sleep(10);
        }
        return titles.size();
    }

    /** What the API stand-in holds under that name, for a test to change the server's data. */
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
