/*
 * Presenter contract with a single no-argument start method.
 */
package io.student.youwan.presenter;

public interface IPresenter {
    void start();
}
