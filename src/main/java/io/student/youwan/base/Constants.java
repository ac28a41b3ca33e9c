/*
 * Holds the app's shared string keys, base URLs and a few mutable static slots in one place. Any
 * class can read or assign these fields directly; nothing here synchronizes them. Most non-final
 * String fields are key names, read elsewhere as map or preference keys, while the static view and
 * activity slots keep whichever reference was assigned last.
 */
package io.student.youwan.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class Constants {
    public static final String HTTP = "http://";
    public static final String HTTPS = "https://student.api.eduapp.example/";
    public static final String H5Load ="http://topic.eduapp.example/?";
    /**
     * Mutable counter shared by every reader; it starts at 0 and is changed only by outside code.
     */
    public static int DOWNLOADING = 0;
    /**
     * Static slot for an activity; it keeps whichever instance was assigned most recently until it
     * is replaced.
     */
    public static AppCompatActivity Activity;
    public static String DOWNYEAR = "year";
    public static String STUSELECTPRO = "stuProId";
    public static String STUSELECT = "stuSelectId";
    public static String PROSELECTNAME = "proSelectName";
    public static String SUBJECT = "subjectId";
    public static String PROJECTLIST = "projectlist";
    public static String trialPid = "trialPid";//体验课pid
    public static String trial = "trial";//体验课标志
    public static String stu = "stu";  //学生标志
    public static String SHOWdirect = "SHOWdirect";
    public static String UPDATEANDROID = "updateAndroid";
    public static final String BASEURL = "https://student.api.eduapp.example/";
    public static final String XIEYI = "http://student.eduapp.example/xieyiH5/";

    public static final String Upload = "https://dept.api.partner.example/";
    public static String AGREE = "agree";
    public static String AGREEINDEX = "agreeindex";
    public static String PHONE = "4000000000";
    /**
     * Accepts exactly 11 digits with a leading 1: "13800000000" matches, while "2380000000" or a
     * 12-digit string does not.
     */
    public static final String regExp = "^(1)\\d{10}$";
    public static String hostError="eduapp";
    public static String downloadingProName="downloadingName";
    public static String downloadingProId="downloadingProId";
    public static String downloadingSelectId="downloadingSelectId";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Static handles to tab and pager widgets, so other classes can reach them without holding
     * their own references; each is null until assigned.
     */
    public static TabLayout PAGER;
    public static ViewPager ORDERPAGER;
    public static FragmentTabHost TAB_HOST;
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";
}
