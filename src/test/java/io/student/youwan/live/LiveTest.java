/*
 * Tests the live tab, the replay lists by time and by course, the open-class screen, the player
 * and the agreement dialog against server lists that each test fills. The live helper adds one
 * live whose state and start second decide which lists show it and under which day. Fragments are
 * hosted either in the home screen or in a bare FragmentActivity, and tests wait until the
 * RecyclerView has an adapter. Each list is nested: the outer adapter holds day or course groups,
 * and each group holds an inner RecyclerView of rows. shown, row and bind read those rows by
 * creating and binding view holders directly, without layout. Paging is driven by scrolling to the
 * end, dispatching a drag on the refresh layout and advancing the looper clock. Several tests
 * deliver replies to fragments after removal or destruction and pass only if nothing throws.
 */
package io.student.youwan.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.student.youwan.AppTest;
import io.student.youwan.R;
import io.student.youwan.activity.AgreementActivity;
import io.student.youwan.activity.youlivestreaming.YWLiveOpenClassActivity;
import io.student.youwan.activity.youlivestreaming.YWPlaybackCourseListActivity;
import io.student.youwan.activity.youvideo.NewSpeedPlayActivity;
import io.student.youwan.fragment.ywliveopen.YWLookBackFragment;
import io.student.youwan.fragment.ywlivestreaming.YWLiveFragment;
import io.student.youwan.fragment.ywlivestreaming.YWPlaybackTimeFragment;
import io.student.youwan.util.DateUtil;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.youbean.youwanlive.YWLiveStreamBean;
import io.student.youwan.youadapter.ywlive.YouWanNewLiveOpenAdapter;
import io.student.youwan.youbean.youwanlive.YWLiveStreamListBean;

/**
 * The live tab, the replays, the open classes and the agreement, against the stand-in server
 * (subjects 101 and 102 belong to project 1, which the test student bought).
 * The live tab opens on the home screen; the replay list by time sits in a plain FragmentActivity.
 */
public class LiveTest extends AppTest {
    /**
     * Seconds in a day; live_lat is in seconds, so START + DAY falls on the next day's header.
     */
    private static final int DAY = 86400;
    /** 2030-01-05, a day far ahead, so its header shows in full. */
    private static final int START = 1893801600;

    /** Signs in the student with this phone and is_stu, with no lives yet and a subject 301 of project 3. */
    private void student(String phone, String isStu) {
        // Tests pass is_stu "1" for a student whose lives are listed and "2" for one who gets the
        // purchase message instead.
        signIn(phone);
        SharedPreferencesUtil.getInstance(app()).putSP("is_stu", isStu);
        while (server.list("lives").size() > 0) server.list("lives").remove(0);
        // Subject 301 belongs to project 3 rather than project 1, and the tests expect lives on it
        // to be left out of every list.
        JsonObject other = new JsonObject();
        other.addProperty("k_id", 301);
        other.addProperty("k_name", "消防安全技术实务");
        other.addProperty("pid", 3);
        server.list("subjects").add(other);
    }

    /**
     * One live per call. In the tests, state 1 shows on the live tab, state 3 shows as a playable
     * replay and state 2 as "回放生成中". The replay video id "video-" + id is what the player later
     * receives as videoId.
     */
    private void live(int id, int subject, int lat, int state) {
        JsonObject l = new JsonObject();
        l.addProperty("live_id", id);
        l.addProperty("live_s_id", subject);
        l.addProperty("live_courseware", "直播" + id);
        l.addProperty("live_instructor", "王老师");
        l.addProperty("live_lat", lat);
        l.addProperty("live_states", state);
        l.addProperty("live_duration", 3600);
        l.addProperty("live_revideo_id", "video-" + id);
        server.list("lives").add(l);
    }

