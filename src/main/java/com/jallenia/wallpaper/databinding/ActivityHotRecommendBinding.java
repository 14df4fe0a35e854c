/*
 * Abstract binding that keeps final references to the six views of the hot recommend screen. A
 * subclass finds the views and passes them to the protected constructor. The constructor gives the
 * binding component, root and local field count to ViewDataBinding, then stores each view.
 */
package com.jallenia.wallpaper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the views of the hot recommend layout for ActivityHotRecommendBindingImpl, which locates them.
 */
public abstract class ActivityHotRecommendBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final TextView tvStatic;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTrends;

    /**
     * This is an androidx ViewPager2, so its pages come from a RecyclerView-style adapter.
     */
    @NonNull
    public final ViewPager2 viewPager;

    protected ActivityHotRecommendBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ImageView backButton,
            RelativeLayout titleBar,
            TextView tvStatic,
            TextView tvTitle,
            TextView tvTrends,
            ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        // Views are stored exactly as passed: @NonNull is an annotation only and does not reject a
        // null argument at runtime.
        this.backButton = backButton;
        this.titleBar = titleBar;
        this.tvStatic = tvStatic;
        this.tvTitle = tvTitle;
        this.tvTrends = tvTrends;
        this.viewPager = viewPager;
    }
}
