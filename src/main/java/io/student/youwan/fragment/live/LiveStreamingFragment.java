/*
 * Passes a path string from the newIntence factory into the fragment through its arguments bundle
 * under the key "paths", and inflates the live-streaming layout.
 */
package io.student.youwan.fragment.live;

import android.os.Bundle;
import android.view.View;

import io.student.youwan.R;
import io.student.youwan.base.BaseFragment;

public class LiveStreamingFragment extends BaseFragment {
    private String path;

    public static LiveStreamingFragment newIntence(
            String path){
        LiveStreamingFragment fragment = new LiveStreamingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("paths",path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Reads back the key written by newIntence; getArguments() is null when the fragment was
        // not built through that factory.
        path = getArguments().getString("paths",null);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live_streaming;
    }

    @Override
    protected void initView(View view) {
    }
}