    /**
     * commitNow makes the fragment's view exist when this returns, so callers can call getView at
     * once.
     */
    private static <T extends Fragment> T host(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The live tab of the home screen, which loads when its tab shows. */
    private static YWLiveFragment liveTab() {
        // The cast fails if the fragment in real_tab_content of the screen returned by home(4) is
        // not the live tab.
        return (YWLiveFragment) home(4).getSupportFragmentManager().findFragmentById(R.id.real_tab_content);
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.course_record_recycler_view);
    }

    /** Each group's header, then its rows' lessons indented, as the list's adapters bind them. */
    static List<String> shown(RecyclerView list) {
        // Each group contributes its header from collect_course_background, then each row's
        // history_text prefixed with two spaces. That prefix is how rows tells rows apart from
        // headers.
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter outer = list.getAdapter();
        for (int g = 0; g < outer.getItemCount(); g++) {
            View group = bind(outer, list, g);
            out.add(((TextView) group.findViewById(R.id.collect_course_background)).getText().toString());
            RecyclerView rows = group.findViewById(R.id.collect_course_recyclerView);
            for (int r = 0; r < rows.getAdapter().getItemCount(); r++) {
                out.add("  " + ((TextView) bind(rows.getAdapter(), rows, r).findViewById(R.id.history_text)).getText());
            }
        }
        return out;
    }

    /** The view of row r of group g. */
    static View row(RecyclerView list, int g, int r) {
        // Binds group g of the outer adapter to reach its inner list, then binds row r of that
        // list.
        RecyclerView rows = bind(list.getAdapter(), list, g).findViewById(R.id.collect_course_recyclerView);
        return bind(rows.getAdapter(), rows, r);
    }

    private static List<String> rows(List<String> shown) {
        List<String> rows = new ArrayList<>();
        for (String line : shown) if (line.startsWith("  ")) rows.add(line);
        return rows;
    }

    /**
     * A fresh holder is created for the position's view type and bound, so items can be read
     * without being laid out on screen; the raw Adapter type needs the unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView.Adapter adapter, RecyclerView parent, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Scrolls to the bottom, pulls up for the next page and waits until the list shows that many lines. */
    private static void loadMore(Fragment fragment, RecyclerView list, int lines) {
        // Scrolls far past the content so the list sits at its end. pull then drags upward from y
        // 300 to 100, and idleFor runs work posted with up to a two-second delay. Finally the
        // helper waits on the line count, e.g. 12 lines on the first live page, growing to 14.
        list.scrollBy(0, 100000);
        ShadowLooper.idleMainLooper();
        pull(fragment, 300, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> shown(list).size() == lines);
    }

