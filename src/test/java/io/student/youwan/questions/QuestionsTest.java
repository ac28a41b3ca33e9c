/*
 * Covers the question screens MyQuestionActivity and MyQuestionsActivity: asking with a picture,
 * refusing an empty question, paging by load-more, asking again for a page that failed, and the
 * photo viewer's position title. Extra questions come from addQuestion. A page fails because the
 * ApiServiceManager.SERVER system property is pointed at port 1 on the local host, where no test
 * server listens. The property is set back to server.port() before the page is asked for again.
 */
package io.student.youwan.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import io.student.youwan.R;
import io.student.youwan.activity.PhotoViewActivity;
import io.student.youwan.activity.my.MyQuestionActivity;
import io.student.youwan.activity.my.MyQuestionsActivity;
import io.student.youwan.fragment.question.AllQuestionFragment;
import io.student.youwan.fragment.question.AskQuestionFragment;
import io.student.youwan.fragment.question.QuestionFragment;
import io.student.youwan.model.ApiServiceManager;

public class QuestionsTest extends QuestionsBase {

    @Test
    public void questionAskedWithAPictureShowsInTheLists() throws Exception {
        signIn(PHONE);
        MyQuestionActivity screen = launch(MyQuestionActivity.class, null);
        View ask = fragment(screen, AskQuestionFragment.class).getView();
        pickPicture(screen, ask);
        ((EditText) ask.findViewById(R.id.descs)).setText("图里这个节点怎么做？");
        ask.findViewById(R.id.submit).performClick();
        waitFor(() -> "提问成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) ask.findViewById(R.id.descs)).getText().toString());
        // The new question, id 4, stores the uploaded picture's address. Fetching it returns the
        // seven bytes pickPicture wrote.
        String picture = server.find("questions", "id", "4").getAsJsonArray("pic_urls").get(0).getAsString();
        try (InputStream in = new URL(picture).openStream()) {
            assertEquals(7, in.readAllBytes().length);
        }

        ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View mine = fragment(screen, QuestionFragment.class).getView();
        waitFor(() -> texts(mine).contains("图里这个节点怎么做？"));

        MyQuestionsActivity list = launch(MyQuestionsActivity.class, null);
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("图里这个节点怎么做？"));
        // With rows present, the list's empty-state view stays gone.
        assertEquals(View.GONE, list.findViewById(R.id.shoucang).getVisibility());

        MyQuestionActivity again = launch(MyQuestionActivity.class, null);
        View all = fragment(again, AllQuestionFragment.class).getView();
        waitFor(() -> texts(all).contains("图里这个节点怎么做？"));
        ((RecyclerView) all.findViewById(R.id.recyclerView)).scrollToPosition(2);
        assertTrue(texts(all).contains("李同学"));
    }

    @Test
    public void emptyQuestionIsRefused() {
        signIn(PHONE);
        MyQuestionActivity screen = launch(MyQuestionActivity.class, null);
        fragment(screen, AskQuestionFragment.class).getView().findViewById(R.id.submit).performClick();
        assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(3, server.list("questions").size());
    }

    @Test
    public void loadMorePagesTheLists() {
        signIn(PHONE);
        // Twenty more questions for student 1 make 23 in all, more than the fifteen-row first
        // page.
        for (int i = 1; i <= 20; i++) {
            addQuestion(1, "第" + i + "题");
        }
        MyQuestionsActivity mine = launch(MyQuestionsActivity.class, null);
        RecyclerView rv = mine.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() > 15);
        // fifteen rows and the load-more footer
        assertEquals(16, rv.getAdapter().getItemCount());
        scrollToEnd(rv);
        // After load-more, more than 22 items means rows beyond the first fifteen have arrived;
        // scrolling to the last one then shows a seeded question from that page.
        waitFor(() -> rv.getAdapter().getItemCount() > 22);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        assertTrue(texts(rv).contains("工程量清单漏项时合同价款如何调整？"));

