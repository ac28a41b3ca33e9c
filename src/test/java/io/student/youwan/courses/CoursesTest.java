/*
 * Robolectric tests drive the course screens against the shared test server: bought courses, a
 * course's lessons and materials, live lessons, the course record and history pages, and collected
 * courses. Each test signs in, opens a screen, waits until a RecyclerView's adapter reaches an
 * expected count, and then reads or clicks rows through the row, text and click helpers. Results
 * are checked on row text, the latest toast, the next started intent, or the server's own lists,
 * which `collections` counts. Some tests edit the server's data or routes first to produce an edge
 * case.
 */
package io.student.youwan.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bokecc.vod.data.HuodeVideoInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.student.youwan.AppTest;
import io.student.youwan.R;
import io.student.youwan.activity.oldcourse.ProjectDetailActivity;
import io.student.youwan.activity.oldcourse.ProjectItemActivity;
import io.student.youwan.activity.youcourse.YWCollectCourseActiity;
import io.student.youwan.activity.youcourse.YWCollectCourseListActivity;
import io.student.youwan.activity.youcourse.YWCourseRecordActivity;
import io.student.youwan.activity.youcourse.YWLiveLessonActivity;
import io.student.youwan.activity.youlogin.YouWanNewLoginActivity;
import io.student.youwan.activity.youvideo.NewSpeedPlayActivity;
import io.student.youwan.fragment.ywcourse.YWCourseTrackFragment;
import io.student.youwan.fragment.ywcourse.YWLiveLessonFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.util.DateUtil;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.youbean.LiveVideoBean;
import io.student.youwan.youbean.newyouwancourse.CourseLiveBean;
import io.student.youwan.youbean.newyouwancourse.YWCourseTrackBean;

public class CoursesTest extends AppTest {

