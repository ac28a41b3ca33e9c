/*
 * Gives typed access to the two views of the download-count dialog layout, a cancel button and a
 * radio group. Callers either inflate the layout through one of the static factories or attach to
 * a view that already exists through bind. The overloads without a component fill in the default
 * binding component and then delegate to the matching deprecated overload. The actual instance is
 * created by the data binding runtime, so this abstract type only fixes the field shape.
 */
package io.student.youwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.student.youwan.R;

public abstract class DialogDownloadNumBinding extends ViewDataBinding {
    @NonNull
    public final Button cancel;
    @NonNull
    public final RadioGroup rg;

    /**
     * Receives views that the runtime has already found and stores them in final fields, so they
     * never change after construction.
     */
    protected DialogDownloadNumBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancel
        , RadioGroup rg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.rg = rg;
    }

    /**
     * Inflates R.layout.dialog_download_num into root; attachToRoot decides whether the result is
     * added to it.
     */
    @NonNull
    public static DialogDownloadNumBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogDownloadNumBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogDownloadNumBinding>inflateInternal(inflater, R.layout.dialog_download_num, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root itself.
     */
    @NonNull
    public static DialogDownloadNumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogDownloadNumBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogDownloadNumBinding>inflateInternal(inflater, R.layout.dialog_download_num, null, false, component);
    }

    /**
     * Wraps a view inflated elsewhere; the cast in the overload below fails if the runtime returns
     * a binding for a different layout.
     */
    public static DialogDownloadNumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDownloadNumBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogDownloadNumBinding)bind(component, view, R.layout.dialog_download_num);
    }
}
