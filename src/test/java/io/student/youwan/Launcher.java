package io.student.youwan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.bokecc.vod.download.DownloadController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import io.student.youwan.model.ApiServiceManager;
import server.StandInServer;

/**
 * Starts the app as a device would: the stand-in server, then MainActivity under Robolectric.
 * It starts each activity the app asks for, lets the main looper run, and prints each screen
 * reached with the texts it shows, and the texts of a dialog that shows over it. The user's input
 * comes from -Dtaps: comma-separated steps, "id=text" types into the view with that id, "id" taps
 * it, "@text" taps the view showing that text ("#n" after either picks the n-th of them), and
 * "!activity.my.MyOrderActivity?key=value&key2=i:3" starts that screen with those extras, as a
 * device's shell can. A showing dialog gets taps and typing first. The app's stored values, its
 * files and the stand-in server's data are kept in target/launcher/ between runs, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private static final Path PREFS = Paths.get("target/launcher/prefs.json");
    private static final Path FILES = Paths.get("target/launcher/files");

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
        Path files = RuntimeEnvironment.getApplication().getFilesDir().toPath();
        copy(FILES, files);
        // The video SDK loads its download list when the app starts, before the files were in place.
        DownloadController.init();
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
                    String[] nameExtras = tap.substring(1).split("\\?", 2);
                    Intent intent = new Intent().setClassName(screen, "io.student.youwan." + nameExtras[0]);
                    for (String extra : nameExtras.length == 2 ? nameExtras[1].split("&") : new String[0]) {
                        String[] kv = extra.split("=", 2);
                        if (kv[1].startsWith("i:")) intent.putExtra(kv[0], Integer.parseInt(kv[1].substring(2)));
                        else intent.putExtra(kv[0], kv[1]);
                    }
                    screen.startActivity(intent);
                    continue;
                }
                boolean byText = tap.startsWith("@");
                String[] idText = byText ? new String[] {tap.substring(1)} : tap.split("=", 2);
                String[] target = idText[0].split("#", 2);
                int id = byText ? 0 : screen.getResources().getIdentifier(target[0], "id", screen.getPackageName());
                View view = null;
                Dialog dialog = dialog(screen);
                for (View root : dialog == null ? new View[] {screen.getWindow().getDecorView()}
                        : new View[] {dialog.getWindow().getDecorView(), screen.getWindow().getDecorView()}) {
                    List<View> found = new ArrayList<>();
                    find(root, v -> byText ? v instanceof TextView && target[0].equals(((TextView) v).getText().toString())
                            : v.getId() == id, found);
                    int n = target.length == 2 ? Integer.parseInt(target[1]) : byText ? found.size() : 1;
                    if (n >= 1 && n <= found.size()) {
                        view = found.get(n - 1);
                        break;
                    }
                }
                if (view == null) {
                    System.out.println("  nothing to tap: " + tap);
                } else if (idText.length == 2) {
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
        delete(FILES);
        copy(files, FILES);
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
        Dialog dialog = dialog(activity);
        if (dialog != null) {
            texts.clear();
            texts(dialog.getWindow().getDecorView(), texts);
            System.out.println("   dialog: " + String.join(" | ", texts));
        }
        return activity;
    }

    /** The dialog last shown over the screen that still shows, or null. */
    private static Dialog dialog(Activity screen) {
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && context != screen) context = ((ContextWrapper) context).getBaseContext();
            if (dialog.isShowing() && context == screen) shown = dialog;
        }
        return shown;
    }

    /** The views under view that match, in layout order (a tab label comes after its tab's content). */
    private static void find(View view, Predicate<View> matches, List<View> found) {
        if (matches.test(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), matches, found);
        }
    }

    /**
     * Taps the nearest view at or above this one that handles a tap: one with a click listener or
     * clickable, or a row of a list through its item click. Robolectric adds a tab host's labels to
     * the host itself, after its one content child, and gives them no click handling: a tap on a
     * label selects that tab.
     */
    private static void tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof TabHost) {
                TabHost host = (TabHost) v.getParent();
                host.setCurrentTab(host.indexOfChild(v) - 1);
                return;
            } else if (v.hasOnClickListeners() || v.isClickable()) {
                v.performClick();
                return;
            } else if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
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

    private static void copy(Path from, Path to) throws Exception {
        if (!Files.exists(from)) return;
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path copy = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) Files.createDirectories(copy);
                else Files.copy(path, copy, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static void delete(Path path) throws Exception {
        if (!Files.exists(path)) return;
        try (Stream<Path> paths = Files.walk(path)) {
            for (Path p : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }

    private static void save(SharedPreferences prefs) throws Exception {
        Files.write(PREFS, new Gson().toJson(new HashMap<>(prefs.getAll())).getBytes(StandardCharsets.UTF_8));
    }
}
