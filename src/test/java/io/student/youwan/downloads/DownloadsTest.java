/*
 * Tests the downloads screens by writing a JSON array of video entries to downloads.json in the
 * app's files directory, creating an empty .mp4 file for each entry under the download path, and
 * then calling DownloadController.init so it reads them. Each test launches a screen, drives it
 * with clicks and main-looper idling, and checks the visible texts together with the store file
 * and the video files left on disk. Views are found by a recursive search on their exact text.
 * openSubject chains seeding, opening the course screen and clicking a subject row, and returns
 * the intent that click started.
 */
package io.student.youwan.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.utils.MultiUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.student.youwan.AppTest;
import io.student.youwan.R;
import io.student.youwan.activity.home.HomeActivity;
import io.student.youwan.activity.youcourse.YWDownloadCourseActivity;
import io.student.youwan.activity.youcourse.YWDownloadCourseListActivity;

/** The downloads screen over the video SDK stand-in's stored download list. */
public class DownloadsTest extends AppTest {

    /** Two courses, three subjects, and one video without a subject. */
    private void seedTwoCourses() throws IOException {
        // The five entries share project p1 and student 1, and the last has an empty subject id
        // and name; the grouping test expects that entry to be dropped from both the store and the
        // disk.
        JsonArray infos = new JsonArray();
        infos.add(video("静夜思", "c1", "语文", "s1", "古诗"));
        infos.add(video("春晓", "c1", "语文", "s1", "古诗"));
        infos.add(video("写景", "c1", "语文", "s2", "作文"));
        infos.add(video("三角形", "c2", "数学", "s3", "几何"));
        infos.add(video("无科目", "c2", "数学", "", ""));
        // The store is written before DownloadController.init is called, so init sees this list
        // rather than whatever was there before.
        try (FileWriter writer = new FileWriter(store())) {
            writer.write(infos.toString());
        }
        DownloadController.init();
    }

    /**
     * Builds one store entry and, as a side effect, creates the matching empty file; createNewFile
     * returns false when the file already exists, so seeding the same title twice in one test
     * fails the assertion.
     */
    private static JsonObject video(String title, String courseId, String course, String subjectId, String subject) throws IOException {
        JsonObject info = new JsonObject();
        info.addProperty("title", title);
        info.addProperty("format", ".mp4");
        info.addProperty("proId", "p1");
        info.addProperty("proTitle", "小学");
        info.addProperty("courseId", courseId);
        info.addProperty("course", course);
        info.addProperty("subjectId", subjectId);
        info.addProperty("subject", subject);
        info.addProperty("stuId", "1");
        assertTrue(file(title).createNewFile());
        return info;
    }

    /**
     * The file name is the title plus ".mp4" under MultiUtils.createDownloadPath(), which matches
     * the "format" written into every entry.
     */
    private static File file(String title) {
        return new File(MultiUtils.createDownloadPath(), title + ".mp4");
    }

    /**
     * Reads the store back and returns the titles in array order, so assertions check both which
     * entries survive and their order.
     */
    private static List<String> storedTitles() throws IOException {
        List<String> titles = new ArrayList<>();
        try (FileReader reader = new FileReader(store())) {
            for (JsonElement info : JsonParser.parseReader(reader).getAsJsonArray()) {
                titles.add(info.getAsJsonObject().get("title").getAsString());
            }
        }
        return titles;
    }

    private static File store() {
        return new File(app().getFilesDir(), "downloads.json");
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the argument, or
     * null. Callers click that view's parent, the row that holds the label.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Drains the main looper after launch so that posted work, such as binding the list, has run
     * before the test reads any views.
     */
    private static <T extends Activity> T show(Class<T> cls, Intent intent) {
        T activity = launch(cls, intent);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private Intent openSubject(String subject) throws IOException {
        seedTwoCourses();
        YWDownloadCourseActivity screen = show(YWDownloadCourseActivity.class, null);
        ((View) withText(screen.findViewById(R.id.already_download_recycler_view), subject).getParent()).performClick();
        return nextStarted();
    }

    @Test
    public void groupsDownloadsByCourseAndSubject() throws IOException {
        seedTwoCourses();
        YWDownloadCourseActivity screen = show(YWDownloadCourseActivity.class, null);

        // Expected order is each course name, then each of its subjects followed by a count. For
        // example, 古诗 holds two videos and so reads "2个视频". The subjectless video of course c2
        // adds no row.
        assertEquals(Arrays.asList("语文", "古诗", "2个视频", "作文", "1个视频", "数学", "几何", "1个视频"),
                texts(screen.findViewById(R.id.already_download_recycler_view)));
        assertEquals(Arrays.asList("静夜思", "春晓", "写景", "三角形"), storedTitles());
        assertFalse(file("无科目").exists());
    }

    @Test
    public void subjectOpensItsVideos() throws IOException {
        Intent intent = openSubject("古诗");
        assertEquals(YWDownloadCourseListActivity.class.getName(), intent.getComponent().getClassName());

        YWDownloadCourseListActivity list = show(YWDownloadCourseListActivity.class, intent);
        assertEquals("古诗", ((TextView) list.findViewById(R.id.toolbar_titles)).getText().toString());
        assertEquals(Arrays.asList("静夜思", "春晓"), texts(list.findViewById(R.id.collect_course_list_recycler_view)));
    }

    @Test
    public void deleteRemovesEntryAndFile() throws IOException {
        YWDownloadCourseListActivity list = show(YWDownloadCourseListActivity.class, openSubject("古诗"));
        View videos = list.findViewById(R.id.collect_course_list_recycler_view);

        // The toolbar's right button enters edit mode, and clicking one row then selects it, so
        // the delete button reads "删除(1)".
        click(list, R.id.toolbar_right_test);
        ((View) withText(videos, "静夜思").getParent()).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("删除(1)", ((TextView) list.findViewById(R.id.collect_course_list_rl_alltext)).getText().toString());
        click(list, R.id.collect_course_list_rl_alltext);

        // After the delete, the list, the file and the store each lose the entry while other
        // subjects' entries stay; the empty panel stays hidden because one video remains.
        assertEquals(Arrays.asList("春晓"), texts(videos));
        assertFalse(file("静夜思").exists());
        assertEquals(Arrays.asList("春晓", "写景", "三角形"), storedTitles());
        assertEquals(View.GONE, list.findViewById(R.id.already_download_rl).getVisibility());

        // Second round: edit mode, the other edit button, then delete. This removes the last video
        // of the subject, so its file is gone and the empty panel shows.
        click(list, R.id.toolbar_right_test);
        click(list, R.id.collect_course_list_rl_text);
        click(list, R.id.collect_course_list_rl_alltext);
        assertFalse(file("春晓").exists());
        assertEquals(View.VISIBLE, list.findViewById(R.id.already_download_rl).getVisibility());
    }

    @Test
    public void emptyStateLeadsToCoursesTab() {
        // No entries are seeded in this test before init, and the screen is expected to show its
        // empty panel.
        DownloadController.init();
        YWDownloadCourseActivity screen = show(YWDownloadCourseActivity.class, null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.already_download_rl).getVisibility());

        click(screen, R.id.already_download_empty_btn);
        Intent intent = nextStarted();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so a missing "tab" extra fails the check; the downloads
        // screen must also be finishing after it starts HomeActivity.
        assertEquals(2, intent.getIntExtra("tab", 0));
        assertTrue(screen.isFinishing());
    }
}
