/*
 * Sends WeChat pay results to WXPayEntryActivity and checks where each one leads. errCode 0 opens
 * the success screen, -1 opens the fail screen, and -2 shows a cancel toast and starts no screen;
 * the entry activity finishes in every case. payResult packs a PayResp into an SDK message bundle
 * and sends it with MMessageActV2. It then launches the entry activity with the intent that send
 * started.
 */
package io.student.youwan.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import io.student.youwan.AppTest;
import io.student.youwan.R;
import io.student.youwan.activity.WXPayFailActivity;
import io.student.youwan.activity.WXPaySuccessActivity;
import io.student.youwan.activity.home.HomeActivity;
import io.student.youwan.wxapi.WXPayEntryActivity;

public class WXPayTest extends AppTest {

    /** Delivers a pay result to the app's entry activity the way the SDK sends one between apps. */
    private static WXPayEntryActivity payResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields, including errCode, in the SDK's own format so the
        // entry activity can read them back.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        // send starts an activity instead of calling the entry activity directly. The started
        // intent is taken and launched so that the entry activity's handling runs.
        MMessageActV2.send(app(), args);
        return launch(WXPayEntryActivity.class, nextStarted());
    }

    @Test
    public void paidResultShowsSuccessWhoseButtonReachesHome() {
        WXPayEntryActivity entry = payResult(0);
        Intent success = nextStarted();
        assertEquals(WXPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // The entry activity only forwards the result and closes itself.
        assertTrue(entry.isFinishing());
        WXPaySuccessActivity screen = launch(WXPaySuccessActivity.class, success);
        assertEquals("支付成功", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        // The success screen's button opens HomeActivity and closes the success screen.
        screen.findViewById(R.id.success).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedResultShowsTheFailScreenWhoseBackClosesIt() {
        WXPayEntryActivity entry = payResult(-1);
        assertTrue(entry.isFinishing());
        WXPayFailActivity screen = launch(WXPayFailActivity.class, nextStarted());
        assertEquals("支付失败", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        screen.findViewById(R.id.im_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelledResultShowsTheCancelMessage() {
        WXPayEntryActivity entry = payResult(-2);
        assertEquals("您已取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        // A cancel starts no screen at all; the toast is the only outcome.
        assertNull(nextStarted());
    }
}
