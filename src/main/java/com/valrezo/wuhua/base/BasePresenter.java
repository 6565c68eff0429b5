/*
 * Holds one attached view between attachView and detachView. The toast and loading helpers forward
 * calls only while a view is attached, so calls made after detachView, for example from a late
 * reply, do nothing.
 */
package com.valrezo.wuhua.base;

public abstract class BasePresenter<V extends BaseView> {
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    protected V getView() {
        return mView;
    }

    protected boolean isViewAttached() {
        return mView != null;
    }

    protected void showToast(String msg) {
        if (isViewAttached()) {
            mView.showToast(msg);
        }
    }

    protected void showLoading() {
        if (isViewAttached()) {
            mView.showLoading();
        }
    }

    protected void hideLoading() {
        if (isViewAttached()) {
            mView.hideLoading();
        }
    }
}
