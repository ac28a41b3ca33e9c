/*
 * Exercises OnlineAnswerActivity as the seeded student PHONE. Its ask form and question list are
 * fragments, and tv_downloaded switches to the list. The asking test follows one question from the
 * form into the list, the picture viewer and both other question screens. The other tests cover a
 * refused empty question, a follow-up under an answer, and the red dot counting new answers, which
 * opening the list clears both on screen and on the server.
 */
package io.student.youwan.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import io.student.youwan.R;
import io.student.youwan.activity.OnlineAnswerActivity;
import io.student.youwan.activity.PhotoViewActivity;
import io.student.youwan.activity.my.MyQuestionActivity;
import io.student.youwan.activity.my.MyQuestionsActivity;
import io.student.youwan.fragment.question.AllQuestionFragment;
import io.student.youwan.fragment.ywmy.YWAskQuesFragment;
import io.student.youwan.fragment.ywmy.YWQuesListFragment;

public class OnlineAnswerTest extends QuestionsBase {

    @Test
    public void questionAskedOnlineShowsInEveryList() throws Exception {
        signIn(PHONE);
        OnlineAnswerActivity online = launch(OnlineAnswerActivity.class, null);
        View ask = fragment(online, YWAskQuesFragment.class).getView();
        Spinner subject = ask.findViewById(R.id.subject);
        // The subject spinner is filled from the server; selecting index 2 only makes sense once
        // all four entries are there.
        waitFor(() -> subject.getCount() == 4);
        subject.setSelection(2);
        // Uploads a picture first, so the question is sent with a picture address.
        pickPicture(online, ask);
        ((EditText) ask.findViewById(R.id.title)).setText("防火间距");
        ((EditText) ask.findViewById(R.id.content)).setText("厂房之间的防火间距怎么算？");
        ask.findViewById(R.id.submit).performClick();
        waitFor(() -> "提问成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cleared title shows that the form reset itself after a successful post.
        assertEquals("", ((EditText) ask.findViewById(R.id.title)).getText().toString());

        online.findViewById(R.id.tv_downloaded).performClick();
        View list = fragment(online, YWQuesListFragment.class).getView();
        waitFor(() -> texts(list).contains("厂房之间的防火间距怎么算？"));
        assertTrue(texts(list).contains("消防工程师"));
        // the seeded answer is drawn under its question
        assertTrue(texts(list).contains("是的，总时差最小的线路是关键线路，它的工期最长。"));
        // The new question is row 0. Tapping its first picture opens PhotoViewActivity at position
        // 0 with the address the server stored for the question, which gets id 4 after the three
        // seeded ones.
        View post = ((RecyclerView) list.findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(0);
        post.findViewById(R.id.image1).performClick();
        Intent photo = nextStartedOf(PhotoViewActivity.class);
        assertEquals(0, photo.getIntExtra("currentPosition", -1));
        assertEquals(server.find("questions", "id", "4").getAsJsonArray("pic_urls").get(0).getAsString(),
                photo.getStringArrayListExtra("list").get(0));

        // The same question must also reach MyQuestionsActivity and the all-questions page of
        // MyQuestionActivity, since those lists read the same server data.
        MyQuestionsActivity mine = launch(MyQuestionsActivity.class, null);
        waitFor(() -> texts(mine.getWindow().getDecorView()).contains("厂房之间的防火间距怎么算？"));
        MyQuestionActivity old = launch(MyQuestionActivity.class, null);
        View all = fragment(old, AllQuestionFragment.class).getView();
        waitFor(() -> texts(all).contains("厂房之间的防火间距怎么算？"));
    }

    @Test
    public void emptyQuestionIsRefused() {
        signIn(PHONE);
        OnlineAnswerActivity online = launch(OnlineAnswerActivity.class, null);
        View ask = fragment(online, YWAskQuesFragment.class).getView();
        // Waits until at least one subject has loaded, so that form validation, not loading,
        // decides the outcome.
        waitFor(() -> ((Spinner) ask.findViewById(R.id.subject)).getCount() > 0);
        ((EditText) ask.findViewById(R.id.title)).setText("只有标题");
        ask.findViewById(R.id.submit).performClick();
        // Only a title is filled, so the screen refuses before any request. After settling, the
        // server still holds only its three seeded questions.
        assertEquals("请选择科目并填写问题标题和内容", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(3, server.list("questions").size());
    }

    @Test
    public void followUpIsAddedUnderTheAnswer() {
        signIn(PHONE);
        OnlineAnswerActivity online = launch(OnlineAnswerActivity.class, null);
        online.findViewById(R.id.tv_downloaded).performClick();
        View list = fragment(online, YWQuesListFragment.class).getView();
        waitFor(() -> texts(list).contains("关键线路怎么找"));
        // Row 1 is the seeded question about the critical path. An empty follow-up is refused on
        // the screen first, then the typed one is sent and drawn under the answer.
        View post = ((RecyclerView) list.findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(1);
        post.findViewById(R.id.again_send).performClick();
        assertEquals("请输入追问内容", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.again_text)).setText("非关键线路呢？");
        post.findViewById(R.id.again_send).performClick();
        waitFor(() -> texts(list).contains("非关键线路呢？"));
        assertEquals("追问成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newAnswersShowAsTheRedDot() {
        signIn(PHONE);
        FragmentActivity host = home(5);
        TextView red = host.findViewById(R.id.red);
        TextView name = host.findViewById(R.id.name);
        // the count and the name come from two requests
        waitFor(() -> red.getVisibility() == View.VISIBLE && name.length() > 0);
        assertEquals("1", red.getText().toString());
        assertEquals("张同学", name.getText().toString());
        host.findViewById(R.id.online_answer).performClick();
        Intent open = nextStartedOf(OnlineAnswerActivity.class);
        // The red dot's count is passed on to OnlineAnswerActivity as the "news" extra.
        assertEquals(1, open.getIntExtra("news", 0));

        OnlineAnswerActivity online = launch(OnlineAnswerActivity.class, open);
        // The dot stays on the answer screen until the list is opened, and then it goes away at
        // once.
        assertEquals(View.VISIBLE, online.findViewById(R.id.red).getVisibility());
        online.findViewById(R.id.tv_downloaded).performClick();
        assertEquals(View.GONE, online.findViewById(R.id.red).getVisibility());
        // the list marks the answers seen
        waitFor(() -> !server.find("questions", "id", "1").get("new_reply").getAsBoolean());
    }
}
