/*
 * initData builds one header holding the stored token and fires four independent presenter
 * requests: banners, bought classes, recommended classes and the update check. Replies reach
 * onScuess in any order, and each is recognised by its bean type. The three list replies are
 * reduced to names and passed to show, which chooses between the error message, a placeholder and
 * the joined names. The update reply goes to the version line. onDestroyView stops the presenter
 * after the view is torn down.
 */
package io.student.youwan.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.student.youwan.R;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.MainPresenter.MainFragmentPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.util.UpdateUtil;
import io.student.youwan.youbean.BannerListBean;
import io.student.youwan.youbean.RecommentBean;
import io.student.youwan.youbean.UpdateBean;
import io.student.youwan.youbean.topic.BuyClassBean;

/**
 * The first home tab: banners, the student's bought classes, recommended classes and the newest
 * version, each as the server lists them.
 */
public class MainFragment extends BaseFragment implements Contract.BaseView {
    private TextView banner;
    private TextView buyClass;
    private TextView recomment;
    private TextView version;
    private MainFragmentPresenter mainFragmentPresenter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.im_back).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.toolbar_title)).setText("首页");
        banner = view.findViewById(R.id.banner);
        buyClass = view.findViewById(R.id.buy_class);
        recomment = view.findViewById(R.id.recomment);
        version = view.findViewById(R.id.version);
    }

    @Override
    protected void initData() {
        // The token goes under Authorization, and this one map is shared by three of the requests;
        // update takes no header.
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        mainFragmentPresenter = new MainFragmentPresenter(this);
        // The four calls do not wait for each other, so their replies may arrive in any order.
        mainFragmentPresenter.bannerlist(new HashMap<>(), header);
        mainFragmentPresenter.buyClass(header);
        mainFragmentPresenter.recommentClass(new HashMap<>(), header);
        mainFragmentPresenter.update();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mainFragmentPresenter.stop();
    }

    @Override
    public void onScuess(Object o) {
        // Returns early if initView has not yet looked up the views, since every branch below
        // writes to a TextView.
        if (banner == null) {
            return;
        }
        if (o instanceof BannerListBean) {
            BannerListBean bean = (BannerListBean) o;
            List<String> names = new ArrayList<>();
            if (bean.getData() != null) {
                // Only item names are kept. A null data list leaves names empty, which show turns
                // into the placeholder.
                for (BannerListBean.DataBean item : bean.getData()) names.add(item.getName());
            }
            show(banner, bean.getErr(), bean.getMsg(), names);
        } else if (o instanceof BuyClassBean) {
            BuyClassBean bean = (BuyClassBean) o;
            List<String> names = new ArrayList<>();
            if (bean.getData() != null) {
                for (BuyClassBean.DataBean item : bean.getData()) names.add(item.getName());
            }
            show(buyClass, bean.getErr(), bean.getMsg(), names);
        } else if (o instanceof RecommentBean) {
            RecommentBean bean = (RecommentBean) o;
            List<String> names = new ArrayList<>();
            if (bean.getData() != null) {
                for (RecommentBean.DataBean item : bean.getData()) names.add(item.getName());
            }
            show(recomment, bean.getErr(), bean.getMsg(), names);
        } else if (o instanceof UpdateBean) {
            // The update reply is not checked for err. The highest version from info is shown next
            // to the installed version name.
            String highVer = ((UpdateBean) o).getInfo().getHighVer();
            version.setText("当前版本 " + UpdateUtil.getInstance().getVersionName(getContext()) + "，最新版本 " + highVer);
        }
    }

    /**
     * A non-zero err shows the server msg even when names were parsed. err 0 with no names shows
     * the placeholder. Otherwise each name gets its own line, so names A and B show as two lines.
     */
    private void show(TextView view, int err, String msg, List<String> names) {
        if (err != 0) {
            view.setText(msg);
        } else if (names.isEmpty()) {
            view.setText("暂无");
        } else {
            view.setText(TextUtils.join("\n", names));
        }
    }

    @Override
    public void onFaile(String error) {
        // A failure in any of the four requests gives the same toast, and the TextViews keep
        // whatever they showed before.
        ToastUtil.showText(getContext(), "网络不可用，请检查网络");
    }
}
