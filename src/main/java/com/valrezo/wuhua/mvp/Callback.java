/*
 * Hooks that the models in this package call to report a finished request.
 */
package com.valrezo.wuhua.mvp;

public interface Callback<T> {
    void onSuccess(String message, T data);
    void onError();
    void onComplete();
    void onFailure(String msg);
}
