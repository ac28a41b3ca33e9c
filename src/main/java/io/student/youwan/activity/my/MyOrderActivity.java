/*
 * Shows the user's orders in two tabs, each page an OrderFragment created with a status code.
 * tablist and statusList are parallel: index i pairs a tab title with the status passed to its
 * fragment. The adapter receives the fragments and titles, and the tabs are linked to the pager.
 * The back view closes the screen.
 */
package io.student.youwan.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import io.student.youwan.R;
import io.student.youwan.base.BaseActivity;
import io.student.youwan.fragment.OrderFragment;
import io.student.youwan.youadapter.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
  @BindView(R.id.tab_layout) TabLayout tabLayout;
  @BindView(R.id.question_pager) ViewPager questionPager;
  @BindView(R.id.im_back) RelativeLayout imBack;
  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  @BindView(R.id.toolbar_right_test) TextView toolbarRightTest;
  /**
   * Must stay the same length as statusList. The loop runs over tablist, so a longer tablist would
   * index past the end of statusList.
   */
  String[] tablist = {"未支付订单", "已支付订单"};
  String[] statusList = {"0", "1"};

  @Override
  public int getActivityLayoutId() {
    return R.layout.activity_my_order;
  }

  @Override
  protected void initView() {
    toolbarTitle.setText("我的订单");
    List<Fragment> orderList = new ArrayList<>();
    for (int i = 0; i < tablist.length; i++) {
      // For example, i = 1 builds the fragment for status "1" under the second title.
      orderList.add(OrderFragment.newIntence(statusList[i]));
    }
    PagerAdapter orderAdapter =
        new PagerAdapter(getSupportFragmentManager(), orderList, tablist);
    questionPager.setAdapter(orderAdapter);
    // setupWithViewPager fills the tabs from the adapter's page titles.
    if (tabLayout != null) {
      tabLayout.setupWithViewPager(questionPager);
    }
  }

  @Override
  protected void initData() {

  }

  @OnClick({ R.id.im_back, R.id.toolbar_title }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.im_back:
        finish();
        break;
      // The title is bound as clickable, but this case does nothing.
      case R.id.toolbar_title:
        break;
    }
  }
}
