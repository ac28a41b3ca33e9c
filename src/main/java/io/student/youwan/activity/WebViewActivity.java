/*
 * Shows a privacy-policy page. initView sets a fixed toolbar title, initData loads a fixed page
 * into the web view and turns on JavaScript in its settings, and the back view closes the screen.
 */
package io.student.youwan.activity;

import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.youwanview.LollipopFixedWebView;

import java.net.HttpURLConnection;
import java.net.URL;

public class WebViewActivity extends BaseActivity {

    private HttpURLConnection urlConnection;
    private URL url;

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.webview)
    LollipopFixedWebView webView;
    @BindView(R.id.pdfview)
    PDFView pdfview;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("星河学院隐私政策");
    }

    @Override
    protected void initData() {
        // The address and the title are both fixed, so this screen always shows the same document.
        webView.loadUrl("http://edu-app.example/privacy/CN.privacypolicy.html");
        //开启js支持
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

    }

    /**
     * Bound with no parameter, so the binding calls it without the view. finish closes the whole
     * screen rather than stepping back through pages inside the web view.
     */
    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }
}
