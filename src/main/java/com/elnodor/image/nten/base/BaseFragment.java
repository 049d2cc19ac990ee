package com.elnodor.image.nten.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Base of the tab pages: inflates getLayoutId, binds the ButterKnife fields, runs initView, and
 * runs lazyLoad when the page first shows and on each requestLazyLoad.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The host activity, set on attach.
     */
    protected ActivityHelper mActivity;
    private Unbinder unbinder;
    private boolean loaded;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void lazyLoad() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (ActivityHelper) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        loaded = false;
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    /**
     * Runs lazyLoad again, now if the page is showing, else when it next shows.
     */
    protected void requestLazyLoad() {
        if (isResumed()) lazyLoad();
        else loaded = false;
    }

    /**
     * Pads the view's top by the status bar height, since the pages draw under it.
     */
    protected void applyStatusBarPadding(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + QMUIStatusBarHelper.getStatusbarHeight(requireContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
