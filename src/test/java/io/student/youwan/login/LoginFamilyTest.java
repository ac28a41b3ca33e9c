/*
 * Drives the account screens against the local test server held in server. Each test launches a
 * screen, types and clicks through the helpers imported from AccountScreensTest, and waits for the
 * request to come back. It then checks the next started screen, the toast, the student's record on
 * the server, and the token or interest list kept by SharedPreferencesUtil. student finds a record
 * by phone, codeFor has a screen request an SMS code and reads that code back from the server, and
 * openFromLogin checks that a login-screen link starts the expected screen. The seeded students
 * 13800000001 and 13800000002 are expected to start with the password 123456.
 */
package io.student.youwan.login;

import static io.student.youwan.login.AccountScreensTest.click;
import static io.student.youwan.login.AccountScreensTest.toast;
import static io.student.youwan.login.AccountScreensTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import io.student.youwan.AppTest;
import io.student.youwan.R;
import io.student.youwan.activity.ChangePwsActivity;
import io.student.youwan.activity.home.HomeActivity;
import io.student.youwan.activity.youcourse.YWAuditionAllProjectActivity;
import io.student.youwan.activity.youlogin.YouNewPwsForgetActivity;
import io.student.youwan.activity.youlogin.YouWanNewInterestedActivity;
import io.student.youwan.activity.youlogin.YouWanNewLoginActivity;
import io.student.youwan.activity.youlogin.YouWanNewRegistActivity;
import io.student.youwan.activity.youmy.YouNewUpdatePwsActivity;
import io.student.youwan.util.MD5Utils;
import io.student.youwan.util.SharedPreferencesUtil;

/** Registration, interests, password reset and change, and the all-projects choice. */
public class LoginFamilyTest extends AppTest {

    /**
     * Scans the server's students list in order, comparing user.stu_phone. It returns null when no
     * student has the phone, and the refusal tests use that to show nothing was registered.
     */
    private JsonObject student(String phone) {
        for (JsonElement e : server.list("students")) {
            JsonObject s = e.getAsJsonObject();
            if (s.getAsJsonObject("user").get("stu_phone").getAsString().equals(phone)) return s;
        }
        return null;
    }

    /** Gives the student a token on the server and stores it as login would. */
    private void signInWithToken(String phone) {
        // The student must already exist on the server; for an unknown phone, student returns null
        // and this line throws before signIn runs.
        student(phone).addProperty("token", "token-" + phone);
        signIn(phone);
    }

    /** Asks for a code on the screen and returns the one the server issued. */
    private String codeFor(Activity a, String phone) {
        type(a, R.id.ed_phone, phone);
        click(a, R.id.btn_code);
        // The code is created by the request the click sends, not during the click. The test
        // therefore polls the server's sms_codes list until an entry for the phone appears, and
        // only then reads its code.
        waitFor(() -> server.find("sms_codes", "phone", phone) != null);
        return server.find("sms_codes", "phone", phone).get("code").getAsString();
    }

