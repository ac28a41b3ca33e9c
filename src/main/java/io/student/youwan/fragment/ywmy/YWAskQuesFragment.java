/*
 * Lets the student ask a question. initData starts a NewAskQuestionPresenter. Its replies arrive
 * in onScuess, where the subject list fills the spinner. A picked picture comes back in
 * onActivityResult and is uploaded; the returned URL is kept in picUrl and shown. submit checks
 * the form, then posts the chosen subject's id, the title, the text and the picture list with the
 * token header. A reply with err 0 empties the form through cleartext.
 */
package io.student.youwan.fragment.ywmy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.bumptech.glide.Glide;

import io.student.youwan.R;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.fragment.question.AskQuestionFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.MyPresenter.NewAskQuestionPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youbean.ProjectBean;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.UploadFileBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Asking a question: its subject, title and text, with one picture if the student adds one.
 */
public class YWAskQuesFragment extends BaseFragment implements Contract.BaseView {
    private Spinner subject;
    private EditText title;
    private EditText content;
    private ImageView image;
    /**
     * Filled in the same order as the spinner's names, so a spinner position indexes the same
     * subject here.
     */
    private final List<ProjectBean.DataBean> projects = new ArrayList<>();
    /**
     * URL returned by the last successful upload; null means no picture is attached.
     */
    private String picUrl;
    private NewAskQuestionPresenter presenter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_yw_ask_ques;
    }

    @Override
    protected void initView(View view) {
        subject = view.findViewById(R.id.subject);
        title = view.findViewById(R.id.title);
        content = view.findViewById(R.id.content);
        image = view.findViewById(R.id.image);
        // The picker is started for this fragment, so its result comes back to this fragment's
        // onActivityResult.
        view.findViewById(R.id.add_image).setOnClickListener(v -> AskQuestionFragment.pickImage(this));
        view.findViewById(R.id.submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        presenter = new NewAskQuestionPresenter(this);
        presenter.start();
    }

    private void submit() {
        // An empty projects list, meaning subjects have not loaded, blocks sending just like a
        // blank title or text. The text is trimmed, so a field holding only spaces counts as
        // blank.
        if (projects.isEmpty() || TextUtils.isEmpty(title.getText().toString().trim())
                || TextUtils.isEmpty(content.getText().toString().trim())) {
            ToastUtil.showText(getContext(), "请选择科目并填写问题标题和内容");
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        // The spinner position is used as an index into projects, which matches because both were
        // filled from the same data in onScuess.
        body.put("pid", projects.get(subject.getSelectedItemPosition()).getId());
        body.put("title", title.getText().toString().trim());
        body.put("content", content.getText().toString().trim());
        // Always sent: empty when no picture was uploaded, otherwise holding one URL.
        List<String> pics = new ArrayList<>();
        if (picUrl != null) {
            pics.add(picUrl);
        }
        body.put("pic_urls", pics);
        HashMap<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        presenter.submitquesList(header, body);
    }

    /**
     * Empties the form, so a question left half written is not sent later.
     */
    public void cleartext() {
        // title is null before initView has run, so a call from outside at that point does
        // nothing.
        if (title == null) {
            return;
        }
        title.setText("");
        content.setText("");
        // Clearing picUrl keeps the old picture out of the next question, not just off the screen.
        picUrl = null;
        image.setImageDrawable(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick with data is handled; a cancelled pick leaves the current picture.
        if (requestCode == AskQuestionFragment.PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            MultipartBody.Part part = AskQuestionFragment.imagePart(getContext(), data.getData());
            // A null part, returned when the image could not be turned into an upload, sends
            // nothing.
            if (part != null) {
                presenter.UploadFile(part);
            }
        }
    }

    @Override
    public void onScuess(Object o) {
        // All presenter replies arrive in this one method, so each is recognised by its class.
        if (o instanceof ProjectBean && ((ProjectBean) o).getData() != null) {
            projects.clear();
            // Replaced rather than appended, so a second subject reply does not duplicate entries.
            projects.addAll(((ProjectBean) o).getData());
            List<String> names = new ArrayList<>();
            for (ProjectBean.DataBean project : projects) {
                names.add(project.getName());
            }
            subject.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, names));
        } else if (o instanceof UploadFileBean) {
            UploadFileBean bean = (UploadFileBean) o;
            if (bean.getErr() == 0) {
                // The picture appears only after the upload succeeds, so what is on screen matches
                // what will be sent.
                picUrl = bean.getData();
                Glide.with(this).load(picUrl).into(image);
            } else {
                ToastUtil.showText(getContext(), bean.getMsg());
            }
        } else if (o instanceof RegistBean) {
            ToastUtil.showText(getContext(), ((RegistBean) o).getMsg());
            // The message is shown whatever err is; only a success empties the form.
            if (((RegistBean) o).getErr() == 0) {
                cleartext();
            }
        }
    }

    @Override
    public void onFaile(String error) {
        // Every failure shows the same network message, whichever request failed.
        ToastUtil.showText(getContext(), "网络不可用，请检查网络");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.stop();
    }
}
