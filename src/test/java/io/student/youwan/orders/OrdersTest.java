/*
 * Checks the order list screen against the test server. MyOrderActivity holds one fragment per
 * order status, and each fragment's "status" argument chooses which orders its list shows. tab
 * finds a page by that argument and rows counts its list's adapter items, so tests can wait for
 * content to arrive. Other tests cover loading a further page, the detail screen, an unknown
 * token, the pay-fail screen, and cancelling the presenter's request.
 */
package io.student.youwan.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.student.youwan.AppTest;
import io.student.youwan.R;
import io.student.youwan.activity.WXPayFailActivity;
import io.student.youwan.activity.my.MyOrderActivity;
import io.student.youwan.activity.my.OrderDetailActivity;
import io.student.youwan.fragment.OrderFragment;
import io.student.youwan.presenter.MyPresenter.MyOrderPresenter;
import io.student.youwan.util.SharedPreferencesUtil;

public class OrdersTest extends AppTest {

    /** The page of the order pager that shows the orders of this status ("0" unpaid, "1" paid). */
    private static View tab(MyOrderActivity activity, String status) {
        // Pages are matched by their "status" argument, not by tab position; each fragment in the
        // manager is expected to carry arguments. If no page matches, the test fails.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (status.equals(f.getArguments().getString("status"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + status);
    }

    private static int rows(View tab) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) tab.findViewById(R.id.recyclerView)).getAdapter();
        // Gives 0 while the list has no adapter yet, so a wait on the count can start before the
        // first load.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void ordersShowUnderTheirTabAndAnEmptyTabShowsItsEmptyState() {
        signIn("13800000001");
        MyOrderActivity activity = launch(MyOrderActivity.class, new Intent());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("未支付订单", tabs.getTabAt(0).getText());
        assertEquals("已支付订单", tabs.getTabAt(1).getText());

        View paid = tab(activity, "1");
        View unpaid = tab(activity, "0");
        // The paid page gets the seeded paid orders. The unpaid page gets none, so its empty-state
        // view turns visible and the empty message is its only text.
        waitFor(() -> texts(paid).contains("二级建造师 精讲班"));
        assertTrue(texts(paid).containsAll(List.of("订单号:YW20240301001", "一级建造师精讲班", "￥2980.00")));
        waitFor(() -> unpaid.findViewById(R.id.shoucang).getVisibility() == View.VISIBLE);
        assertEquals(List.of("暂无订单"), texts(unpaid));
    }

    @Test
    public void moreOrdersThanAPageComeInWhenTheListLoadsMore() {
        // Five more paid orders for student 1 (ids 10 to 14). 课程14 only turns up after the list is
        // scrolled to its last row and loads more.
        for (int i = 10; i < 15; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i);
            o.addProperty("stu_id", 1);
            o.addProperty("order_sn", "YW" + i);
            o.addProperty("title", "课程" + i);
            o.addProperty("price", "10.00");
            o.addProperty("state", 1);
            server.list("orders").add(o);
        }
        signIn("13800000001");
        View paid = tab(launch(MyOrderActivity.class, new Intent()), "1");
        waitFor(() -> rows(paid) >= 6);
        RecyclerView list = paid.findViewById(R.id.recyclerView);
        list.smoothScrollToPosition(rows(paid) - 1);
        // Runs two seconds of main-looper time so the smooth scroll reaches the end and fires
        // load-more.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(() -> texts(paid).contains("课程14"));
    }

    @Test
    public void tappingAnOrderOpensItsDetails() {
        signIn("13800000001");
        View paid = tab(launch(MyOrderActivity.class, new Intent()), "1");
        waitFor(() -> texts(paid).contains("一级建造师精讲班"));
        ((RecyclerView) paid.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // nextStarted may still return null while the click is handled, so each poll stores its
        // result in a one-slot array the lambda can write to.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(OrderDetailActivity.class.getName(), started[0].getComponent().getClassName());
        List<String> shown = texts(launch(OrderDetailActivity.class, started[0]).getWindow().getDecorView());
        assertTrue(shown.containsAll(List.of("订单详情", "一级建造师精讲班", "已支付", "订单号:YW20240301001", "下单时间:2024-03-01 10:20")));
    }

    @Test
    public void anUnknownTokenGetsTheServersMessage() {
        // No signIn: a token the server doesn't know makes the list request fail, and the server's
        // message shows as the toast.
        SharedPreferencesUtil.getInstance(app()).putSP("token", "no-such-token");
        launch(MyOrderActivity.class, new Intent());
        waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void failScreenShowsItsTitleAndGoesBack() {
        Activity fail = launch(WXPayFailActivity.class, new Intent());
        assertTrue(texts(fail.getWindow().getDecorView()).contains("支付失败"));
        fail.findViewById(R.id.im_back).performClick();
        assertTrue(fail.isFinishing());
    }

    @Test
    public void stopCancelsThePaidOrdersRequest() {
        List<Object> got = new ArrayList<>();
        // The anonymous OrderFragment records every success callback it gets. After stop() and
        // idling, none must have arrived, so the pending request's result was dropped.
        MyOrderPresenter presenter = new MyOrderPresenter(new OrderFragment() {
            @Override
            public void onScuess(Object data) {
                got.add(data);
            }
        });
        presenter.pay(Map.of("Authorization", "t"), 1);
        presenter.stop();
        idle();
        assertEquals(List.of(), got);
    }
}
