/*
 * Shared base of the question tests, run on a phone-sized screen. settle advances the main looper
 * by 100 ms, and texts and fragment call it first so each read sees the latest layout. addQuestion
 * appends records straight to the server's questions list. pickPicture answers the picture picker
 * through Robolectric's activity shadow, scrollToEnd reaches a list's load-more, and nextStartedOf
 * skips started intents until one targets the wanted class.
 */
package io.student.youwan.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.student.youwan.AppTest;
import io.student.youwan.R;

/**
 * Helpers of the questions tests: finding pages and texts, scrolling lists, picking a picture.
 * A phone-sized screen, so that a list under a form has room for rows.
 */
@Config(qualifiers = "w360dp-h640dp")
public abstract class QuestionsBase extends AppTest {
    protected static final String PHONE = "13800000001";

    /**
     * The id is 100 plus the current list size, so with three seeded questions the first added one
     * gets 103 and each later one is one higher. "at" also grows by one per record. The record has
     * no pictures, no replies and no new-reply flag.
     */
    protected void addQuestion(int stuId, String content) {
        JsonArray questions = server.list("questions");
        JsonObject q = new JsonObject();
        q.addProperty("id", 100 + questions.size());
        q.addProperty("stu_id", stuId);
        q.addProperty("title", content);
        q.addProperty("content", content);
        q.add("pic_urls", new JsonArray());
        q.addProperty("at", 1767400000 + questions.size());
        q.add("reps", new JsonArray());
        q.addProperty("new_reply", false);
        questions.add(q);
    }

    /** Taps the form's add-picture button and answers the picker with a small file. */
    protected static void pickPicture(FragmentActivity activity, View form) throws IOException {
        // The click must start an activity for result with ACTION_GET_CONTENT. That request is
        // then answered with RESULT_OK and the URI of a local file.
        form.findViewById(R.id.add_image).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Writes a seven-byte temporary .png file; QuestionsTest later fetches the uploaded copy
        // and expects those seven bytes.
        File png = File.createTempFile("board", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // the uploaded picture's address is loaded into the form
        ImageView image = form.findViewById(R.id.image);
        // The wait ends once Glide has put its view-target tag on the form's image view.
        waitFor(() -> image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null);
    }

    /**
     * Settles first, then looks through the activity's fragments and one level of their child
     * fragments in manager order, returning the first instance of cls. Deeper nesting is not
     * searched, and no match fails the test.
     */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        settle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(child)) {
                    return cls.cast(child);
                }
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Takes started intents one by one and discards those aimed elsewhere; if they run out before
     * cls is found, assertNotNull fails the test.
     */
    protected static Intent nextStartedOf(Class<?> cls) {
        Intent intent;
        do {
            intent = nextStarted();
            assertNotNull(intent);
        } while (!cls.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Drags the list to its end, as a finger would: the list's load-more fires there. */
    protected static void scrollToEnd(RecyclerView rv) {
        // Twenty settles of 100 ms each give the smooth scroll two seconds of looper time to reach
        // the last row and for its load-more request to return.
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 20; i++) {
            settle();
        }
    }

    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The texts shown under view (not those typed into fields). */
    protected static List<String> texts(View view) {
        settle();
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // EditText extends TextView, so it is excluded explicitly. Texts are trimmed, so contains
        // checks ignore surrounding spaces.
        if (view instanceof TextView && !(view instanceof EditText)) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        // Descends depth-first in child order, so texts come out in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
