/*
 * Receives WeChat Pay results from the WeChat SDK and turns them into app navigation. onCreate
 * builds the IWXAPI and passes it the launching intent, and onNewIntent does the same for an
 * intent delivered to an already running instance. The SDK then calls back onResp on this
 * activity. Only pay responses are acted on: success opens WXPaySuccessActivity, error opens
 * WXPayFailActivity, and cancel shows a toast.
 */
package io.student.youwan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.student.youwan.R;
import io.student.youwan.activity.WXPayFailActivity;
import io.student.youwan.activity.WXPaySuccessActivity;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // handleIntent reads the WeChat data in the intent and dispatches it to onReq or onResp on
        // this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps a later getIntent() consistent with the result being
        // handled now.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }


    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored, and the screen stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            //0成功，-1错误，-2取消
            Log.e("tag", "onResp: "+resp.errStr + "===" + resp.errCode);
            // Each handled outcome finishes this screen, so it does not stay in the back stack.
            if (resp.errCode == 0) {
                startActivity(new Intent(WXPayEntryActivity.this, WXPaySuccessActivity.class));
                finish();
            } else if (resp.errCode == -1) {
                startActivity(new Intent(WXPayEntryActivity.this, WXPayFailActivity.class));
                finish();
            } else if (resp.errCode == -2) {
                Toast.makeText(this, "您已取消支付", Toast.LENGTH_SHORT).show();
                finish();
            }

        }
    }
}
