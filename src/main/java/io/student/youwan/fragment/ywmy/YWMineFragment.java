/*
 * Shows the student's own page. On every resume the presenter is asked for the personal data and
 * the red-dot count, using the saved token. onScuess tells the two replies apart by type: the name
 * goes into its view and the count into the red badge. The latest count is kept in news and passed
 * to OnlineAnswerActivity when the student opens the online questions.
 */
package io.student.youwan.fragment.ywmy;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import io.student.youwan.R;
import io.student.youwan.activity.OnlineAnswerActivity;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.MyPresenter.NewAskQuestionPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.youbean.RedStatusBean;
import io.student.youwan.youbean.nyoubean.YWPersonalBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The student's own page: their name, and the online questions with the number of new answers,
 * which the questions screen shows as its red dot.
 */
public class YWMineFragment extends BaseFragment implements Contract.BaseView {
    private TextView name;
    private TextView red;
    /**
     * Last count of new answers; it stays 0 until the first red-status reply arrives.
     */
    private int news;
    private NewAskQuestionPresenter presenter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_yw_mine;
    }

    @Override
    protected void initView(View view) {
        name = view.findViewById(R.id.name);
        red = view.findViewById(R.id.red);
        view.findViewById(R.id.online_answer).setOnClickListener(v ->
                startActivity(new Intent(getContext(), OnlineAnswerActivity.class).putExtra("news", news)));
    }

    @Override
    protected void initData() {
        presenter = new NewAskQuestionPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        // Both requests go out together and can answer in either order, which is why onScuess
        // checks the type.
        presenter.postCode(header);
        presenter.getRed(header);
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof YWPersonalBean && ((YWPersonalBean) o).getData() != null) {
            name.setText(((YWPersonalBean) o).getData().getStu_name());
        } else if (o instanceof RedStatusBean) {
            news = ((RedStatusBean) o).getData();
            red.setText(String.valueOf(news));
            // The badge shows only for a positive count; for example, 3 shows "3" and 0 hides it.
            red.setVisibility(news > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Failures are ignored, so the last name and count stay on screen.
     */
    @Override
    public void onFaile(String error) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.stop();
    }
}
