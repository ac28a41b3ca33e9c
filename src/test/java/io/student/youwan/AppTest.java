package io.student.youwan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.student.youwan.activity.home.HomeActivity;
import io.student.youwan.model.ApiServiceManager;
import io.student.youwan.util.SharedPreferencesUtil;
import server.StandInServer;

/**
 * Runs each test against a fresh stand-in server on a free port, with the app's requests pointed
 * at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void startServer() throws IOException {
        server = StandInServer.start(0);
        System.setProperty(ApiServiceManager.SERVER, "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        // Runs what the last click left queued, e.g. ButterKnife re-enabling clicks, which is shared
        // by all tests.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores what login stores for the student with this phone: the server's token for them. */
    protected void signIn(String phone) {
        String token = null;
        for (JsonElement student : server.list("students")) {
            JsonObject s = student.getAsJsonObject();
            if (s.getAsJsonObject("user").get("stu_phone").getAsString().equals(phone)) {
                token = s.get("token").getAsString();
            }
        }
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(app());
        sp.putSP("token", token);
        sp.putSP("phone", phone);
    }

    /** Lets the main looper run until the condition holds (replies arrive on the main thread). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets replies that were not cancelled arrive for a second. */
    protected static void idle() {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The home screen opened on the given tab, with that tab's fragment shown. */
    protected static HomeActivity home(int tab) {
        HomeActivity home = launch(HomeActivity.class, new Intent(app(), HomeActivity.class).putExtra("tab", tab));
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** The texts of the visible text views under view. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The next activity the app asked to start, or null. */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }
}