    /** The row as the window lays it out, scrolled into view. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only returns holders that are laid out, so the row is
        // scrolled to first. Idling the main looper runs the layout that the scroll posts; without
        // it, a row off screen would come back null.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(RecyclerView list, int position, int id) {
        // A wrong id or a missing row ends in a NullPointerException here rather than in a failed
        // assertion.
        return ((TextView) row(list, position).itemView.findViewById(id)).getText().toString();
    }

    private static int count(RecyclerView list) {
        // -1 keeps "no adapter attached yet" apart from an empty adapter, so a wait for a count of
        // 0 cannot pass before the screen has set its adapter up.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * A click as a user makes it, a while after the last one: OtherUtils.isFastClick and the
     * bindings' debouncing each let one click through at a time.
     */
    private static void click(View view) {
        // Advancing the shadow clock by two seconds puts each click outside the debounce window of
        // the one before. Idling afterwards runs whatever became due at the new time before the
        // click is made.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    /** Lets replies still on their way arrive (some screens load twice when they open). */
    private static void settle() {
        // The deadline is on the real clock, not the shadow clock that `click` moves, so the wait
        // lasts half a second of real time.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Counts only the server's course_collections rows whose stu_id is 1, so other students' rows
     * never change the result.
     */
    private int collections() {
        int n = 0;
        for (JsonElement c : server.list("course_collections")) {
            if (c.getAsJsonObject().get("stu_id").getAsInt() == 1) n++;
        }
        return n;
    }

    @Test
    public void myCoursesListTheBoughtCoursesAndStudyOpensOne() {
        signIn("13800000001");
        FragmentActivity host = home(3);
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // The list fills from a server reply after the screen opens, so its rows are read only
        // once all three are there.
        waitFor(() -> count(list) == 3);
        assertEquals("建设工程施工管理", text(list, 2, R.id.name));
        TextView time = host.findViewById(R.id.time);
        // The total time arrives separately from the list, so it gets its own wait before it is
        // compared.
        waitFor(() -> time.getText().length() > 0);
        assertEquals("1小时25分钟", time.getText().toString());

        // The study button goes through `click` so the debounce lets it through; the intent it
        // starts carries row 1's sid and name.
        click(row(list, 1).itemView.findViewById(R.id.study));
        Intent intent = nextStarted();
        assertEquals(ProjectDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(102, intent.getIntExtra("sid", 0));
        assertEquals("建设工程法规及相关知识", intent.getStringExtra("name"));
    }

    @Test
    public void myCoursesSkipAnEntryWithoutSubjects() {
        signIn("13800000001");
        // Replaces the server's reply for this route. The first entry has no subject array and the
        // second has one subject, so the list ends up with exactly one row.
        server.route("/course/s_list", req -> JsonParser.parseString("{err: 0, msg: '获取成功', error_code: 0, info: [{id: 1, name: '一级建造师'},"
                + " {id: 2, name: '二级建造师', subject: [{k_id: 201, k_name: '建设工程施工管理', pid: 2, years: 2021}]}]}"));
        RecyclerView list = home(3).findViewById(R.id.recyclerView);
        waitFor(() -> count(list) == 1);
        assertEquals("建设工程施工管理", text(list, 0, R.id.name));
    }

    @Test
    public void myCoursesWithAnExpiredTokenGoBackToLogin() {
        // Stores a token that no signIn issued, so the course request is answered as for an
        // unknown token.
        SharedPreferencesUtil.getInstance(app()).putSP("token", "no-such-token");
        home(3);
        // Other intents may start first, so the wait keeps polling until a started intent targets
        // the login activity.
        waitFor(() -> {
            Intent next = nextStarted();
            return next != null && next.getComponent().getClassName().equals(YouWanNewLoginActivity.class.getName());
        });
        // Being sent back to login also clears the stored token to an empty string.
        assertEquals("", SharedPreferencesUtil.getInstance(app()).getSP("token"));
    }

    @Test
    public void aCourseListsItsLessonsAndALessonIsCollected() {
        signIn("13800000001");
        ProjectDetailActivity detail = launch(ProjectDetailActivity.class,
                new Intent(app(), ProjectDetailActivity.class).putExtra("sid", 102).putExtra("name", "建设工程法规及相关知识"));
        RecyclerView lessons = detail.findViewById(R.id.project_recycler_view);
        waitFor(() -> count(lessons) == 1);
        assertEquals("2021 第一章 建设工程基本法律知识", text(lessons, 0, R.id.name));
        // go_study starts the material screen for the lesson's own id (1003), not for the course's
        // sid of 102.
        row(lessons, 0).itemView.findViewById(R.id.go_study).performClick();
        Intent item = nextStarted();
        assertEquals(1003, item.getIntExtra("sid", 0));

        ProjectItemActivity materials = launch(ProjectItemActivity.class, item);
        RecyclerView list = materials.findViewById(R.id.project_recycler_view);
        waitFor(() -> count(list) == 1);
        // The first click on cancel_coll adds a collection on the server, which takes the count
        // for stu_id 1 to 4.
        row(list, 0).itemView.findViewById(R.id.cancel_coll).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, collections());
        // Clicking the same row again only gives the already-collected toast; the count is not
        // checked again.
        row(list, 0).itemView.findViewById(R.id.cancel_coll).performClick();
        waitFor(() -> "已经收藏过了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void liveLessonsShowNoticesByStartAndAReplayOpensThePlayer() {
        signIn("13800000001");
        YWLiveLessonActivity lives = launch(YWLiveLessonActivity.class,
                new Intent(app(), YWLiveLessonActivity.class).putExtra("s_id", "101").putExtra("s_name", "建设工程经济"));
        ViewPager pager = lives.findViewById(R.id.course_livelesson_question_pager);
        // The pager holds two pages: notices and replays.
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView notices = lives.findViewById(R.id.course_audition_recycler_view);
        waitFor(() -> count(notices) == 2);
        assertEquals("直播 冲刺串讲（一）", text(notices, 0, R.id.live_name));
        // A notice whose live has not started gives a toast instead of starting anything.
        row(notices, 0).itemView.performClick();
        assertEquals("直播未开始，请持续关注", ShadowToast.getTextOfLatestToast());

        RecyclerView replays = lives.findViewById(R.id.course_livelesson_recycler_view);
        waitFor(() -> count(replays) == 3);
        // Row 1's replay is not ready yet, so it gives a toast; rows 0 and 2 open the player.
        row(replays, 1).itemView.performClick();
        assertEquals("回放生成中，请耐心等待", ShadowToast.getTextOfLatestToast());
        row(replays, 0).itemView.performClick();
        assertEquals("live-2001", nextStarted().getStringExtra("videoId"));
        row(replays, 2).itemView.performClick();
        Intent play = nextStarted();
        assertEquals(NewSpeedPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("live-2005", play.getStringExtra("videoId"));
        assertEquals("建设工程经济", play.getStringExtra("title"));
        // A replay starts at 0, and its playlist has two entries although three replay rows are
        // shown.
        assertEquals(0, play.getIntExtra("time", -1));
        ArrayList<HuodeVideoInfo> playlist = play.getParcelableArrayListExtra("videoDatas");
        assertEquals(2, playlist.size());
    }

    @Test
    public void liveLessonRepliesAfterTheScreenClosedChangeNothing() {
        signIn("13800000001");
        ActivityController<YWLiveLessonActivity> controller = Robolectric.buildActivity(YWLiveLessonActivity.class,
                new Intent(app(), YWLiveLessonActivity.class).putExtra("s_id", "101").putExtra("s_name", "建设工程经济")).setup();
        // The fragments are copied out before the activity is destroyed, so they can still be
        // reached afterwards.
        List<Fragment> pages = new ArrayList<>(controller.get().getSupportFragmentManager().getFragments());
        controller.pause().stop().destroy();
        // Each page is sent an error reply and then an empty list, each parsed into the bean type
        // that page takes. Nothing is asserted, so the test passes as long as none of these late
        // calls throws.
        for (String reply : new String[] {"{err: 1}", "{err: 0, data: {list: []}}"}) {
            for (Fragment page : pages) {
                ((Contract.BaseView) page).onScuess(new Gson().fromJson(reply,
                        page instanceof YWLiveLessonFragment ? LiveVideoBean.class : CourseLiveBean.class));
            }
        }
    }

    @Test
    public void theCourseRecordGroupsTheTrackByDay() {
        signIn("13800000001");
        ActivityController<YWCourseRecordActivity> controller = Robolectric.buildActivity(YWCourseRecordActivity.class).setup();
        YWCourseRecordActivity record = controller.get();
        RecyclerView days = record.findViewById(R.id.course_record_recycler_view);
        // The track is grouped into three day rows.
        waitFor(() -> count(days) == 3);
        String day = DateUtil.getYear(1735776000);
        // The expected header is the formatted day, with its first five characters removed when
        // DateUtil.isCurrentYea(2025) is true, so the assertion holds whichever year the test runs
        // in.
        assertEquals(DateUtil.isCurrentYea(2025) ? day.substring(5) : day, text(days, 2, R.id.collect_course_background));
        RecyclerView lessons = row(days, 0).itemView.findViewById(R.id.collect_course_recyclerView);
        assertEquals("直播 资金时间价值精讲", text(lessons, 0, R.id.track_name));

        // Pausing and resuming reloads the track. The unchanged counts afterwards show the reload
        // replaces the groups rather than adding to them.
        controller.pause().resume();
        settle();
        assertEquals(3, count(days));
        assertEquals(1, count(row(days, 0).itemView.findViewById(R.id.collect_course_recyclerView)));
    }

    @Test
    public void theCourseRecordShowsEachRecordOnceAndDropsItsEmptyView() {
        signIn("13800000001");
        // The records are deep-copied before the list is emptied so that the same records can be
        // put back afterwards.
        JsonArray records = server.list("course_records").deepCopy();
        while (server.list("course_records").size() > 0) server.list("course_records").remove(0);
        ActivityController<YWCourseRecordActivity> controller = Robolectric.buildActivity(YWCourseRecordActivity.class).setup();
        View empty = controller.get().findViewById(R.id.course_record_empty_rl);
        // With no records the screen first shows its empty view.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        server.list("course_records").addAll(records);
        synchronized (server.data()) { // two page-1 requests on their way at once
            controller.pause().resume().pause().resume();
        }
        RecyclerView days = controller.get().findViewById(R.id.course_record_recycler_view);
        waitFor(() -> count(days) == 3);
        settle();
        // Once records arrive the empty view is hidden, and row 0 still holds a single lesson even
        // though two requests were answered.
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(1, count(row(days, 0).itemView.findViewById(R.id.collect_course_recyclerView)));

        // Fragment 0 is the track page. A late error reply is delivered to it after the activity
        // is destroyed, with no assertion, so the test passes as long as the call does not throw.
        YWCourseTrackFragment track = (YWCourseTrackFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        controller.pause().stop().destroy();
        track.onScuess(new Gson().fromJson("{err: 1}", YWCourseTrackBean.class));
    }

    @Test
    public void theHistoryResumesACourse() {
        // The first account's history has three rows, and row 1 resumes vid-1001 at 900 with a
        // two-entry playlist.
        RecyclerView history = history("13800000001");
        waitFor(() -> count(history) == 3);
        assertEquals("一级建造师 |  2021建设工程经济", text(history, 0, R.id.histoey_course_name));

        row(history, 1).itemView.performClick();
        waitFor(() -> {
            Intent play = nextStarted();
            if (play == null) return false;
            // The assertions run inside the wait, so a wrong intent fails at once instead of being
            // waited out.
            assertEquals(NewSpeedPlayActivity.class.getName(), play.getComponent().getClassName());
            assertEquals("vid-1001", play.getStringExtra("videoId"));
            assertEquals(900, play.getIntExtra("time", -1));
            assertEquals(2, play.<HuodeVideoInfo>getParcelableArrayListExtra("videoDatas").size());
            return true;
        });
    }

    @Test
    public void theHistoryRefusesACourseNotBought() {
        // The second account has two history rows, and row 0 is a course that account has not
        // bought.
        RecyclerView history = history("13800000002");
        waitFor(() -> count(history) == 2);
        row(history, 0).itemView.performClick();
        waitFor(() -> "您还没有购买该课程".equals(ShadowToast.getTextOfLatestToast()));
        // Refusing the course starts nothing.
        assertNull(nextStarted());
    }

    private RecyclerView history(String phone) {
        signIn(phone);
        YWCourseRecordActivity record = launch(YWCourseRecordActivity.class, new Intent(app(), YWCourseRecordActivity.class));
        ((ViewPager) record.findViewById(R.id.course_record_pager)).setCurrentItem(1);
        return record.findViewById(R.id.course_history_recycler_view);
    }

    @Test
    public void collectionsOpenTheirCourses() {
        signIn("13800000001");
        YWCollectCourseActiity collections = launch(YWCollectCourseActiity.class, new Intent(app(), YWCollectCourseActiity.class));
        RecyclerView projects = collections.findViewById(R.id.collect_course_recycler_view);
        waitFor(() -> count(projects) == 2);
        assertEquals("一级建造师", text(projects, 0, R.id.collect_course_text));
        RecyclerView classes = row(projects, 0).itemView.findViewById(R.id.collect_course_recyclerView);
        // A class row opens the collected-course list with its coll_id passed as a string.
        row(classes, 0).itemView.performClick();
        Intent intent = nextStarted();
        assertEquals(YWCollectCourseListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("coll_id"));
        assertEquals("2021建设工程经济", intent.getStringExtra("name"));
    }

    @Test
    public void aCollectedCoursePlaysAndDeletedOnesLeaveTheServer() {
        signIn("13800000001");
        YWCollectCourseListActivity list = launch(YWCollectCourseListActivity.class,
                new Intent(app(), YWCollectCourseListActivity.class).putExtra("coll_id", "101").putExtra("name", "2021建设工程经济"));
        RecyclerView courses = list.findViewById(R.id.collect_course_list_recycler_view);
        waitFor(() -> count(courses) == 3);
        settle();
        // Row 1 plays vid-1002. The settle before it lets a second load finish, so the click lands
        // on the final rows.
        row(courses, 1).itemView.performClick();
        waitFor(() -> {
            Intent play = nextStarted();
            return play != null && "vid-1002".equals(play.getStringExtra("videoId"));
        });

        TextView edit = list.findViewById(R.id.toolbar_right_test);
        // The toolbar text switches the list into selection mode, and a row click then selects the
        // row instead of playing it; the delete label shows how many rows are selected.
        click(edit);
        row(courses, 0).itemView.performClick();
        TextView delete = list.findViewById(R.id.collect_course_list_rl_alltext);
        assertEquals("删除(1)", delete.getText().toString());
        click(delete);
        // The row leaves the list at once, while the server's count only catches up later, hence
        // the wait that follows.
        assertEquals(2, count(courses));
        waitFor(() -> collections() == 2);

        // Select-all selects both remaining rows, and deleting them empties the server and shows
        // the empty text.
        click(list.findViewById(R.id.collect_course_list_rl_text));
        assertEquals("删除(2)", delete.getText().toString());
        click(delete);
        waitFor(() -> collections() == 0);
        assertEquals("还没有收藏课程哦～", ((TextView) list.findViewById(R.id.text_one)).getText().toString());
    }

    /** A playlist entry's value as the player reads it. */
    private static Object field(HuodeVideoInfo info, String name) throws Exception {
        // getDeclaredField finds only fields declared on HuodeVideoInfo itself, and setAccessible
        // lets a private field be read.
        java.lang.reflect.Field f = HuodeVideoInfo.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(info);
    }

    private static HuodeVideoInfo secondOfPlaylist() {
        // A one-element array lets the lambda store the intent it polled for.
        Intent[] play = new Intent[1];
        waitFor(() -> (play[0] = nextStarted()) != null);
        return play[0].<HuodeVideoInfo>getParcelableArrayListExtra("videoDatas").get(1);
    }

    @Test
    public void aCollectedLiveWithAnEmptyRecordListStartsAtZero() throws Exception {
        signIn("13800000001");
        // Gives live 2005 an empty rect array before the list loads.
        server.find("lives", "live_id", "2005").add("rect", new JsonArray());
        YWCollectCourseListActivity list = launch(YWCollectCourseListActivity.class,
                new Intent(app(), YWCollectCourseListActivity.class).putExtra("coll_id", "101").putExtra("name", "2021建设工程经济"));
        RecyclerView courses = list.findViewById(R.id.collect_course_list_recycler_view);
        waitFor(() -> count(courses) == 3);
        settle();
        row(courses, 2).itemView.performClick();
        HuodeVideoInfo unwatched = secondOfPlaylist();
        // strTime comes back as the int 0, while strTimes is the string "0".
        assertEquals(0, field(unwatched, "strTime"));
        assertEquals("0", field(unwatched, "strTimes"));
    }

    @Test
    public void theHistoryGivesALessonWithAnEmptyRecordListItsOwnLength() throws Exception {
        // Gives lesson 1002 an empty rect array. The resumed playlist's second entry then takes
        // its videoTime from the lesson, "2400", with strTimes "0".
        server.find("lessons", "play_id", "1002").add("rect", new JsonArray());
        RecyclerView history = history("13800000001");
        waitFor(() -> count(history) == 3);
        row(history, 1).itemView.performClick();
        HuodeVideoInfo unwatched = secondOfPlaylist();
        assertEquals("2400", field(unwatched, "videoTime"));
        assertEquals("0", field(unwatched, "strTimes"));
    }
}
