/*
 * Lets the student write a question and attach one picture, and adds the question list as a child
 * fragment. Attaching a picture takes two steps. First, pickImage opens the chooser,
 * onActivityResult turns the result into a multipart part and uploads it. Then the upload reply
 * stores the returned address in picUrl and shows a preview. submit sends the text, plus picUrl
 * when one exists. A successful submit clears the text, the preview and picUrl. Both replies
 * arrive through onScuess and are told apart by bean type.
 */
package io.student.youwan.fragment.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import io.student.youwan.R;
import io.student.youwan.base.BaseFragment;
import io.student.youwan.presenter.Contract;
import io.student.youwan.presenter.MyPresenter.AskQuestionPresenter;
import io.student.youwan.util.SharedPreferencesUtil;
import io.student.youwan.util.ToastUtil;
import io.student.youwan.youbean.RegistBean;
import io.student.youwan.youbean.UploadFileBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

/**
 * Asking a question in the older version: its text and one picture if the student adds one,
 * above everybody's questions (AllQuestionFragment).
 */
public class AskQuestionFragment extends BaseFragment implements Contract.BaseView {
    /**
     * onActivityResult matches this request code to recognise the picker's result.
     */
    public static final int PICK_IMAGE = 1;
    private EditText descs;
    private ImageView image;
    private String picUrl;
    private AskQuestionPresenter presenter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_ask_question;
    }

    @Override
    protected void initView(View view) {
        descs = view.findViewById(R.id.descs);
        image = view.findViewById(R.id.image);
        // Passes this fragment, so the chosen picture comes back to this fragment's
        // onActivityResult.
        view.findViewById(R.id.add_image).setOnClickListener(v -> pickImage(this));
        view.findViewById(R.id.submit).setOnClickListener(v -> submit());
        // Adds the list only if its container holds no fragment yet, so it is never added twice.
        if (getChildFragmentManager().findFragmentById(R.id.all_question) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.all_question, new AllQuestionFragment()).commit();
        }
    }

    @Override
    protected void initData() {
        presenter = new AskQuestionPresenter(this);
    }

    private void submit() {
        // The text is trimmed, so input of only spaces counts as empty and gets the toast.
        String text = descs.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showText(getContext(), "请输入问题内容");
            return;
        }
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", SharedPreferencesUtil.getInstance(getContext()).getSP("token"));
        Map<String, Object> params = new HashMap<>();
        params.put("blem_descs", text);
        // picUrl exists only after a successful upload; without it the request has no blem_pic
        // key.
        if (picUrl != null) {
            params.put("blem_pic", picUrl);
        }
        presenter.AddQuestion(header, params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled chooser and a missing intent.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            MultipartBody.Part part = imagePart(getContext(), data.getData());
            // imagePart has already shown its own toast when it returns null, so nothing is
            // uploaded.
            if (part != null) {
                presenter.UploadFile(part);
            }
        }
    }

    @Override
    public void onScuess(Object o) {
        if (o instanceof UploadFileBean) {
            UploadFileBean bean = (UploadFileBean) o;
            if (bean.getErr() == 0) {
                // The reply's data is kept as the picture address for the next submit and is
                // loaded into the preview with Glide.
                picUrl = bean.getData();
                Glide.with(this).load(picUrl).into(image);
            } else {
                ToastUtil.showText(getContext(), bean.getMsg());
            }
        } else if (o instanceof RegistBean) {
            // The server message is shown for any err, but only err 0 resets the form.
            ToastUtil.showText(getContext(), ((RegistBean) o).getMsg());
            if (((RegistBean) o).getErr() == 0) {
                descs.setText("");
                picUrl = null;
                image.setImageDrawable(null);
            }
        }
    }

    @Override
    public void onFaile(String error) {
        ToastUtil.showText(getContext(), "网络不可用，请检查网络");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.stop();
    }

    /**
     * Lets the student choose a picture; the fragment gets it in onActivityResult.
     */
    public static void pickImage(Fragment fragment) {
        fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
    }

    /**
     * The chosen picture as the file part of an upload, or null (with a message) if it cannot be
     * read.
     */
    public static MultipartBody.Part imagePart(Context context, Uri uri) {
        // try-with-resources closes the stream whether reading succeeds or throws.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // The whole picture is read into memory, and the request body is built from those
            // bytes.
            byte[] bytes = Okio.buffer(Okio.source(in)).readByteArray();
            // The URI's last path segment names the file, with a fixed name when the URI has none.
            String name = uri.getLastPathSegment() == null ? "image.jpg" : uri.getLastPathSegment();
            return MultipartBody.Part.createFormData("file", name, RequestBody.create(MediaType.parse("image/*"), bytes));
        } catch (IOException | RuntimeException e) {
            ToastUtil.showText(context, "图片读取失败");
            return null;
        }
    }
}
