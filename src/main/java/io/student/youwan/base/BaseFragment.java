/*
 * Gives fragments the same setup as the activity base. The layout is inflated and views are bound
 * before initView receives the root, and all of this happens before onCreateView returns the view.
 * The loading dialog is built lazily, and goTo starts an activity by class. onDestroyView closes
 * the dialog and releases the bindings, so a recreated view binds again from scratch.
 */
package io.student.youwan.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates the layout the fragment names, binds its views, then runs
 * initView and initData before the fragment resumes.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    private ProgressDialog loading;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getFragmentLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    public abstract int getFragmentLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    public void goTo(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    public void showLoading() {
        if (loading == null) {
            loading = new ProgressDialog(getContext());
            loading.setMessage("加载中...");
        }
        loading.show();
    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        if (unbinder != null) {
            unbinder.unbind();
            // The field is cleared after unbinding, so a later onDestroyView with no new bind
            // skips the unbind.
            unbinder = null;
        }
        super.onDestroyView();
    }
}
