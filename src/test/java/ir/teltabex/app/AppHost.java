package ir.teltabex.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import apiserver.ApiServer;
import ir.teltabex.app.application.ui.authenticator.AuthenticatorActivity;
import ir.teltabex.app.application.view.EditableFieldView;
import ir.teltabex.app.business.accounting.AccountHelper;
import ir.teltabex.app.business.model.User;
import ir.teltabex.app.business.network.ApiError;
import ir.teltabex.app.business.network.TokenError;
import ir.teltabex.app.business.storage.preferences.SharedPrefsHelper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of Android for the app under Robolectric, as a test rule: starts the API stand-in
 * and points the app at it, launches the activity the manifest names for an intent, starts each
 * activity the app asks for, hands results back to the activity that asked, and drops the ones that
 * finished; also what a user does on the top screen (tap, type, scroll) and reads from it.
 */
public class AppHost extends ExternalResource {
    public ApiServer server;
    public Application app;
    /** Every screen reached, in order. */
    public final List<String> screens = new ArrayList<>();
    /** Intents the app sent outside itself (browser, dialer, share, store). */
    public final List<Intent> external = new ArrayList<>();
    private final LinkedList<Screen> stack = new LinkedList<>();
    /** Any activity serves to read what was started: Robolectric keeps one list for the whole app. */
    private Activity lastCreated;

    private static class Screen {
        ActivityController<? extends Activity> controller;
        Intent intent;
        int requestCode;
        Screen caller;
    }

    @Override
    protected void before() {
        server = ApiServer.start(0);
        System.setProperty("api.base.url", server.getBaseUrl());
        app = RuntimeEnvironment.getApplication();
    }

