/*
 * Covers the launch screen's routing and the login form. start() builds MainActivity, advances the
 * main looper two seconds for its timer, and then polls for the next started intent. Each routing
 * test first arranges the stored token or the server's student data, then reads the class and
 * extras of that intent. Login tests type into the form and click; they check the toast for field
 * errors and wait for the server's reply otherwise. The last test sends the token once in a map
 * and once inside a form body, and expects the success text both times.
 */
package io.student.youwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import io.reactivex.subjects.ReplaySubject;
import io.student.youwan.activity.home.HomeActivity;
import io.student.youwan.activity.youlogin.YouWanNewInterestedActivity;
import io.student.youwan.activity.youlogin.YouWanNewLoginActivity;
import io.student.youwan.model.RxJavaDataImp;
import io.student.youwan.util.SharedPreferencesUtil;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/** The start: the launch screen routes by the stored token and the student's info; login. */
public class StartTest extends AppTest {

    /** Starts the launch screen, lets its two-second timer run, and waits for the screen it opens. */
    private Intent start() {
        // setup takes the activity through create, start and resume, which arms the launch
        // screen's timer.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Advancing the looper clock by two seconds fires that timer without waiting that long in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A one-element array lets the lambda keep the intent it found, since a captured local
        // must stay effectively final.
        Intent[] next = new Intent[1];
        // nextStarted hands each intent out once, so the assignment inside the condition keeps it
        // for the return.
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    @Test
    public void storedTokenRoutesByStudentInfo() {
        signIn("13800000001");
        Intent next = start();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Routing must also leave the student flag stored as "1".
        assertEquals("1", SharedPreferencesUtil.getInstance(app()).getSP("is_stu"));
    }

    @Test
    public void aStudentWithoutAPhoneStillGoesHome() {
        signIn("13800000001");
        // Blanks the phone on the server's record for the stored token, so routing must not depend
        // on a non-empty phone.
        server.find("students", "token", SharedPreferencesUtil.getInstance(app()).getSP("token")).getAsJsonObject("user").addProperty("stu_phone", "");
        assertEquals(HomeActivity.class.getName(), start().getComponent().getClassName());
        assertEquals("1", SharedPreferencesUtil.getInstance(app()).getSP("is_stu"));
    }

    @Test
    public void aNewerVersionWithATwoDigitSegmentIsNewer() {
        // 1.0.10 is newer than 1.0.5 only when segments compare as numbers; compared as text,
        // "1.0.10" sorts before "1.0.5". The stored update flag must then read "-1".
        server.data().getAsJsonObject("version").addProperty("highVer", "1.0.10");
        start();
        // The flag is written when its own reply arrives, so the test waits until it is non-empty.
        waitFor(() -> !SharedPreferencesUtil.getInstance(app()).getSP("update").isEmpty());
        assertEquals("-1", SharedPreferencesUtil.getInstance(app()).getSP("update"));
    }

    @Test
    public void trialStudentsRouteByOrdersAndInterests() {
        signIn("13800000002");
        Intent withOrders = start();
        assertEquals(HomeActivity.class.getName(), withOrders.getComponent().getClassName());
        // This student goes home on tab 3; the default 0 makes a missing extra fail.
        assertEquals(3, withOrders.getIntExtra("tab", 0));
    }

    @Test
    public void noTokenOrUnknownTokenGoesToLogin() {
        // The first start runs with nothing stored.
        assertEquals(YouWanNewLoginActivity.class.getName(), start().getComponent().getClassName());
        // The second start builds a new launch screen; the server does not know this token, so
        // routing goes to login again.
        SharedPreferencesUtil.getInstance(app()).putSP("token", "unknown");
        assertEquals(YouWanNewLoginActivity.class.getName(), start().getComponent().getClassName());
    }

    private YouWanNewLoginActivity login(String phone, String pass) {
        // Each call launches a fresh login screen, so typed values never carry over from an
        // earlier call.
        YouWanNewLoginActivity login = launch(YouWanNewLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.ed_pass)).setText(pass);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void loginChecksFieldsThenServerAndRoutes() {
        // Each bad field is rejected locally by a toast: an empty phone, a ten-digit number
        // starting with 2, and an empty password.
        login("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login("2380000000", "123456");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        login("13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        login("13800000001", "654321");
        // A wrong password is rejected by the server, so the test waits for its toast and then
        // checks that no screen was opened.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());

        // A successful login for 13800000003 opens the interests screen with type 1 and stores the
        // phone.
        login("13800000003", "123456");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(YouWanNewInterestedActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, next[0].getIntExtra("type", 0));
        assertEquals("13800000003", SharedPreferencesUtil.getInstance(app()).getSP("phone"));
    }

    /** The student's info as the server answers a request that carries the token only as given. */
    private static String info(Consumer<ReplaySubject<ResponseBody>> request) throws Exception {
        // A ReplaySubject keeps the reply after it arrives, and hasValue lets waitFor poll for it.
        ReplaySubject<ResponseBody> reply = ReplaySubject.create();
        request.accept(reply);
        waitFor(reply::hasValue);
        // string() reads the whole body, which an OkHttp ResponseBody allows only once.
        return reply.getValue().string();
    }

    @Test
    public void theTokenGoesOutWithNoOtherFieldsToo() throws Exception {
        signIn("13800000001");
        String token = SharedPreferencesUtil.getInstance(app()).getSP("token");
        String url = "https://api.school.example/person/stu_info";
        // The form body carries the token as its only field, for the post call below.
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "Authorization=" + token);
        // Both calls go to the same address; the success text must come back whether the token
        // travels in the first map or only in the body, with the other maps empty.
        assertTrue(info(r -> new RxJavaDataImp().getData(url, Map.of("Authorization", token), new HashMap<>(), r)).contains("获取成功"));
        assertTrue(info(r -> new RxJavaDataImp().postData(url, new HashMap<>(), body, r)).contains("获取成功"));
    }
}
