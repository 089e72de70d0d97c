/*
 * Abstract base for fragments that report loading, toasts and an empty-data marker to a presenter
 * through IViewContract.IRefreshView. onCreateView takes the root view from getContentView, takes
 * mContext from that view if it is unset, runs initFragment, then looks up the "not_data" view, so
 * the returned layout must contain it. The progress dialog is built on the first showLoading and
 * reused after that. mFragmentHasLoad becomes true on the first onResume and is never reset here.
 */
package com.base.sdk.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.base.sdk.mvp.IViewContract;
import com.base.sdk.util.MResource;

public abstract class BaseFirstFragment extends Fragment implements IViewContract.IRefreshView {

    protected Context mContext;
    public View mContentView;
    private Dialog mProgress;
    private TextView mTipView;
    protected boolean mFragmentHasLoad = false;
    private TextView notDataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Subclasses build the root view themselves; the inflater and container passed in are
            // not used.
            mContentView = getContentView();
            if (mContentView != null && mContext == null) {
                mContext = mContentView.getContext();
            }
            initFragment();
            initView();
            return mContentView;
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown after printing, so the failure still reaches the fragment machinery.
            throw e;
        }
    }

    private void initView() {
        notDataView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "not_data"));
    }

    /**
     * Walks ContextWrapper base contexts recursively until it finds an Activity, and returns null
     * when the chain ends without one.
     */
    private Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else {
            return context instanceof ContextWrapper ? this.scanForActivity(((ContextWrapper) context).getBaseContext()) : null;
        }
    }

    public abstract void firstLoadData();

    public abstract void initFragment();

    public abstract View getContentView();

    @Override
    public void onResume() {
        super.onResume();
        mFragmentHasLoad = true;
    }

    @Override
    public void showLoading(String text) {
        // The dialog is created only once; later calls only replace the tip text and show it
        // again.
        if (mProgress == null) {
            createDialog(mContext);
        }
        showProgress(text);
    }

    @Override
    public void showLoading() {
        if (mProgress == null) {
            createDialog(mContext);
        }
        showProgress("加载中...");
    }

    private void createDialog(Context context) {
        mProgress = new Dialog(context, MResource.getIdByName(context,"style","base_style_customDialog"));
        View v = LayoutInflater.from(context)
                .inflate(MResource.getIdByName(context,"layout", "base_fragment_progress_dialog"), null);
        // The user cannot cancel it with back or an outside touch, so only hideLoading closes it.
        mProgress.setCancelable(false);
        mProgress.setCanceledOnTouchOutside(false);

        mTipView = v.findViewById(MResource.getIdByName(context,"id","id_progress_tv_tip"));
        mProgress.setContentView(v);
    }

    /**
     * 显示
     */
    private void showProgress(final String text) {
        this.mTipView.setText(text);
        this.mProgress.show();
    }

    /**
     * 不显示
     */
    private void dismissProgress() {
        // This check makes hideLoading do nothing before any showLoading or when the dialog is
        // already hidden.
        if (this.mProgress != null && this.mProgress.isShowing()) {
            this.mProgress.dismiss();
        }
    }

    public abstract void closePageFragment();

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErr() {
    }

    @Override
    public void notDate(boolean status) {
        // INVISIBLE rather than GONE keeps the view's space in the layout.
        notDataView.setVisibility(status ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public void enableNoMore(boolean status) {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void close() {
        getActivity().finish();
    }

}
