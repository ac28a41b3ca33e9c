/*
 * Groups the base view and presenter interfaces under one holder.
 */
package io.student.youwan.presenter;

public interface Contract {
    //基类View
    interface BaseView extends IView {
    }

    //基类Presenter
    interface BasePresenter extends IPresenter {
    }
}