    @Override
    protected void after() {
        while (!stack.isEmpty()) {
            stack.removeLast().controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Starts the app as the home screen's launcher icon, or as a tapped link, would. */
    public Activity launch(String link) {
        Intent intent = link == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setPackage(app.getPackageName());
        start(intent, -1, null);
        return pump();
    }

    /**
     * Signs in as an account of the API stand-in through the app's own AccountHelper, as the login
     * screen does (the account and the profile are stored on the device), then starts the app.
     */
    public Activity signIn(String phoneNumber, String password) throws Exception {
        new SharedPrefsHelper(app).setFirstTime(false);
        final AccountHelper accountHelper = new AccountHelper(app, AuthenticatorActivity.class);
        final Object[] outcome = {null};
        final AccountHelper.ApiListener<User> profileListener = new AccountHelper.ApiListener<User>() {
            @Override
            public void onSuccess(User user) {
                outcome[0] = user;
            }

            @Override
            public void onApiErrors(ArrayList<ApiError> apiErrors) {
                outcome[0] = apiErrors;
            }

            @Override
            public void onError(Throwable throwable) {
                outcome[0] = throwable;
            }
        };
        accountHelper.login(phoneNumber, password, new AccountHelper.LoginListener() {
            @Override
            public void onLoggedIn() {
                accountHelper.getUserProfile(profileListener);
            }

            @Override
            public void onTokenError(TokenError tokenError) {
                outcome[0] = tokenError;
            }

            @Override
            public void onNotConfirmedError(String message) {
                outcome[0] = message;
            }

            @Override
            public void onWrongPhoneNumberOrPasswordError(String message) {
                outcome[0] = message;
            }

            @Override
            public void onError(Throwable throwable) {
                outcome[0] = throwable;
            }
        });
        waitFor(() -> outcome[0] != null);
        if (!(outcome[0] instanceof User)) throw new AssertionError("sign-in failed: " + outcome[0]);
        return launch(null);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.getLast().controller.get();
    }

    /** Runs what the main thread has queued, then starts and finishes activities, until nothing changes. */
    public Activity pump() {
        boolean changed = true;
        while (changed) {
            changed = false;
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric hands out the latest start first; Android starts them in order.
            LinkedList<ShadowActivity.IntentForResult> started = new LinkedList<>();
            ShadowActivity.IntentForResult next;
            while (lastCreated != null && (next = shadowOf(lastCreated).getNextStartedActivityForResult()) != null) {
                started.addFirst(next);
            }
            for (ShadowActivity.IntentForResult intent : started) {
                start(intent.intent, intent.requestCode, stack.peekLast());
                changed = true;
            }
            for (Iterator<Screen> it = stack.descendingIterator(); it.hasNext(); ) {
                Screen screen = it.next();
                Activity activity = screen.controller.get();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    it.remove();
                    finish(screen);
                    changed = true;
                }
            }
        }
        return top();
    }

    /** Whether an activity of that class is still on the stack. */
    public boolean isRunning(Class<? extends Activity> activityClass) {
        for (Screen screen : stack) {
            if (activityClass.isInstance(screen.controller.get())) return true;
        }
        return false;
    }

    /** Taps a toolbar menu item of the top screen. */
    public void menu(int id) {
        ((Toolbar) find(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        pump();
    }

    /** Types the text into the EditableFieldView with that id on the top screen. */
    public void type(int fieldId, String text) {
        ((EditableFieldView) find(fieldId)).getEditText().setText(text);
    }

    /** Scrolls the list until the row at position shows, and returns its view. */
    public View row(RecyclerView list, int position) {
        waitFor(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Scrolls the list down row by row, as a user would (so the next pages load), until it has
     * shown the expected number of different video titles or time runs out; returns the number shown.
     */
    public int titlesShown(RecyclerView list, int expected) {
        Set<String> titles = new HashSet<>();
        long end = System.currentTimeMillis() + 10000;
        for (int i = 0; titles.size() < expected && System.currentTimeMillis() < end; i++) {
            list.scrollToPosition(Math.min(i, list.getAdapter().getItemCount() - 1));
            pump();
            titles.addAll(texts(list, R.id.titleTextView));
            sleep(10);
        }
        return titles.size();
    }

    /** Every view with the given id under root (root included). */
    public static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    /** The texts of the views with the given id under root. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root, id)) texts.add(((TextView) view).getText().toString());
        return texts;
    }

    /** The texts shown under a view (hidden ones left out), each followed by '|'. */
    public static String shownTexts(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(shownTexts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /** The text of the snackbar the top screen shows, or null. */
    public String snackText() {
        TextView text = top().getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Pumps until the condition holds; network answers come from other threads, so it waits between rounds. */
    public Activity waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            pump();
            if (condition.getAsBoolean()) return top();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out on " + screens);
            sleep(20);
        }
    }

    /** Waits until the given activity is on top. */
    @SuppressWarnings("unchecked")
    public <A extends Activity> A waitFor(final Class<A> activityClass) {
        return (A) waitFor(() -> activityClass.isInstance(top()));
    }

    /** Pumps until no screen has changed and nothing has been asked for a while. */
    public Activity settle(long quietMillis) {
        int count = -1;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < quietMillis) {
            pump();
            if (screens.size() != count) {
                count = screens.size();
                quietSince = System.currentTimeMillis();
            }
            sleep(20);
        }
        return top();
    }

    /** Presses the system Back button on the top screen. */
    public Activity back() {
        top().onBackPressed();
        return pump();
    }

    public View find(int id) {
        return top().findViewById(id);
    }

    public void click(int id) {
        find(id).performClick();
        pump();
    }

    /** Draws the top screen into a PNG file. */
    public File screenshot(File file) throws IOException {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode, Screen caller) {
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (intent.getComponent() == null && found.isEmpty()) {
            external.add(intent);
            System.out.println("external: " + intent);
            return;
        }
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : found.get(0).activityInfo.name;
        if (!name.startsWith(app.getPackageName())) {
            external.add(intent);
            System.out.println("external: " + intent);
            return;
        }
        Class<? extends Activity> activityClass;
        try {
            activityClass = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if (caller != null && !caller.controller.get().isFinishing()) {
            caller.controller.pause().stop();
        }
        Screen screen = new Screen();
        screen.intent = intent;
        screen.requestCode = requestCode;
        screen.caller = caller;
        screen.controller = Robolectric.buildActivity(activityClass, intent);
        stack.add(screen);
        screens.add(activityClass.getSimpleName());
        System.out.println("screen: " + activityClass.getSimpleName());
        lastCreated = screen.controller.get();
        screen.controller.setup();
    }

    private void finish(Screen screen) {
        Activity activity = screen.controller.get();
        ShadowActivity shadow = shadowOf(activity);
        if (!activity.isDestroyed()) {
            screen.controller.pause().stop().destroy();
        }
        Screen caller = screen.caller;
        while (caller != null && !stack.contains(caller)) caller = caller.caller;
        if (caller == null || caller != stack.peekLast()) return;
        if (screen.requestCode >= 0) {
            shadowOf(caller.controller.get()).receiveResult(screen.intent, shadow.getResultCode(), shadow.getResultIntent());
        }
        caller.controller.restart().resume();
        System.out.println("screen: " + caller.controller.get().getClass().getSimpleName());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** From now on, the ranges the list's adapter announces as inserted, each as "start+count". */
    public static List<String> insertedRanges(RecyclerView list) {
        List<String> inserted = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });
        return inserted;
    }
}
