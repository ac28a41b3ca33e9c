/*
 * Drives HomeActivity against the local server through AppTest's helpers: signIn stores a token,
 * home(tab) opens the screen, and waitFor lets replies land before the texts are read. The last
 * two tests build the presenters directly, with anonymous fragments that record each onScuess
 * call. They start requests, call stop at once, then wait a second to show that nothing reached
 * the fragment.
 */
package io.student.youwan;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.student.youwan.activity.home.HomeActivity;
import io.student.youwan.fragment.MainFragment;
import io.student.youwan.fragment.ProjectFragment;
import io.student.youwan.presenter.MainPresenter.MainFragmentPresenter;
import io.student.youwan.presenter.ProjectFragmentPresenter.ProjectMyPresenter;

/** The home screen: its first tab's lists, and the "tab" extra choosing the courses tab. */
public class HomeTest extends AppTest {

    /**
     * The cast assumes that each id read here names a TextView.
     */
    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void firstTabShowsTheServersLists() {
        signIn("13800000001");
        HomeActivity home = home(0);
        // The four views may fill at different times, so the wait holds until every one of them
        // has text.
        waitFor(() -> !text(home, R.id.banner).isEmpty() && !text(home, R.id.buy_class).isEmpty()
                && !text(home, R.id.recomment).isEmpty() && !text(home, R.id.version).isEmpty());
        assertEquals("春季班开课啦\n公开课每周三晚", text(home, R.id.banner));
        assertEquals("一级建造师精讲班", text(home, R.id.buy_class));
        assertEquals("一级建造师精讲班\n二级建造师冲刺班", text(home, R.id.recomment));
        assertEquals("当前版本 1.0.5，最新版本 1.0.5", text(home, R.id.version));
    }

    @Test
    public void tabTwoShowsTheStudentsProjects() {
        signIn("13800000001");
        HomeActivity home = home(2);
        // The tab extra must select index 2 before any reply has arrived.
        assertEquals(2, home.<androidx.fragment.app.FragmentTabHost>findViewById(android.R.id.tabhost).getCurrentTab());
        waitFor(() -> text(home, R.id.projects).length() > 0);
        assertEquals("一级建造师\n二级建造师", text(home, R.id.projects));
    }

    @Test
    public void anExpiredTokenShowsTheServersMessage() {
        // There is no signIn here, so no token is stored and the server answers with its
        // expired-login message.
        HomeActivity home = home(2);
        waitFor(() -> text(home, R.id.projects).length() > 0);
        assertEquals("登录已过期，请重新登录", text(home, R.id.projects));
    }

    @Test
    public void stopCancelsEveryRequestTheFirstTabStarted() {
        List<Object> got = new ArrayList<>();
        MainFragmentPresenter presenter = new MainFragmentPresenter(new MainFragment() {
            @Override
            public void onScuess(Object o) {
                got.add(o);
            }
        });
        // A fixed header value "t" is enough, because no reply may be delivered after stop.
        Map<String, Object> header = Map.of("Authorization", "t");
        presenter.bannerlist(new HashMap<>(), header);
        presenter.recommentClass(new HashMap<>(), header);
        presenter.stop();
        // idle gives any reply that was not cancelled a second to reach onScuess; an empty list
        // means stop cancelled both requests.
        idle();
        assertEquals(List.of(), got);
    }

    @Test
    public void stopCancelsEveryRequestTheCoursesTabStarted() {
        List<Object> got = new ArrayList<>();
        ProjectMyPresenter presenter = new ProjectMyPresenter(new ProjectFragment() {
            @Override
            public void onScuess(Object o) {
                got.add(o);
            }
        });
        // The cid map is wrapped in a HashMap, so the call gets a mutable map rather than the
        // unmodifiable one Map.of makes.
        presenter.courseCid(new HashMap<>(Map.of("cid", "1")), Map.of("Authorization", "t"));
        presenter.getTime(new HashMap<>(Map.of("Authorization", "t")));
        presenter.stop();
        idle();
        assertEquals(List.of(), got);
    }
}
