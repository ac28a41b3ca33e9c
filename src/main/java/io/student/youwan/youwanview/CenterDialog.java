/*
 * A Dialog that stores three texts at construction and puts them into its views only in onCreate,
 * so the texts are fixed once the dialog is shown. The click listener lives in a field that is
 * read at click time, so setClicklistener works whether it is called before or after show().
 * Neither button handler here dismisses the dialog.
 */
package io.student.youwan.youwanview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import io.student.youwan.R;

/**
 * A dialog in the middle of the screen with a message and two buttons: cancel calls doProceed,
 * ok calls doSure. An empty message leaves only the buttons.
 */
public class CenterDialog extends Dialog {
    private final String msg;
    private final String cancel;
    private final String ok;
    private ClickListenerInterface clickListenerInterface;

    /**
     * type is not read: the one caller passes 1 and nothing tells what other values would mean.
     */
    public CenterDialog(Context context, String msg, String cancel, String ok, int type) {
        super(context);
        this.msg = msg;
        this.cancel = cancel;
        this.ok = ok;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_center);
        TextView message = findViewById(R.id.center_dialog_msg);
        Button cancelButton = findViewById(R.id.center_dialog_cancel);
        Button okButton = findViewById(R.id.center_dialog_ok);
        message.setText(msg);
        // GONE rather than INVISIBLE, so an empty message takes no space; TextUtils.isEmpty treats
        // null as empty too.
        message.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        cancelButton.setText(cancel);
        okButton.setText(ok);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a dialog shown without setClicklistener ignores taps.
                if (clickListenerInterface != null) {
                    clickListenerInterface.doProceed();
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doSure();
                }
            }
        });
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        void doSure();

        void doProceed();
    }
}
