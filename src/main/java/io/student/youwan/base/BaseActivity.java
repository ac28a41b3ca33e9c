/*
 * Every screen built on this class gets one startup path and one teardown path. The progress
 * dialog is created on first use and then shared by showLoading and dismissLoading. onDestroy
 * closes that dialog and releases the view bindings before the activity is destroyed. clearAlias
 * builds a delete request for the push helper, using the phone value kept in preferences as the
 * alias.
 */
package io.student.youwan.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.student.youwan.push.TagAliasOperatorHelper;
import io.student.youwan.util.SharedPreferencesUtil;

/**
 * Base of the app's screens: sets the layout the screen names, binds its views, then runs
 * initView and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind, because binding looks up views inside the
        // layout that has just been set.
        setContentView(getActivityLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    public abstract int getActivityLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public void showLoading() {
        // The dialog is built once and reused, so repeated calls show the same dialog.
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setMessage("加载中...");
        }
        loading.show();
    }

    public void dismissLoading() {
        // Does nothing if the dialog was never built or is already hidden.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    /** Drops the push alias (the stored phone) of the student who leaves. */
    public void clearAlias() {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE;
        tagAliasBean.alias = SharedPreferencesUtil.getInstance(this).getSP("phone");
        tagAliasBean.isAliasAction = true;
        // The shared sequence counter is raised before the call, so each request carries a new
        // number.
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
