/*
 * Exercises the question bank screens against the local server's data. Most tests sign in the
 * student stored under STUDENT, open a screen with launch or home(1), and wait for a change that a
 * reply causes, such as an adapter being set. They then click rows and check the next started
 * intent or the server's lists. answered writes answer logs straight into bank_logs, so review and
 * wrong-question screens have data without the exercise screen. list() lays out a RecyclerView, so
 * rows exist to be found by position.
 */
package io.student.youwan.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.student.youwan.AppTest;
import io.student.youwan.R;
import io.student.youwan.activity.oldcourse.ExerciseRecodeActivity;
import io.student.youwan.activity.youbank.CheckErrorParsingActivity;
import io.student.youwan.activity.youbank.CheckParsingActivity;
import io.student.youwan.activity.youbank.CollectionQuestionActivity;
import io.student.youwan.activity.youbank.DoExerciseActivity;
import io.student.youwan.activity.youbank.PracticeActivity;
import io.student.youwan.activity.youbank.ResultReportActivity;
import io.student.youwan.activity.youdoexeces.YWWrongActivity;
import io.student.youwan.activity.youlogin.YouWanNewLoginActivity;
import io.student.youwan.fragment.bank.ExamErrorItemFragment;
import io.student.youwan.fragment.bank.ExamItemFragment;
import io.student.youwan.model.ApiServiceManager;
import io.student.youwan.youadapter.ChaperDetailAdapter;
import io.student.youwan.youbean.ChaperBean;

/**
 * The question bank. BankQuestionFragment is the second tab of the home screen.
 */
public class BankTest extends AppTest {
    /**
     * Phone of the student used in most tests; the bank tab lists two subjects for this student.
     */
    private static final String STUDENT = "13800000001";

    private FragmentActivity hostBank() {
        return home(1);
    }

    /**
     * Extras read by PracticeActivity: in these tests path "1" lists past papers and "2" lists
     * chapters, sid is the subject and kname is the subject name shown as its heading.
     */
    private static Intent practice(String path, String sid, String kname) {
        return new Intent(app(), PracticeActivity.class).putExtra("title", "章节练习")
                .putExtra("path", path).putExtra("sid", sid).putExtra("kname", kname);
    }

    /**
     * s_id is fixed at 101, the subject used by every exercise and review test here.
     */
    private static Intent exercise(String nid, String title) {
        return new Intent(app(), DoExerciseActivity.class).putExtra("n_id", nid).putExtra("s_id", "101").putExtra("title", title);
    }

