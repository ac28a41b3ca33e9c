/*
 * Each page reads its question from DoExerciseActivity's static list at the position given to the
 * constructor. The options go into a ListView whose choice mode follows t_type, and boxes are
 * pre-checked from the first logged answer. On each tap, the checked keys are joined, saved back
 * onto the question as its log, and added to the static set of answered ids. The same tap then
 * sends the answer through add with a right-or-wrong flag. The static helpers count and clear that
 * set for all pages together.
 */
package io.student.youwan.fragment.bank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.student.youwan.R;
import io.student.youwan.activity.youbank.DoExerciseActivity;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.QuestionPresenter.BankAddPresenter;
import io.student.youwan.util.LogUtils;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youbean.ChaperBean;
import io.student.youwan.youbean.RegistBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * One page of the exercise pager: the question at index of DoExerciseActivity.list. Each choice
 * sends the checked option keys as the answer.
 */
public class QuestionItemFragment extends Fragment implements Contract.BaseView {
    /**
     * Indexed by t_type. A type outside 0 to 4 gets an empty label.
     */
    private static final String[] TYPES = {"(单选题)", "(多选题)", "(判断题)", "(配伍选择题)", "(不定项)"};
    /** The ids of the questions answered. */
    private static HashSet<String> map = new HashSet<>();
    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it at 0.
     */
    int index;
    private BankAddPresenter bankAddPresenter;

    public QuestionItemFragment() {
    }

    public QuestionItemFragment(int position) {
        this.index = position;
    }

    /**
     * Posts one answer with tid, answer and tf, plus cid, sid and nid read from preferences under
     * addcid, addsid and addnid, and the token as Authorization. Each call creates a new presenter
     * and stores it in the field.
     */
    public void add(int tid, String anser, int tf) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(getContext());
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", sp.getSP("token"));
        Map<String, Object> params = new HashMap<>();
        params.put("tid", tid);
        params.put("cid", sp.getSP("addcid"));
        params.put("sid", sp.getSP("addsid"));
        params.put("nid", sp.getSP("addnid"));
        params.put("answer", anser);
        params.put("tf", tf);
        bankAddPresenter = new BankAddPresenter(this);
        bankAddPresenter.addCourse(params, header);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_question, container, false);
        ListView lv = view.findViewById(R.id.lv_options);
        // Reads the shared static list directly, so that list must be filled and index must fall
        // inside it before this view is built.
        ChaperBean.DateBean.ListBean question = DoExerciseActivity.list.get(index);
        int type = question.getT_type();
        // For example, t_type 1 picks the second label, and index 4 numbers the question 5.
        String label = type >= 0 && type < TYPES.length ? TYPES[type] : "";
        ((TextView) view.findViewById(R.id.tv_description)).setText(label + (index + 1) + ".  " + question.getT_name());
        List<ChaperBean.DateBean.ListBean.TextBean> options = question.getText();
        List<String> rows = new ArrayList<>();
        for (ChaperBean.DateBean.ListBean.TextBean option : options) {
            rows.add(option.getT_selec() + ".  " + option.getT_ques());
        }
        // Types 0 and 2 use single choice; every other value, including one with no label, uses
        // multiple choice.
        boolean single = type == 0 || type == 2;
        lv.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        lv.setAdapter(new ArrayAdapter<>(getContext(), single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, rows));
        List<ChaperBean.DateBean.ListBean.LogBean> log = question.getLog();
        // Each option whose key occurs in the first logged answer is checked. With a logged answer
        // "AC" and keys A, B and C, only A and C start checked.
        String before = log != null && log.size() > 0 ? log.get(0).getTlog_answer() : "";
        for (int i = 0; i < options.size(); i++) {
            lv.setItemChecked(i, before != null && before.contains(options.get(i).getT_selec()));
        }
        // Runs after the ListView has already toggled the tapped row, so isItemChecked gives the
        // new state.
        lv.setOnItemClickListener((parent, row, position, id) -> {
            // Keys are joined in option order, not tap order, so checking C and then A gives "AC".
            StringBuilder answer = new StringBuilder();
            for (int i = 0; i < options.size(); i++) {
                if (lv.isItemChecked(i)) {
                    answer.append(options.get(i).getT_selec());
                }
            }
            ChaperBean.DateBean.ListBean.LogBean given = new ChaperBean.DateBean.ListBean.LogBean();
            given.setTlog_answer(answer.toString());
            // Replacing the log means that if this page is built again, it pre-checks the new
            // answer.
            question.setLog(Collections.singletonList(given));
            // Goes into the static set, so several taps on one question count once.
            map.add(question.getT_id() + "");
            // tf is 1 only when the joined keys exactly equal the question's t_selec. "AC" against
            // "AC" gives 1; "A" against "AC" gives 0.
            add(question.getT_id(), answer.toString(), answer.toString().equals(question.getT_selec()) ? 1 : 0);
        });
        return view;
    }

    /**
     * Returns the number of distinct question ids answered since the last clear.
     */
    public static int getCheckedItemIds() {
        return map.size();
    }

    public static HashSet<String> getMap() {
        return map;
    }

    /**
     * The set is static and shared by every page, so it keeps growing until this is called.
     */
    public static void clear() {
        map.clear();
    }

    @Override
    public void onScuess(Object data) {
        // Only a failed add is shown to the student; a successful one gives no feedback.
        if (data instanceof RegistBean && ((RegistBean) data).getErr() != 0) {
            ToastUtil.showText(getContext(), ((RegistBean) data).getMsg());
        }
    }

    @Override
    public void onFaile(String err) {
        LogUtils.e(err);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bankAddPresenter != null) {
            bankAddPresenter.stop();
        }
    }
}
