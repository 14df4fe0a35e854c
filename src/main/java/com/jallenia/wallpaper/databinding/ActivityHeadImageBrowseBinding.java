/*
 * Holds final references to nine views of one inflated layout: a LinearLayout, a FrameLayout, a
 * ViewPager2, a TextView and five ImageViews. A subclass finds the views in the inflated tree and
 * passes them to the protected constructor, which stores each one once, so no later call can
 * replace a view.
 */
package com.jallenia.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityHeadImageBrowseBinding extends ViewDataBinding {

    /**
     * The annotation is not checked at runtime, so a null argument is stored as it is.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final FrameLayout flPlaceholder;

    @NonNull
    public final ImageView imgShare;

    @NonNull
    public final ViewPager2 viewPager2;

    @NonNull
    public final ImageView whBtnDownload;

    @NonNull
    public final ImageView whBtnSet;

    @NonNull
    public final TextView whText;

    @NonNull
    public final ImageView ivSelector;

    @NonNull
    public final ImageView imageViewFirst;

    /**
     * Hands the component, root and local field count to ViewDataBinding first, then copies each
     * view into the field at the same parameter position; the caller picks which view goes where,
     * so its argument order must match this list.
     */
    protected ActivityHeadImageBrowseBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            LinearLayout bottomLayout,
            FrameLayout flPlaceholder,
            ImageView imgShare,
            ViewPager2 viewPager2,
            ImageView whBtnDownload,
            ImageView whBtnSet,
            TextView whText,
            ImageView ivSelector,
            ImageView imageViewFirst) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.flPlaceholder = flPlaceholder;
        this.imgShare = imgShare;
        this.viewPager2 = viewPager2;
        this.whBtnDownload = whBtnDownload;
        this.whBtnSet = whBtnSet;
        this.whText = whText;
        this.ivSelector = ivSelector;
        this.imageViewFirst = imageViewFirst;
    }
}
