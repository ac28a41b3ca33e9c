/*
 * Supplies the fragment_yw_download_center layout id to BaseFragment and leaves its data and view
 * setup hooks empty, so the screen shows only that layout.
 */
package io.student.youwan.fragment.ywcourse;

import android.view.View;

import io.student.youwan.R;
import io.student.youwan.base.BaseFragment;

public class NewDownloadCenterFragment extends BaseFragment {
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_yw_download_center;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {

    }

}
