/*
 * Abstract binding that keeps final references to the image preview screen's views: a top bar, a
 * bottom bar with back, download and set-wallpaper buttons, several labels and a pager. The
 * protected constructor passes the binding component, root and local field count to
 * ViewDataBinding first, then stores each view as a final field, so the references never change
 * after construction.
 */
package com.jallenia.wallpaper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Holds the views of the image preview layout for ActivityImageViewPreviewBindingImpl, which locates them.
 */
public abstract class ActivityImageViewPreviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnDownload;

    @NonNull
    public final ImageView btnSetWallpaper;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvCollect;

    @NonNull
    public final TextView tvCollectAlt;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final LinearLayout topBar;

    /**
     * vp2 is the older androidx ViewPager, not ViewPager2, so it takes a PagerAdapter rather than
     * a RecyclerView adapter.
     */
    @NonNull
    public final ViewPager vp2;

    /**
     * Arguments follow the field order. Swapping two of the same type, such as the three
     * ImageViews or four TextViews, would still compile but bind the wrong views.
     */
    protected ActivityImageViewPreviewBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ImageView btnBack,
            ImageView btnDownload,
            ImageView btnSetWallpaper,
            LinearLayout bottomBar,
            TextView tvAction,
            TextView tvCollect,
            TextView tvCollectAlt,
            TextView tvIndex,
            LinearLayout topBar,
            ViewPager vp2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnDownload = btnDownload;
        this.btnSetWallpaper = btnSetWallpaper;
        this.bottomBar = bottomBar;
        this.tvAction = tvAction;
        this.tvCollect = tvCollect;
        this.tvCollectAlt = tvCollectAlt;
        this.tvIndex = tvIndex;
        this.topBar = topBar;
        this.vp2 = vp2;
    }
}