    /**
     * link is the view id tapped on the login screen. The started intent must target expected, and
     * that same intent is launched, so the test works on the screen the link opened, extras
     * included.
     */
    private Activity openFromLogin(int link, Class<? extends Activity> expected) {
        Activity login = launch(YouWanNewLoginActivity.class, new Intent());
        click(login, link);
        Intent intent = nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    @Test
    public void newPhoneRegistersAndGoesOnToInterests() {
        Activity regist = openFromLogin(R.id.tv_regist, YouWanNewRegistActivity.class);
        type(regist, R.id.ed_code, codeFor(regist, "13900000009"));
        type(regist, R.id.ed_pass, "abc123");
        click(regist, R.id.btn_submit);
        // The register screen finishing marks the end of the submit round trip; the next intent
        // and the stored token are only checked after it.
        waitFor(regist::isFinishing);

        Intent next = nextStarted();
        assertEquals(YouWanNewInterestedActivity.class.getName(), next.getComponent().getClassName());
        // The register screen passes type 1 to the interests screen;
        // pickedInterestsAreSavedAndTypeOneGoesHome shows that type 1 makes the interests screen
        // go on to HomeActivity after saving.
        assertEquals(1, next.getIntExtra("type", 0));
        JsonObject stu = student("13900000009");
        // The token stored in the app must equal the one the server now holds for the new student.
        assertEquals(stu.get("token").getAsString(), SharedPreferencesUtil.getInstance(app()).getSP("token"));
        // Once registration has used the code, the server no longer holds any code for that phone.
        assertNull(server.find("sms_codes", "phone", "13900000009"));
    }

    @Test
    public void registRefusesEmptyFieldsTakenPhoneAndWrongCode() {
        Activity regist = launch(YouWanNewRegistActivity.class, new Intent());
        type(regist, R.id.ed_phone, "13900000009");
        // With only a phone typed, submit is refused on the screen before any request, so the
        // toast is read at once without waiting.
        click(regist, R.id.btn_submit);
        assertEquals("请输入验证码", toast());

        // 13800000001 is a seeded student, so the code request is refused as already registered
        // and no code is created for it.
        type(regist, R.id.ed_phone, "13800000001");
        click(regist, R.id.btn_code);
        waitFor(() -> "该手机号已注册".equals(toast()));
        assertNull(server.find("sms_codes", "phone", "13800000001"));

        // A code for the new number is issued but its value is ignored; the made-up code typed
        // next is what the server checks.
        codeFor(regist, "13900000009");
        waitFor(() -> "验证码已发送".equals(toast()));
        type(regist, R.id.ed_code, "000000x");
        type(regist, R.id.ed_pass, "abc123");
        click(regist, R.id.btn_submit);
        waitFor(() -> "验证码错误".equals(toast()));
        // The wrong code leaves no student for the new number, and the register screen stays open.
        assertNull(student("13900000009"));
        assertFalse(regist.isFinishing());
    }

    @Test
    public void pickedInterestsAreSavedAndTypeOneGoesHome() {
        // A token the server knows, so the save request is accepted.
        signInWithToken("13800000003");
        Intent intent = new Intent(app(), YouWanNewInterestedActivity.class).putExtra("type", 1);
        Activity interests = launch(YouWanNewInterestedActivity.class, intent);
        LinearLayout boxes = interests.findViewById(R.id.ll_interest);
        // With nothing ticked, save is refused on the screen, even before the boxes have loaded.
        click(interests, R.id.btn_save);
        assertEquals("请选择感兴趣的项目", toast());

        // The screen builds one CheckBox per project from the server's reply. Ticking children 0
        // and 2 selects the projects with ids 1 and 3, which the saved like_pid of "1,3" confirms.
        waitFor(() -> boxes.getChildCount() == 4);
        ((CheckBox) boxes.getChildAt(0)).setChecked(true);
        ((CheckBox) boxes.getChildAt(2)).setChecked(true);
        click(interests, R.id.btn_save);
        waitFor(interests::isFinishing);

        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        JsonObject stu = student("13800000003");
        assertEquals("1,3", stu.get("like_pid").getAsString());
        assertEquals(2, stu.get("is_select").getAsInt());
        // The chosen projects are also kept locally as JSON text under like_list; the check looks
        // for the entry with id 3.
        assertTrue(SharedPreferencesUtil.getInstance(app()).getSP("like_list").contains("\"id\":3"));
    }

    @Test
    public void interestSaveWithUnknownTokenShowsTheServersMessage() {
        // A token the server doesn't know and no signIn: the save is refused, the server's own
        // message shows as the toast, and the screen stays open.
        SharedPreferencesUtil.getInstance(app()).putSP("token", "gone");
        Activity interests = launch(YouWanNewInterestedActivity.class, new Intent());
        LinearLayout boxes = interests.findViewById(R.id.ll_interest);
        waitFor(() -> boxes.getChildCount() == 4);
        ((CheckBox) boxes.getChildAt(1)).setChecked(true);
        click(interests, R.id.btn_save);
        waitFor(() -> "登录已过期，请重新登录".equals(toast()));
        assertFalse(interests.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        // Reached through the login screen's forget link, so that link is checked on the way.
        Activity forget = openFromLogin(R.id.tv_forget, YouNewPwsForgetActivity.class);
        type(forget, R.id.ed_code, codeFor(forget, "13800000002"));
        type(forget, R.id.ed_pass, "newpass");
        click(forget, R.id.btn_submit);
        waitFor(forget::isFinishing);
        assertEquals("密码修改成功", toast());

        // Logging in with the new password and landing on HomeActivity shows that the server
        // stored the reset password.
        Activity login = launch(YouWanNewLoginActivity.class, new Intent());
        type(login, R.id.ed_phone, "13800000002");
        type(login, R.id.ed_pass, "newpass");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void resetRefusesUnknownPhoneAndWrongCode() {
        Activity forget = launch(YouNewPwsForgetActivity.class, new Intent());
        // 13900000009 is not a student, yet a code is still issued for it (codeFor waits for it).
        // Only the submit is refused as unregistered.
        type(forget, R.id.ed_code, codeFor(forget, "13900000009"));
        type(forget, R.id.ed_pass, "newpass");
        click(forget, R.id.btn_submit);
        waitFor(() -> "该手机号未注册".equals(toast()));

        // For the seeded phone a real code is requested, but "wrong" is typed instead. The server
        // refuses it, and the stored password stays the seeded 123456.
        codeFor(forget, "13800000002");
        type(forget, R.id.ed_code, "wrong");
        click(forget, R.id.btn_submit);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(forget.isFinishing());
        assertEquals("123456", student("13800000002").get("password").getAsString());
    }

    @Test
    public void updateScreenResetsTheStoredPhonesPassword() {
        signIn("13800000001");
        Activity update = launch(YouNewUpdatePwsActivity.class, new Intent());
        // The update screen fills the phone field from the signed-in account, so the test only
        // clicks for a code and reads that code off the server.
        assertEquals("13800000001", ((EditText) update.findViewById(R.id.ed_phone)).getText().toString());
        click(update, R.id.btn_code);
        waitFor(() -> server.find("sms_codes", "phone", "13800000001") != null);
        type(update, R.id.ed_code, server.find("sms_codes", "phone", "13800000001").get("code").getAsString());
        type(update, R.id.ed_pass, "changed1");
        click(update, R.id.btn_submit);
        waitFor(update::isFinishing);
        assertEquals("changed1", student("13800000001").get("password").getAsString());
    }

    @Test
    public void tappedProjectBecomesTheChosenOne() {
        signInWithToken("13800000002");
        Activity all = launch(YWAuditionAllProjectActivity.class, new Intent());
        RecyclerView list = all.findViewById(R.id.recyclerView);
        // The adapter is set only once the project list has arrived; four children means all four
        // rows are laid out and can be clicked.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 4);
        // Row 2 holds the project with id 3, and like_pid becomes just "3", so the tap replaces
        // the earlier choice rather than adding to it.
        list.getChildAt(2).performClick();
        waitFor(() -> "保存成功".equals(toast()));
        assertEquals("3", student("13800000002").get("like_pid").getAsString());
        assertTrue(SharedPreferencesUtil.getInstance(app()).getSP("like_list").contains("\"id\":3"));
    }

    @Test
    public void passwordChangeLogsOutAndReturnsThree() {
        signIn("13800000001");
        ChangePwsActivity screen = launch(ChangePwsActivity.class, new Intent());
        type(screen, R.id.ed_old, "123456");
        type(screen, R.id.ed_new, "654321");
        type(screen, R.id.ed_repet, "654321");
        click(screen, R.id.btn_submit);
        waitFor(screen::isFinishing);

        // On success the screen returns RESULT_OK with result "3" to its caller and empties the
        // stored token. The server keeps the MD5 of the new password under password_md5.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("3", shadowOf(screen).getResultIntent().getStringExtra("result"));
        assertEquals("", SharedPreferencesUtil.getInstance(app()).getSP("token"));
        assertEquals(MD5Utils.MD5("654321"), student("13800000001").get("password_md5").getAsString());
    }

    @Test
    public void passwordChangeRefusesEmptyFieldsAndAWrongOldPassword() {
        signIn("13800000001");
        ChangePwsActivity screen = launch(ChangePwsActivity.class, new Intent());
        // Empty fields are checked on the screen one at a time: the old password first. Then, with
        // ed_repet still empty, the password toast shows.
        click(screen, R.id.btn_submit);
        assertEquals("请输入旧密码", toast());
        type(screen, R.id.ed_old, "123456");
        type(screen, R.id.ed_new, "654321");
        click(screen, R.id.btn_submit);
        assertEquals("请输入密码", toast());

        // All three fields are now filled but the old password is wrong, so only the server can
        // refuse it. The token signIn stored and the seeded password are both left unchanged.
        type(screen, R.id.ed_old, "wrong1");
        type(screen, R.id.ed_repet, "654321");
        click(screen, R.id.btn_submit);
        waitFor(() -> "旧密码错误".equals(toast()));
        assertFalse(screen.isFinishing());
        assertEquals("test-token-13800000001", SharedPreferencesUtil.getInstance(app()).getSP("token"));
        assertEquals("123456", student("13800000001").get("password").getAsString());
    }
}
