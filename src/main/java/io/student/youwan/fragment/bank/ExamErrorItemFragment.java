/*
 * Renders one page of a wrong-answer review. The page index picks an item from
 * CheckErrorParsingActivity.list. onCreateView fills in the question title, the correct answer,
 * the analysis and the user's answer, then attaches a CheckErrorListAdapter to the option list.
 * The item's first topic entry supplies the texts and the question type, and the type picks a
 * coloured label and the list's choice mode. The option ListView, the current item and the
 * selected-id set are static, so every page shares them; the static getters and clear work on
 * whatever the most recent page left there. add reads ids from shared preferences and builds
 * header and parameter maps for an answer.
 */
package io.student.youwan.fragment.bank;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.student.youwan.R;
import io.student.youwan.activity.youbank.CheckErrorParsingActivity;
import io.student.youwan.presenter.Contract;
import io.student.youwan.util.LogUtils;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.youadapter.CheckErrorListAdapter;
import io.student.youwan.youbean.ExamWrongBean;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youwanview.NoScrollListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ExamErrorItemFragment extends Fragment implements Contract.BaseView {

    /**
     * Set by the position constructor, which also keeps it in the arguments, so a page the
     * framework recreates through the empty constructor gets it back in onCreateView.
     */
    int index;//第几页
    /**
     * Only set from the first topic entry, so an item without topics keeps 0 and is shown as
     * single choice.
     */
    private int questionType;
    private String nid;
    private String sid;
    private String cid;
    private String token;
    private CheckErrorListAdapter adapter;//适配器
    /**
     * Static: each onCreateView replaces it, so clear() acts on the list of the page created last.
     */
    private static NoScrollListview lv;//带*cb选框的listview
    private int tf;
    /**
     * Static as well, so every page creation overwrites it with that page's item.
     */
    private static ExamWrongBean.DataBean.ListBean questionBean;
    LocalBroadcastManager mLocalBroadcastManager;// 定义一个广播
    private static StringBuffer sb = null;
    /**
     * Shared by all instances; getMap hands out this live set, so callers that add ids change what
     * getCheckedItemIds counts.
     */
    private static HashSet<String> map = new HashSet<String>();
    private static List<Integer> numlist = new ArrayList<>();


    public ExamErrorItemFragment() {
        // Required empty public constructor
    }

    public ExamErrorItemFragment(int position) {
        this.index = position;
        Bundle args = new Bundle();
        args.putInt("index", position);
        setArguments(args);
    }

    /**
     * Reads the ids saved under the add* keys and the token, and pairs them with the caller's tid,
     * answer and tf in request maps.
     */
    public void add(int tid, String anser,int tf) {

        nid = SharedPreferencesUtil.getInstance(getContext()).getSP("addnid");
        sid = SharedPreferencesUtil.getInstance(getContext()).getSP("addsid");
        cid = SharedPreferencesUtil.getInstance(getContext()).getSP("addcid");
        token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        params.put("tid", tid);
        params.put("cid", cid);
        params.put("sid", sid);
        params.put("nid", nid);
        Log.e("Tag", "QuestionItemFragment: " + nid + "--" + sid + "==" + cid);
        params.put("answer", anser);
        params.put("tf", tf);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        View view = inflater.inflate(R.layout.pager_items, container, false);//加载页面
        Bundle args = getArguments();//获取数据
        // Without arguments, index keeps whatever value the constructor gave it.
        if (args != null) index = args.getInt("index");
        lv = view.findViewById(R.id.lv_options);//checklistview
        TextView description = view.findViewById(R.id.tv_description);//问题描述
        TextView right_answer = view.findViewById(R.id.right_answer);//正确答案
        TextView analysis = view.findViewById(R.id.analysis);//解析
        TextView you_answer = view.findViewById(R.id.you_answer);//你的答案
        // index must lie within CheckErrorParsingActivity.list, or get throws
        // IndexOutOfBoundsException.
        questionBean = CheckErrorParsingActivity.list.get(index);//获取对应的问题
        //查询答案解析//查询正确答案//获取问题类别（单选 or 多选）//查询出问题
        if (questionBean.getTopic() != null && questionBean.getTopic().size() > 0) {
            // Only the first topic entry is read; t_answer goes to the analysis view and t_selec
            // to the correct-answer view.
            analysis.setText(questionBean.getTopic().get(0).getT_answer());
            right_answer.setText(questionBean.getTopic().get(0).getT_selec());
            description.setText(questionBean.getTopic().get(0).getT_name());
            questionType = questionBean.getTopic().get(0).getT_type();
        }

        //你的答案
        if (!TextUtils.isEmpty(questionBean.getTlog_answer())) {
            // A null or empty logged answer shows "-" instead.
            you_answer.setText(questionBean.getTlog_answer());
        } else {
            you_answer.setText("-");
        }
        // The adapter receives lv and the bean as well as the option texts.
        adapter = new CheckErrorListAdapter(getActivity(), questionBean.getText(), lv, questionBean);//分别按顺序加载对应的holder
        lv.setAdapter(adapter);//加载适配器
        sb = new StringBuffer();
        //根据题目类型判断是单选题还是多选题
        if (questionType == 0) {//单选
            // The label is 5 characters long, so the span 0..5 colours only the label; for index
            // 2, "3.  " and the title follow it uncoloured.
            SpannableStringBuilder builder = new SpannableStringBuilder("(单选题)");
            //ForegroundColorSpan 为前景色，这里是文字颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.lan));
            //SpannableStringBuilder 字体颜色
            builder.setSpan(colorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (questionBean.getTopic() != null && questionBean.getTopic().size() > 0) {
                // Without a topic only the label is shown, and it replaces the plain title set
                // earlier.
                builder.append(index + 1 + ".  " + questionBean.getTopic().get(0).getT_name());
            }
            Log.e("tag", "onCreateView: " + (index + 1) + "==" + builder);
            description.setText(builder);
            // Only type 0 gets single choice; types 1 to 4 all switch the list to multiple choice.
            lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);//设置单选
        } else if (questionType == 1) {
            SpannableStringBuilder builder = new SpannableStringBuilder("(多选题)");
            //ForegroundColorSpan 为前景色，这里是文字颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.lan));
            //SpannableStringBuilder 字体颜色
            builder.setSpan(colorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (questionBean.getTopic() != null && questionBean.getTopic().size() > 0) {
                builder.append(index + 1 + ".  " + questionBean.getTopic().get(0).getT_name());
            }
            description.setText(builder);
            lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);//设置多选
        } else if (questionType == 2) {//判断
            SpannableStringBuilder builder = new SpannableStringBuilder("(判断题)");
            //ForegroundColorSpan 为前景色，这里是文字颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
            //SpannableStringBuilder 字体颜色
            builder.setSpan(colorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (questionBean.getTopic() != null && questionBean.getTopic().size() > 0) {
                builder.append(index + 1 + ".  " + questionBean.getTopic().get(0).getT_name());
            }
            description.setText(builder);
            lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);//设置多选
        } else if (questionType == 3) {//配伍
            SpannableStringBuilder builder = new SpannableStringBuilder("(配伍选择题)");
            //ForegroundColorSpan 为前景色，这里是文字颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.lan));
            //SpannableStringBuilder 字体颜色
            builder.setSpan(colorSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (questionBean.getTopic() != null && questionBean.getTopic().size() > 0) {
                builder.append(index + 1 + ".  " + questionBean.getTopic().get(0).getT_name());
            }
            description.setText(builder);
            lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);//设置多选
        } else if (questionType == 4) {//不定项
            SpannableStringBuilder builder = new SpannableStringBuilder("(不定项)");
            //ForegroundColorSpan 为前景色，这里是文字颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.lan));
            //SpannableStringBuilder 字体颜色
            builder.setSpan(colorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (questionBean.getTopic() != null && questionBean.getTopic().size() > 0) {
                builder.append(index + 1 + ".  " + questionBean.getTopic().get(0).getT_name());
            }
            description.setText(builder);
            lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);//设置多选
        }
        // Any other type keeps the plain title and the list's default choice mode.
        return view;
    }


    //获取选中条目的个数
    public static int getCheckedItemIds() {

        // Counts the shared set, not this page's checked rows.
        return map.size();
    }

    //获取选中的id集合
    public static HashSet<String> getMap() {
        return map;
    }


    //清空数据的方法
    public static void clear() {
        // Empties the shared id set and unchecks the rows of the last-bound list.
        if (map != null) {
            map.clear();
        }
        if (lv != null) {
            lv.clearChoices();
        }

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onScuess(Object data) {
        // Only RegistBean replies are looked at.
        if (data instanceof RegistBean) {
            RegistBean bean = (RegistBean) data;
            bean.getMsg();
        }
    }

    @Override
    public void onFaile(String err) {
        // Failures are only logged; the page does not change.
        LogUtils.e(err);

    }
}