        MyQuestionActivity screen = launch(MyQuestionActivity.class, null);
        View all = fragment(screen, AllQuestionFragment.class).getView();
        RecyclerView allRows = all.findViewById(R.id.recyclerView);
        // 第20题 is among the first page of the all-questions list, so the first page has loaded
        // before scrolling.
        waitFor(() -> texts(all).contains("第20题"));
        scrollToEnd(allRows);
        // 23 questions in all: the second page brings the last eight after the first fifteen
        waitFor(() -> allRows.getAdapter().getItemCount() > 23);
        settle();
        // the next page is added below the rows read so far, which stay where they were
        assertTrue(((LinearLayoutManager) allRows.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        allRows.scrollToPosition(allRows.getAdapter().getItemCount() - 1);
        assertTrue(texts(allRows).contains("双代号网络图中总时差最小的线路就是关键线路吗？"));
        // The footer shows its no-more text once the last page has come in.
        assertTrue(texts(allRows).contains(app().getString(R.string.x_recycler_more_not)));
    }

    @Test
    public void everybodysQuestionsAskAgainForAPageThatFailed() {
        signIn(PHONE);
        for (int i = 1; i <= 20; i++) {
            addQuestion(1, "第" + i + "题");
        }
        View all = fragment(launch(MyQuestionActivity.class, null), AllQuestionFragment.class).getView();
        RecyclerView rows = all.findViewById(R.id.recyclerView);
        waitFor(() -> texts(all).contains("第20题"));
        // While SERVER points at port 1, the load-more request at the end fails. After the port is
        // restored, scrolling up 300 pixels and back down fires load-more again for the same page.
        System.setProperty(ApiServiceManager.SERVER, "http://127.0.0.1:1");
        scrollToEnd(rows);
        System.setProperty(ApiServiceManager.SERVER, "http://127.0.0.1:" + server.port());
        rows.scrollBy(0, -300);
        scrollToEnd(rows);
        waitFor(() -> rows.getAdapter().getItemCount() > 23);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        assertTrue(texts(rows).contains("双代号网络图中总时差最小的线路就是关键线路吗？"));
    }

    @Test
    public void myQuestionsAskAgainForAPageThatFailed() {
        signIn(PHONE);
        for (int i = 1; i <= 20; i++) {
            addQuestion(1, "第" + i + "题");
        }
        MyQuestionsActivity mine = launch(MyQuestionsActivity.class, null);
        RecyclerView rv = mine.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 16);
        System.setProperty(ApiServiceManager.SERVER, "http://127.0.0.1:1");
        scrollToEnd(rv);
        // Position 15 is the load-more footer; the failed request hides it.
        View footer = rv.getLayoutManager().findViewByPosition(15);
        waitFor(() -> footer.getVisibility() != View.VISIBLE);
        System.setProperty(ApiServiceManager.SERVER, "http://127.0.0.1:" + server.port());
        // Going back to the top and settling lets a second scroll to the end fire a fresh
        // load-more.
        rv.scrollToPosition(0);
        settle();
        scrollToEnd(rv);
        // the second page: all 22 of the student's questions and the footer
        waitFor(() -> rv.getAdapter().getItemCount() == 23);
    }

    @Test
    public void photoScreenShowsThePictureAtItsPosition() {
        // Position 1 of three pictures; the title shows it one-based with the total, as 2/3.
        Intent intent = new Intent().putStringArrayListExtra("list",
                new ArrayList<>(Arrays.asList("127.0.0.1/a.png", "127.0.0.1/b.png", "127.0.0.1/c.png")))
                .putExtra("currentPosition", 1).putExtra("type", 1);
        PhotoViewActivity viewer = launch(PhotoViewActivity.class, intent);
        assertEquals("2/3", ((TextView) viewer.findViewById(R.id.toolbar_title)).getText().toString());
        viewer.findViewById(R.id.im_back).performClick();
        assertTrue(viewer.isFinishing());
    }
}
