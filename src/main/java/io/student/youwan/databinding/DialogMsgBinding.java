/*
 * Declares the typed binding for the message dialog layout: an enter button, a message text view,
 * and two bindable strings, title and msg. Setters are abstract, so the generated subclass decides
 * how a change marks views for refresh, while the getters here just return the stored fields. The
 * static factories either inflate R.layout.dialog_msg or bind an existing view, and the
 * non-deprecated forms pass the default component to the deprecated ones.
 */
package io.student.youwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.student.youwan.R;

public abstract class DialogMsgBinding extends ViewDataBinding {
    @NonNull
    public final Button enter;
    @NonNull
    public final TextView msg;
    /**
     * Backing fields for the two layout variables; the subclass setters write them and
     * executeBindings reads them, and both start as null.
     */
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mMsg;

    /**
     * Saves the views located by the runtime; the title view has no public field and is held only
     * by the subclass.
     */
    protected DialogMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button enter
        , TextView msg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enter = enter;
        this.msg = msg;
    }
    /**
     * Implementations must store the value and schedule a rebind; the getter below only returns
     * whatever was last stored.
     */
    public abstract void setTitle(@Nullable String title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public abstract void setMsg(@Nullable String msg);
    @Nullable
    public String getMsg() {
        return mMsg;
    }

    /**
     * Inflates into root, attaching only when attachToRoot is true.
     */
    @NonNull
    public static DialogMsgBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMsgBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogMsgBinding>inflateInternal(inflater, R.layout.dialog_msg, root, attachToRoot, component);
    }

    @NonNull
    public static DialogMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMsgBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogMsgBinding>inflateInternal(inflater, R.layout.dialog_msg, null, false, component);
    }

    /**
     * Attaches to an already inflated dialog_msg view and casts the result to this type.
     */
    public static DialogMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMsgBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogMsgBinding)bind(component, view, R.layout.dialog_msg);
    }
}
