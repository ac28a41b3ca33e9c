/*
 * Callback contract that takes a parsed result or an error message.
 */
package io.student.youwan.presenter;

public interface IView<T> {
    //联网成功
    void onScuess(T data);

    //联网失败回调
    void onFaile(String error);
}
