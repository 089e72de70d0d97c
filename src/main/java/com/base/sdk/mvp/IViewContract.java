/*
 * Declares the calls a page view must answer: the loading dialog, toasts, error and no-data
 * states, the end of paging, context and closing.
 */
package com.base.sdk.mvp;

import android.content.Context;

public interface IViewContract {

    interface IRefreshView {
        void showLoading(String text);

        void showLoading();

        void hideLoading();

        void showToast(String msg);

        void showErr();

        void notDate(boolean status);

        void enableNoMore(boolean status);

        Context getContext();

        void close();
    }
}