    /** A finger dragging the list's layout from one height to another. */
    private static void pull(Fragment fragment, int from, int to) {
        View layout = fragment.getView().findViewById(R.id.course_record_refreshLayout);
        // Down, move and up events at x 10 are dispatched straight to the refresh layout. When
        // from is above to, as in loadMore, the drag goes up; the reverse goes down.
        for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 10, touch[1], 0));
        }
    }

    /**
     * Headers are expected exactly as DateUtil.getYear renders the given second, so these checks
     * follow its format.
     */
    private static String day(int seconds) {
        return DateUtil.getYear(seconds);
    }

    @Test
    public void liveTabListsUpcomingLivesByDayAndPagesOn() {
        student("13800000001", "1");
        // i / 6 * DAY puts lives 0 to 5 on START's day and lives 6 to 11 on the next, each 600
        // seconds apart. For example, i = 7 gives START + DAY + 4200.
        for (int i = 0; i < 12; i++) live(100 + i, 101, START + i / 6 * DAY + i * 600, 1);
        // Live 200 has state 3 and live 201 is on subject 301, and neither may appear on the live
        // tab.
        live(200, 101, START, 3);
        live(201, 301, START, 1);
        YWLiveFragment fragment = liveTab();
        RecyclerView list = list(fragment.getView());
        waitFor(() -> list.getAdapter() != null);
        List<String> page1 = shown(list);
        // The first page shows ten lives under two headers, twelve lines in all. The next page
        // appends lives 110 and 111 under the same second day without a new header, making 14
        // lines.
        assertEquals(Arrays.asList(day(START), "  直播100", "  直播101", "  直播102", "  直播103", "  直播104", "  直播105",
                day(START + DAY), "  直播106", "  直播107", "  直播108", "  直播109"), page1);

        loadMore(fragment, list, 14);
        assertEquals(Arrays.asList("  直播110", "  直播111"), shown(list).subList(12, 14));
    }

    @Test
    public void aNonStudentIsToldToBuyAndAnExpiredTokenShowsTheRetryPanel() {
        student("13800000002", "2");
        live(100, 101, START, 1);
        YWLiveFragment fragment = liveTab();
        View view = fragment.getView();
        TextView empty = view.findViewById(R.id.course_record_empty_text);
        waitFor(() -> empty.getText().length() > 0);
        assertEquals("您还未购买课程，先看看公开课吧！若需购买，请联系4000000000", empty.getText().toString());

        // With an unknown token, the retry is expected to fail: net_lin shows "数据加载失败" and the rl
        // panel is hidden.
        SharedPreferencesUtil.getInstance(app()).putSP("token", "unknown");
        view.findViewById(R.id.retry).performClick();
        waitFor(() -> view.findViewById(R.id.net_lin).getVisibility() == View.VISIBLE);
        assertEquals("数据加载失败", ((TextView) view.findViewById(R.id.text_one)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.rl).getVisibility());
    }

    @Test
    public void replaysListNewestFirstAndAReplayOpensThePlayer() {
        student("13800000001", "1");
        // Days are expected newest first. Live 102 has state 2, so its row reads "回放生成中", while
        // live 101 can be played.
        live(100, 101, START - 3 * DAY, 3);
        live(101, 101, START - DAY, 3);
        live(102, 101, START, 2);
        YWPlaybackTimeFragment fragment = host(new YWPlaybackTimeFragment());
        RecyclerView list = list(fragment.getView());
        waitFor(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList(day(START), "  直播102", day(START - DAY), "  直播101", day(START - 3 * DAY), "  直播100"),
                shown(list));
        assertEquals("回放生成中", ((TextView) row(list, 0, 0).findViewById(R.id.state_text)).getText().toString());

        TextView watch = row(list, 1, 0).findViewById(R.id.state_text);
        assertEquals("点击观看", watch.getText().toString());
        watch.performClick();
        // A one-element array lets the lambda store the intent that nextStarted returns.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(NewSpeedPlayActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("video-101", started[0].getStringExtra("videoId"));
        // The info text must end with the playlist of the state-3 replays only, 100 then 101; live
        // 102, still in state 2, is not in it.
        NewSpeedPlayActivity player = launch(NewSpeedPlayActivity.class, started[0]);
        String info = ((TextView) player.findViewById(R.id.speed_play_info)).getText().toString();
        assertTrue(info, info.startsWith("正在播放：直播101"));
        assertTrue(info, info.endsWith("播放列表：\n直播100\n直播101"));
    }

    @Test
    public void thePlayerCollectsTheVideoAndRecordsItWhenLeft() {
        signIn("13800000001");
        Intent intent = new Intent(app(), NewSpeedPlayActivity.class).putExtra("videoId", "live-2005")
                .putExtra("videoTitle", "直播 经济效果评价").putExtra("cid", "2005").putExtra("type", 2).putExtra("time", 600);
        ActivityController<NewSpeedPlayActivity> player = Robolectric.buildActivity(NewSpeedPlayActivity.class, intent).setup();
        TextView collect = player.get().findViewById(R.id.toolbar_right_test);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        waitFor(() -> "已收藏".equals(collect.getText().toString()));
        // Collecting must leave a course_collections entry for cid 2005 on the server.
        assertNotNull(server.find("course_collections", "cid", "2005"));

        // The record is expected only once the player is finishing and paused; its lecture_at must
        // equal the "time" extra of 600.
        player.get().finish();
        player.pause();
        waitFor(() -> server.find("course_records", "cid", "2005") != null);
        assertEquals(600, server.find("course_records", "cid", "2005").get("lecture_at").getAsInt());
    }

    @Test
    public void replaysPageOnAfterTheScreenComesBack() {
        student("13800000001", "1");
        // Twenty-five replays, one per day going back, so every row has its own header line.
        for (int i = 0; i < 25; i++) live(100 + i, 101, START - i * DAY, 3);
        YWPlaybackTimeFragment fragment = host(new YWPlaybackTimeFragment());
        RecyclerView list = list(fragment.getView());
        waitFor(() -> list.getAdapter() != null);
        // Each row brings a header, so 40 lines mean 20 replays after one extra page. The next
        // loadMore expects 50 lines, that is all 25.
        loadMore(fragment, list, 40);
        fragment.onPause();
        fragment.onResume();
        loadMore(fragment, list, 50);
        List<String> rows = rows(shown(list));
        // All 25 rows are distinct and the last is live 124, the oldest, so the pause and resume
        // neither restarted paging nor duplicated rows.
        assertEquals(25, new java.util.HashSet<>(rows).size());
        assertEquals("  直播124", rows.get(24));
    }

    @Test
    public void anEmptyLastPageKeepsTheReplaysShown() {
        student("13800000001", "1");
        for (int i = 0; i < 20; i++) live(100 + i, 101, START - i * DAY, 3);
        YWPlaybackTimeFragment fragment = host(new YWPlaybackTimeFragment());
        RecyclerView list = list(fragment.getView());
        waitFor(() -> list.getAdapter() != null);
        // Twenty replays fill the list at 40 lines. The second loadMore gets no new rows, yet the
        // list must stay visible and the footer must show.
        loadMore(fragment, list, 40);
        loadMore(fragment, list, 40);
        waitFor(() -> fragment.getView().findViewById(R.id.course_record_foot).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void replaysLeftDuringAPullOrBeforeTheirReplyChangeNothing() {
        student("13800000001", "1");
        live(100, 101, START, 3);
        YWPlaybackTimeFragment fragment = host(new YWPlaybackTimeFragment());
        waitFor(() -> list(fragment.getView()).getAdapter() != null);
        // A downward drag is started and the fragment removed in the middle of it. The clock is
        // then advanced and an error reply delivered by hand, and the test passes if nothing
        // throws.
        pull(fragment, 100, 300);
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        fragment.onScuess(new Gson().fromJson("{err: 1}", YWLiveStreamBean.class));
    }

    @Test
    public void aPendingAgreementIsReadAndSignedWithNameAndIdCard() {
        student("13800000001", "1");
        JsonObject pending = new JsonObject();
        pending.addProperty("agr_id", 1);
        pending.addProperty("agr_cou", 0);
        pending.addProperty("type", 1);
        // The student record is found by the token that signIn stores for this phone. Adding a
        // pending agreement to it is what makes the live tab show the agreement dialog.
        JsonObject stu = server.find("students", "token", "test-token-13800000001");
        stu.getAsJsonArray("agree_id_app_list").add(pending);
        liveTab();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        TextView title = agreement.findViewById(R.id.login_Dialog_atext);
        ((Spanned) title.getText()).getSpans(0, title.length(), ClickableSpan.class)[0].onClick(title);
        Intent read = nextStarted();
        assertEquals(1, read.getIntExtra("agreeId", 0));
        AgreementActivity text = launch(AgreementActivity.class, read);
        waitFor(() -> ((TextView) text.findViewById(R.id.agreement_content)).length() > 0);
        assertEquals("示例课堂班型协议", ((TextView) text.findViewById(R.id.toolbar_title)).getText().toString());

        // Consent opens a form dialog. The first identity number is refused with the mismatch
        // toast and the second is accepted, after which the button reads "立刻学习" and the server's
        // pending list is empty.
        agreement.findViewById(R.id.login_Dialog_consent_btn).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.pop_name_ed)).setText("张同学");
        ((EditText) form.findViewById(R.id.pop_ed)).setText("110101199001011239");
        form.findViewById(R.id.pop_btn).performClick();
        waitFor(() -> "姓名与身份证号不一致".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.pop_ed)).setText("110101199001011234");
        TextView submit = form.findViewById(R.id.pop_btn);
        submit.performClick();
        waitFor(() -> "立刻学习".equals(submit.getText().toString()));
        assertEquals(0, stu.getAsJsonArray("agree_id_app_list").size());
    }

    @Test
    public void openClassScreenSwitchesBetweenOpenClassesAndLookBack() {
        student("13800000001", "1");
        YWLiveOpenClassActivity screen = launch(YWLiveOpenClassActivity.class, new Intent());
        // Fragment 0 is the open-class list; fragment 1, the look-back list, is read only after
        // tv_xiaozu is clicked.
        RecyclerView open = list(screen.getSupportFragmentManager().getFragments().get(0).getView());
        waitFor(() -> open.getAdapter() != null);
        List<String> lines = shown(open);
        assertEquals(Arrays.asList("  消防技术实务导学", "  一建备考全年规划", "  二建新教材变化解读", "  一建经济高频考点"), rows(lines));
        // Four rows in seven lines means three day headers. Row 0 of group 1 only toasts that the
        // live has not started, while row 0 of group 0 starts the player.
        assertEquals(7, lines.size());
        row(open, 1, 0).performClick();
        assertEquals("直播未开始，请持续关注", ShadowToast.getTextOfLatestToast());
        row(open, 0, 0).performClick();
        assertEquals(NewSpeedPlayActivity.class.getName(), nextStarted().getComponent().getClassName());

        screen.findViewById(R.id.tv_xiaozu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView back = list(screen.getSupportFragmentManager().getFragments().get(1).getView());
        waitFor(() -> back.getAdapter() != null && back.getAdapter().getItemCount() > 0);
        List<String> days = shown(back);
        // Dropping the indented rows leaves only the look-back day headers, which must come in the
        // order given.
        days.removeAll(rows(days));
        assertEquals(Arrays.asList(day(1795777200), day(1795172400)), days);
    }

    @Test
    public void lookBackRepliesAfterTheScreenClosedChangeNothing() {
        student("13800000001", "1");
        // The look-back fragment is fetched before its activity is destroyed. Both an error reply
        // and a success reply are then delivered, and the test passes if nothing throws.
        ActivityController<YWLiveOpenClassActivity> screen = Robolectric.buildActivity(YWLiveOpenClassActivity.class, new Intent()).setup();
        screen.get().findViewById(R.id.tv_xiaozu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        YWLookBackFragment back = (YWLookBackFragment) screen.get().getSupportFragmentManager().getFragments().get(1);
        screen.pause().stop().destroy();
        back.onScuess(new Gson().fromJson("{err: 1}", YWLiveStreamBean.class));
        back.onScuess(new Gson().fromJson("{err: 0}", YWLiveStreamBean.class));
    }

    @Test
    public void replayScreenListsReplaysByTimeAndByCourse() {
        student("13800000001", "1");
        live(100, 101, START - DAY, 3);
        live(101, 102, START, 3);
        // Live 102 is on subject 301 and must appear in neither list. In the by-course list, each
        // header is followed by that subject's replays.
        live(102, 301, START, 3);
        YWPlaybackCourseListActivity screen = launch(YWPlaybackCourseListActivity.class, new Intent());
        RecyclerView byTime = list(screen.findViewById(R.id.playback_time));
        RecyclerView byCourse = list(screen.findViewById(R.id.playback_course));
        waitFor(() -> byTime.getAdapter() != null && byCourse.getAdapter() != null);
        assertEquals(Arrays.asList(day(START), "  直播101", day(START - DAY), "  直播100"), shown(byTime));
        assertEquals(Arrays.asList("一级建造师 | 建设工程法规及相关知识", "  直播101", "一级建造师 | 建设工程经济", "  直播100"),
                shown(byCourse));
    }

    /** The rows of the first day of the replays by time, under one adapter as the list keeps them. */
    private RecyclerView replaysOfTheFirstDay() {
        // Returns the inner list of group 0, so callers can bind its rows, or one holder,
        // repeatedly against the same adapter.
        RecyclerView list = list(host(new YWPlaybackTimeFragment()).getView());
        waitFor(() -> list.getAdapter() != null);
        return bind(list.getAdapter(), list, 0).findViewById(R.id.collect_course_recyclerView);
    }

    @Test
    public void aRecycledReplayRowShowsOnlyItsOwnState() {
        student("13800000001", "1");
        live(100, 101, START, 3);
        live(101, 101, START + 600, 2);
        // Live 100 has watched 1800 of 3600 seconds, so its row reads "已看50%". Live 101 has an
        // empty rect and no courseware.
        server.find("lives", "live_id", "100").add("rect", JsonParser.parseString("[{lecture_at: 1800, total_at: '3600'}]"));
        server.find("lives", "live_id", "101").add("rect", new JsonArray());
        server.find("lives", "live_id", "101").remove("live_courseware");
        RecyclerView rows = replaysOfTheFirstDay();
        // Rows within a day are newest first, so position 0 is live 101 and position 1 is live
        // 100. One holder bound to 1 and then to 0 must lose the click listener and the progress
        // from the first binding.
        RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(holder, 1);
        assertEquals("已看50%", ((TextView) holder.itemView.findViewById(R.id.history_schedule)).getText().toString());
        rows.getAdapter().bindViewHolder(holder, 0);
        assertFalse(holder.itemView.findViewById(R.id.state_text).hasOnClickListeners());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.history_schedule).getVisibility());
        assertEquals("师", ((TextView) holder.itemView.findViewById(R.id.hand_text)).getText().toString());
    }

    @Test
    public void eachReplayOpensAtItsOwnRecordedTime() {
        student("13800000001", "1");
        // Expected start times: a recorded 600 opens at 600, an empty or missing rect opens at 0,
        // and lecture 300 with an empty total opens at 300.
        String[] rects = {"[{lecture_at: 600, total_at: '3600'}]", "[]", null, "[{lecture_at: 300, total_at: ''}]"};
        for (int i = 0; i < 4; i++) {
            // (3 - i) * 600 makes live 100 the latest, so row r shows live 100 + r. Binding row 0
            // again after row 1 checks that the time is not carried over.
            live(100 + i, 101, START + (3 - i) * 600, 3);
            if (rects[i] != null) server.find("lives", "live_id", "" + (100 + i)).add("rect", JsonParser.parseString(rects[i]));
        }
        RecyclerView rows = replaysOfTheFirstDay();
        List<Integer> times = new ArrayList<>();
        for (int r : new int[] {0, 1, 0, 2, 3}) {
            bind(rows.getAdapter(), rows, r).findViewById(R.id.state_text).performClick();
            Intent[] started = new Intent[1];
            waitFor(() -> (started[0] = nextStarted()) != null);
            times.add(started[0].getIntExtra("time", -1));
        }
        assertEquals(Arrays.asList(600, 0, 600, 0, 300), times);
    }

    @Test
    public void aRecycledOpenClassDayWithoutSessionsShowsNone() {
        // The second day has no "list". Binding one holder to day 0 and then to day 1 must leave
        // the inner list without an adapter.
        YWLiveStreamListBean[] days = new Gson().fromJson("[{time: '2030年01月05日', list: [{live_id: 1, live_lat: " + START
                + "}]}, {time: '2030年01月06日'}]", YWLiveStreamListBean[].class);
        RecyclerView parent = new RecyclerView(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        YouWanNewLiveOpenAdapter adapter = new YouWanNewLiveOpenAdapter(Arrays.asList(days), parent.getContext(), null);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertNull(((RecyclerView) holder.itemView.findViewById(R.id.collect_course_recyclerView)).getAdapter());
    }
}
