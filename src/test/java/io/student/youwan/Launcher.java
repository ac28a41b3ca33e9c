package io.student.youwan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.student.youwan.model.ApiServiceManager;
import server.StandInServer;

/**
 * Starts the app as a device would: the stand-in server, then MainActivity under Robolectric.
 * It starts each activity the app asks for, lets the main looper run, and prints each screen
 * reached with the texts it shows. The user's input comes from -Dtaps: comma-separated steps,
 * "id=text" types into the view with that id, "id" taps it, "@text" taps the view showing
 * that text and "!activity.my.MyOrderActivity" starts that screen, as a device's shell can. The app's stored values and the
 * stand-in server's data are kept in target/launcher/ between runs, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private static final Path PREFS = Paths.get("target/launcher/prefs.json");

    @Test
    public void start() throws Exception {
        if (System.getProperty("standin.state") == null) {
            System.setProperty("standin.state", "target/launcher/standin.json");
        }
        Files.createDirectories(PREFS.getParent());
        StandInServer server = StandInServer.start(0);
        System.setProperty(ApiServiceManager.SERVER, "http://127.0.0.1:" + server.port());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("youwan", Context.MODE_PRIVATE);
        restore(prefs);
        List<String> taps = new ArrayList<>();
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.trim().isEmpty()) taps.add(tap.trim());
        }
        Activity screen = show(Robolectric.buildActivity(MainActivity.class).setup().get());
        String toast = null;
        while (true) {
            settle();
            if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
                toast = ShadowToast.getTextOfLatestToast();
                System.out.println("  toast: " + toast);
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = show(Robolectric.buildActivity(cls, next).setup().get());
            } else if (!taps.isEmpty()) {
                String tap = taps.remove(0);
                System.out.println("> " + tap);
                if (tap.startsWith("!")) {
                    screen.startActivity(new Intent().setClassName(screen, "io.student.youwan." + tap.substring(1)));
                    continue;
                }
                String[] idText = tap.split("=", 2);
                View view = tap.startsWith("@") ? withText(screen.getWindow().getDecorView(), tap.substring(1))
                        : screen.findViewById(screen.getResources().getIdentifier(idText[0], "id", screen.getPackageName()));
                if (view == null) {
                    System.out.println("  nothing to tap: " + tap);
                } else if (idText.length == 2 && !tap.startsWith("@")) {
                    ((EditText) view).setText(idText[1]);
                } else {
                    tap(view);
                    settle();
                    if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) show(screen);
                }
            } else {
                break;
            }
        }
        save(prefs);
        server.stop();
    }

    /** Lets the main looper run for a while, so timers fire and network replies arrive. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    private static Activity show(Activity activity) throws InterruptedException {
        settle();
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        return activity;
    }

    /** The last view showing the text (a tab label comes after its tab's content). */
    private static View withText(View view, String text) {
        View found = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View last = withText(((ViewGroup) view).getChildAt(i), text);
                if (last != null) found = last;
            }
        }
        return found;
    }

    /**
     * Taps the view. Robolectric adds a tab host's labels to the host itself, after its one content
     * child, and gives them no click handling: a tap on a label selects that tab.
     */
    private static void tap(View view) {
        if (view.getParent() instanceof TabHost) {
            TabHost host = (TabHost) view.getParent();
            host.setCurrentTab(host.indexOfChild(view) - 1);
        } else {
            view.performClick();
        }
    }

    private static void texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) text = ((TextView) view).getHint();
            if (text != null && text.length() > 0) texts.add(text.toString().replace("\n", " / "));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static void restore(SharedPreferences prefs) throws Exception {
        if (!Files.exists(PREFS)) return;
        Map<String, Object> values = new Gson().fromJson(new String(Files.readAllBytes(PREFS), StandardCharsets.UTF_8),
                new TypeToken<Map<String, Object>>() { }.getType());
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (e.getValue() instanceof Double) editor.putInt(e.getKey(), ((Double) e.getValue()).intValue());
            else editor.putString(e.getKey(), String.valueOf(e.getValue()));
        }
        editor.commit();
    }

    private static void save(SharedPreferences prefs) throws Exception {
        Files.write(PREFS, new Gson().toJson(new HashMap<>(prefs.getAll())).getBytes(StandardCharsets.UTF_8));
    }
}
