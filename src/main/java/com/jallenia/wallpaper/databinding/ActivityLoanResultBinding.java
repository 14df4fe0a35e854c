/*
 * Abstract binding that keeps final references to the loan result screen's views: a result block
 * with amount, result and tips labels, a list and a title bar. The protected constructor hands the
 * binding component, root and local field count to ViewDataBinding and then stores each view.
 */
package com.jallenia.wallpaper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the loan result layout for ActivityLoanResultBindingImpl, which locates them.
 */
public abstract class ActivityLoanResultBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llResult;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final TextView tvTips;

    /**
     * A RecyclerView shows no rows until its user sets both a layout manager and an adapter.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout titleBar;

    /**
     * Arguments map to fields in declaration order; callers must keep that order.
     */
    protected ActivityLoanResultBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            LinearLayout llResult,
            ImageView ivBack,
            TextView tvAmount,
            TextView tvResult,
            TextView tvTips,
            RecyclerView recyclerView,
            RelativeLayout titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llResult = llResult;
        this.ivBack = ivBack;
        this.tvAmount = tvAmount;
        this.tvResult = tvResult;
        this.tvTips = tvTips;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
}
