/*
 * Tests submitting feedback: the server's feedback list must receive the entry, a dialog must
 * follow, and an empty submission must only toast. Also checks that the privacy page shows its
 * title and loads the expected URL. The helpers type into an EditText by id, click after draining
 * the main looper, and read the latest toast.
 */
package io.student.youwan.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.student.youwan.AppTest;
import io.student.youwan.R;
import io.student.youwan.activity.WebViewActivity;
import io.student.youwan.activity.my.AdviceFeedBackActivity;
import io.student.youwan.youwanview.CenterDialog;

/** Feedback and the privacy page. */
public class AccountScreensTest extends AppTest {
    private static final String PHONE = "13800000001";

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Draining before the click lets pending posted work run first, so the view is in its settled
     * state when clicked.
     */
    static void click(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void feedbackIsStoredAndTheDialogShows() {
        signIn(PHONE);
        Activity screen = launch(AdviceFeedBackActivity.class, new Intent());
        type(screen, R.id.title, "希望增加夜间模式");
        click(screen, R.id.btn_submit);
        // The dialog appears only after the server replies, so the test waits for a CenterDialog
        // rather than any dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CenterDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("希望增加夜间模式", server.list("feedback").get(0).getAsJsonObject().get("title").getAsString());
        // The test never picks a type, yet the stored entry must carry ftype "改进之处".
        assertEquals("改进之处", server.list("feedback").get(0).getAsJsonObject().get("ftype").getAsString());
        dialog.findViewById(R.id.center_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyFeedbackShowsTheServersMessageAndNoDialog() {
        signIn(PHONE);
        Activity screen = launch(AdviceFeedBackActivity.class, new Intent());
        click(screen, R.id.btn_submit);
        // An empty submission must produce this toast, store nothing and show no dialog.
        waitFor(() -> "请输入反馈内容".equals(toast()));
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(0, server.list("feedback").size());
    }

    @Test
    public void privacyPageOpens() {
        Activity screen = launch(WebViewActivity.class, new Intent());
        assertEquals("星河学院隐私政策", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        WebView web = screen.findViewById(R.id.webview);
        // The page's URL is read back from the WebView's shadow rather than from the page itself.
        assertEquals("http://edu-app.example/privacy/CN.privacypolicy.html", shadowOf(web).getLastLoadedUrl());
    }
}