    /**
     * The cast assumes that each id read here names a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A RecyclerView creates no view holders until it is laid out. Measuring and laying it out at
     * 1000 by 2000 px makes findViewHolderForAdapterPosition return rows. Tests call it again
     * after the data changes so that new rows get holders.
     */
    private static RecyclerView list(android.app.Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * Adds one answer log for student 1 straight to the server. tlog_tf is 1 only when the answer
     * equals the topic's t_selec exactly, so answering "A" on a topic whose t_selec is "AC" stores
     * 0.
     */
    private void answered(int tid, String answer) {
        JsonObject log = new JsonObject();
        log.addProperty("tlog_stu", 1);
        log.addProperty("tlog_tid", tid);
        log.addProperty("tlog_answer", answer);
        // find takes the field value as a string, hence tid + "".
        log.addProperty("tlog_tf", server.find("bank_topics", "t_id", tid + "").get("t_selec").getAsString().equals(answer) ? 1 : 0);
        server.list("bank_logs").add(log);
    }

    @Test
    public void bankTabListsSubjectsAndOpensTheirChapters() {
        signIn(STUDENT);
        FragmentActivity host = hostBank();
        RecyclerView subjects = host.findViewById(R.id.recyclerView);
        waitFor(() -> subjects.getVisibility() == View.VISIBLE);
        assertEquals(2, subjects.getAdapter().getItemCount());
        // Lays out the list so the first subject has a view holder to click.
        list(host);
        // Clicking the first subject adds two entries, so the count goes from 2 to 4; the entry at
        // position 2 is chapter practice.
        subjects.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Laid out again so the newly added entries get holders.
        list(host);
        assertEquals(4, subjects.getAdapter().getItemCount());
        TextView chapters = (TextView) subjects.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("章节练习", chapters.getText().toString());
        chapters.performClick();
        Intent started = nextStarted();
        assertEquals(PracticeActivity.class.getName(), started.getComponent().getClassName());
        // Chapter practice passes path 2 with the first subject's sid 101 and its name.
        assertEquals("2", started.getStringExtra("path"));
        assertEquals("101", started.getStringExtra("sid"));
        assertEquals("建设工程经济", started.getStringExtra("kname"));
    }

    @Test
    public void bankTabWithoutCoursesKeepsItsEmptyState() {
        // Gives student 13800000003 a known token so that signIn stores one the server accepts;
        // this student's bank stays empty.
        for (JsonElement student : server.list("students")) {
            if (student.getAsJsonObject().getAsJsonObject("user").get("stu_phone").getAsString().equals("13800000003")) {
                student.getAsJsonObject().addProperty("token", "token-3");
            }
        }
        signIn("13800000003");
        FragmentActivity host = hostBank();
        // The latest dialog closing marks the reply as handled, so the empty state is final from
        // then on.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, host.findViewById(R.id.recyclerView).getVisibility());
        assertEquals("暂无题库", text(host, R.id.shoucang));
    }

    @Test
    public void bankTabSaysSoWhenItsCoursesCannotLoad() {
        signIn(STUDENT);
        // Nothing listens on port 1 of the local host, so the request fails as if the network were
        // down. The address is changed after signIn but before the screen opens, so it applies to
        // the screen's requests.
        System.setProperty(ApiServiceManager.SERVER, "http://127.0.0.1:1");
        hostBank();
        waitFor(() -> "网络不可用，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure no dialog may still be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bankTabLogsOutOnAnExpiredToken() {
        // No signIn, so no token is stored and the server treats the session as expired.
        FragmentActivity host = hostBank();
        // The latest dialog may at first be another one, so the wait holds until it has the konw
        // button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.konw) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("授权已过期请重新登录", ((TextView) dialog.findViewById(R.id.zhu)).getText().toString());
        // Confirming must open login and finish the home screen.
        dialog.findViewById(R.id.konw).performClick();
        assertEquals(YouWanNewLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    @Test
    public void bankTabShortcutsOpenCollectionsRecordAndWrongQuestions() {
        signIn(STUDENT);
        FragmentActivity host = hostBank();
        int[] tiles = {R.id.rl_collection, R.id.rl_recode, R.id.rl_wrong};
        Class<?>[] screens = {CollectionQuestionActivity.class, ExerciseRecodeActivity.class, YWWrongActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            host.findViewById(tiles[i]).performClick();
            // waitFor(() -> true) idles the main looper once, so work the click queued runs before
            // the intent is read.
            waitFor(() -> true);
            // nextStarted takes the intent out of the queue, so each pass sees only the screen its
            // own tile opened.
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void chapterIsCollectedThenCancelledInTheCollections() {
        signIn(STUDENT);
        // Practice opened on the chapters (path 2) of subject 101.
        PracticeActivity chapters = launch(PracticeActivity.class, practice("2", "101", "建设工程经济"));
        RecyclerView rows = chapters.findViewById(R.id.recyclerView);
        // The adapter is set when the chapter reply arrives, so its presence marks the data as
        // loaded.
        waitFor(() -> rows.getAdapter() != null);
        assertEquals("【建设工程经济】", text(chapters, R.id.class_type));
        View first = list(chapters).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("第一章 资金时间价值", ((TextView) first.findViewById(R.id.class_type)).getText().toString());
        assertEquals("共3道", ((TextView) first.findViewById(R.id.all_num)).getText().toString());
        // The first click stores a collection on the server; the second click on the same chapter
        // is refused with a different toast.
        first.findViewById(R.id.collect).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        first.findViewById(R.id.collect).performClick();
        waitFor(() -> "已经收藏过了".equals(ShadowToast.getTextOfLatestToast()));

        // A null intent is passed because the collections screen reads no extras.
        CollectionQuestionActivity collections = launch(CollectionQuestionActivity.class, null);
        RecyclerView collected = collections.findViewById(R.id.recyclerView);
        waitFor(() -> collected.getAdapter() != null);
        View row = list(collections).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("第一章 资金时间价值", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // Start opens the exercise for the collected chapter, n_id 2.
        row.findViewById(R.id.start).performClick();
        Intent start = nextStarted();
        assertEquals(DoExerciseActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("2", start.getStringExtra("n_id"));
        // Cancelling must remove the row, show the empty text and delete the record on the server.
        row.findViewById(R.id.cancel_coll).performClick();
        waitFor(() -> collected.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, collections.findViewById(R.id.shoucang).getVisibility());
        assertEquals("暂无收藏记录", text(collections, R.id.shoucang));
        assertEquals(0, server.list("bank_colls").size());
    }

    @Test
    public void chapterDoProblemsOpensTheExercise() {
        signIn(STUDENT);
        PracticeActivity chapters = launch(PracticeActivity.class, practice("2", "101", "建设工程经济"));
        RecyclerView rows = chapters.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null);
        // do_problems passes the subject name followed by the chapter title as title, and the
        // chapter's question count 3 as num; the default -1 makes a missing num fail.
        list(chapters).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.do_problems).performClick();
        Intent started = nextStarted();
        assertEquals(DoExerciseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("n_id"));
        assertEquals("101", started.getStringExtra("s_id"));
        assertEquals("建设工程经济第一章 资金时间价值", started.getStringExtra("title"));
        assertEquals(3, started.getIntExtra("num", -1));
    }

    @Test
    public void pastPapersListAndEmptySubjectShowsPlaceholder() {
        signIn(STUDENT);
        // path 1 lists the past papers of subject 101, which has one.
        PracticeActivity papers = launch(PracticeActivity.class, practice("1", "101", "建设工程经济"));
        RecyclerView rows = papers.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("2019年真题", ((TextView) list(papers).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.class_type)).getText().toString());

        // Subject 201 has no chapters, so the placeholder li shows and the class_type heading is
        // hidden.
        PracticeActivity none = launch(PracticeActivity.class, practice("2", "201", "建设工程施工管理"));
        waitFor(() -> none.findViewById(R.id.li).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.class_type).getVisibility());
    }

    /**
     * This works only if getItem returns the fragment already attached for that page; a new,
     * unattached fragment has no view and getView would be null.
     */
    private static ListView options(DoExerciseActivity exercise, int page) {
        Fragment fragment = ((androidx.fragment.app.FragmentPagerAdapter) ((ViewPager) exercise.findViewById(R.id.pager)).getAdapter()).getItem(page);
        return fragment.getView().findViewById(R.id.lv_options);
    }

    @Test
    public void answersAreHandedInAndReported() {
        signIn(STUDENT);
        DoExerciseActivity exercise = launch(DoExerciseActivity.class, exercise("2", "第一章"));
        ViewPager pager = exercise.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        // Chapter 2 holds three questions, one page each.
        assertEquals(3, pager.getAdapter().getCount());
        // The option index picked on each page; with these picks one answer is right and two are
        // wrong, as the report below checks.
        int[] chosen = {0, 0, 1};
        for (int page = 0; page < 3; page++) {
            // Each page is selected and the looper idled, so its fragment has a view before an
            // option is clicked.
            pager.setCurrentItem(page);
            waitFor(() -> true);
            // performItemClick is given a null view, with the option index as both position and
            // id.
            options(exercise, page).performItemClick(null, chosen[page], chosen[page]);
        }
        // Each pick writes one answer log on the server; the hand-in waits until all three are
        // there.
        waitFor(() -> server.list("bank_logs").size() == 3);
        exercise.findViewById(R.id.toolbar_right_test).performClick();
        waitFor(() -> exercise.isFinishing());
        Intent report = nextStarted();
        assertEquals(ResultReportActivity.class.getName(), report.getComponent().getClassName());
        JsonObject exam = server.list("bank_exams").get(0).getAsJsonObject();
        // One right out of three is 33.33 percent, stored as 33.
        assertEquals(33, exam.get("exam_rate").getAsInt());

        // The report screen is launched from the very intent the hand-in started.
        ResultReportActivity result = launch(ResultReportActivity.class, report);
        // The report gives the chapter title, then the right, wrong and unanswered counts: 1, 2
        // and 0.
        assertEquals("第一章\n答对 1 题，答错 2 题，未答 0 题", text(result, R.id.report));
        result.findViewById(R.id.error_parsing).performClick();
        Intent wrong = nextStarted();
        assertEquals(CheckErrorParsingActivity.class.getName(), wrong.getComponent().getClassName());
        // The wrong-answer review opens for the same chapter, n_id 2.
        assertEquals("2", wrong.getStringExtra("n_id"));
    }

    @Test
    public void handingInWithoutAnswersIsRefused() {
        signIn(STUDENT);
        DoExerciseActivity exercise = launch(DoExerciseActivity.class, exercise("2", "第一章"));
        ViewPager pager = exercise.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        // A hand-in with no option picked is refused by a toast; no screen starts and no exam is
        // stored.
        exercise.findViewById(R.id.toolbar_right_test).performClick();
        waitFor(() -> "还没有作答".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
        assertEquals(0, server.list("bank_exams").size());
    }

    /**
     * Returns the index-th fragment of the given type in the manager's order, counting only
     * fragments of that type, so index 1 is the second match. The test fails if there are fewer.
     */
    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type, int index) {
        int i = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && i++ == index) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + index);
    }

    @Test
    public void reviewShowsChosenAndRightOptions() {
        signIn(STUDENT);
        // Answer logs for topics 2 and 3 exist before the review opens, so a page can show the
        // chosen answer.
        answered(2, "A");
        answered(3, "A");
        CheckParsingActivity review = launch(CheckParsingActivity.class, exercise("2", "第一章"));
        ViewPager pager = review.findViewById(R.id.pager);
        // Waits for at least two fragments, because the view of the second page is read next.
        waitFor(() -> pager.getAdapter() != null && review.getSupportFragmentManager().getFragments().size() >= 2);
        View second = page(review, ExamItemFragment.class, 1).getView();
        assertEquals("(多选题)2.  影响资金时间价值的因素有", ((TextView) second.findViewById(R.id.tv_description)).getText().toString());
        // The page shows the right answer AC next to the chosen A from the log added above.
        assertEquals("AC", ((TextView) second.findViewById(R.id.right_answer)).getText().toString());
        assertEquals("A", ((TextView) second.findViewById(R.id.you_answer)).getText().toString());
    }

    @Test
    public void reviewPagesKeepTheirQuestionsWhenRecreated() {
        signIn(STUDENT);
        ActivityController<CheckParsingActivity> controller = Robolectric.buildActivity(CheckParsingActivity.class, exercise("2", "第一章")).setup();
        waitFor(() -> controller.get().getSupportFragmentManager().getFragments().size() >= 2);
        // recreate destroys and rebuilds the activity; the page fragments are restored by the
        // fragment manager and must still show their question.
        CheckParsingActivity review = controller.recreate().get();
        waitFor(() -> ((ViewPager) review.findViewById(R.id.pager)).getAdapter() != null);
        View second = page(review, ExamItemFragment.class, 1).getView();
        assertEquals("(多选题)2.  影响资金时间价值的因素有", ((TextView) second.findViewById(R.id.tv_description)).getText().toString());
    }

    @Test
    public void wrongReviewShowsOnlyTheWrongAnswers() {
        signIn(STUDENT);
        // One of these two logs is wrong, so the review must show a single page.
        answered(2, "A");
        answered(3, "C");
        CheckErrorParsingActivity review = launch(CheckErrorParsingActivity.class, exercise("2", "第一章"));
        ViewPager pager = review.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null && !review.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(1, pager.getAdapter().getCount());
        View first = page(review, ExamErrorItemFragment.class, 0).getView();
        // Only the wrongly answered question remains, renumbered from 1, with the chosen C.
        assertEquals("(多选题)1.  影响资金时间价值的因素有", ((TextView) first.findViewById(R.id.tv_description)).getText().toString());
        assertEquals("C", ((TextView) first.findViewById(R.id.you_answer)).getText().toString());

        // Chapter 5 has no wrong answers in the logs, so the screen shows a toast instead of
        // pages.
        launch(CheckErrorParsingActivity.class, exercise("5", "第一章"));
        waitFor(() -> "没有答错的题".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wrongSetsGroupTheWrongAnswers() {
        signIn(STUDENT);
        // Three logs, added out of topic order; the group and child counts below show how the
        // wrong ones are grouped.
        answered(1, "A");
        answered(3, "C");
        answered(2, "A");
        YWWrongActivity wrong = launch(YWWrongActivity.class, null);
        ExpandableListView expand = wrong.findViewById(R.id.expand);
        waitFor(() -> expand.getVisibility() == View.VISIBLE);
        // Two groups: the first has no children, and the second holds one chapter with one wrong
        // question.
        assertEquals(2, expand.getExpandableListAdapter().getGroupCount());
        assertEquals(0, expand.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(1, expand.getExpandableListAdapter().getChildrenCount(1));
        // getChildView is called on the adapter directly, so the group need not be expanded or
        // laid out.
        TextView chapter = (TextView) expand.getExpandableListAdapter().getChildView(1, 0, true, null, expand);
        assertEquals("第一章 资金时间价值  错题1道", chapter.getText().toString());
    }

    @Test
    public void wrongSetsShowEmptyAndFailedStates() {
        signIn(STUDENT);
        // A single log makes the list visible before the empty case is tested.
        answered(2, "B");
        YWWrongActivity wrong = launch(YWWrongActivity.class, null);
        waitFor(() -> wrong.findViewById(R.id.expand).getVisibility() == View.VISIBLE);
        // With that log removed, reloading must hide the list and show the no-record text.
        server.list("bank_logs").remove(0);
        wrong.getData();
        waitFor(() -> wrong.findViewById(R.id.net_lin).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, wrong.findViewById(R.id.expand).getVisibility());
        assertEquals("还没有错题记录哦～", text(wrong, R.id.text_one));

        // With the server stopped, the next load fails and shows retry and the failure text.
        server.stop();
        wrong.getData();
        waitFor(() -> wrong.findViewById(R.id.retry).getVisibility() == View.VISIBLE);
        assertEquals("数据加载失败", text(wrong, R.id.text_one));
        ConnectivityManager net = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network reported, the third load shows the network-problem text.
        Shadows.shadowOf(net).setActiveNetworkInfo(null);
        wrong.getData();
        waitFor(() -> "您的网络好像出现了点问题".equals(text(wrong, R.id.text_one)));
    }

    @Test
    public void practiceRecordListsHandInsAndReviewsTheirWrongAnswers() {
        signIn(STUDENT);
        // An exam record inserted directly with rate 66, so the row shows 66%.
        JsonObject exam = new JsonObject();
        exam.addProperty("exam_stu", 1);
        exam.addProperty("exam_nid", 2);
        exam.addProperty("exam_sid", 101);
        exam.addProperty("exam_name", "第一章");
        exam.addProperty("exam_rate", 66);
        exam.addProperty("exam_total", 2);
        exam.addProperty("exam_update_at", 1600000000);
        server.list("bank_exams").add(exam);
        ExerciseRecodeActivity record = launch(ExerciseRecodeActivity.class, null);
        RecyclerView rows = record.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null);
        View row = list(record).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("66%", ((TextView) row.findViewById(R.id.accuracy)).getText().toString());
        // parsing opens the wrong-answer review for the exam's chapter, n_id 2.
        row.findViewById(R.id.parsing).performClick();
        Intent started = nextStarted();
        assertEquals(CheckErrorParsingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("n_id"));
    }

    @Test
    public void aCancelledRowGoesEvenWhenAnotherIsTappedBeforeTheReply() {
        signIn(STUDENT);
        // Two collections for student 1, on chapters n_id 2 and 3, with titles numbered by i.
        for (int i = 1; i <= 2; i++) {
            server.list("bank_colls").add(new Gson().fromJson("{tcoll_id: " + i + ", tcoll_stu: 1, tcoll_nid: " + (i + 1)
                    + ", tcoll_sid: 101, tcoll_tname: '第" + i + "章', tcoll_at: 1600000000}", JsonObject.class));
        }
        CollectionQuestionActivity collections = launch(CollectionQuestionActivity.class, null);
        RecyclerView collected = collections.findViewById(R.id.recyclerView);
        waitFor(() -> collected.getAdapter() != null);
        // Cancel on row 0, then at once start on row 1 before the cancel reply arrives; the row
        // removed must still be the cancelled one, which leaves the second chapter.
        list(collections).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancel_coll).performClick();
        list(collections).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.start).performClick();
        waitFor(() -> collected.getAdapter().getItemCount() == 1);
        assertEquals("第2章", ((TextView) list(collections).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aTappedReportRowReachesTheListener() {
        // One row built from JSON with only t_name set.
        ChaperBean.DateBean.ListBean[] rows = new Gson().fromJson("[{t_name: '第一题'}]", ChaperBean.DateBean.ListBean[].class);
        ChaperDetailAdapter adapter = new ChaperDetailAdapter(Arrays.asList(rows), app());
        int[] tapped = {-1};
        adapter.setOnItemClickListener((view, position) -> tapped[0] = position);
        // createViewHolder and bindViewHolder are called by hand, with a new RecyclerView as
        // parent, so no layout is needed.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new RecyclerView(app()), 0);
        adapter.bindViewHolder(holder, 0);
        holder.itemView.performClick();
        // The listener must receive the bound position 0; -1 would mean it never fired.
        assertEquals(0, tapped[0]);
    }
}
