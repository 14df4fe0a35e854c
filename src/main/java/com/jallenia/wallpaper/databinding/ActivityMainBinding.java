/*
 * Abstract binding that keeps final references to the main screen's views: a ViewPager2 for pages,
 * a bottom navigation bar inside a bottom layout, and a top layout. The protected constructor
 * passes the binding component, root and local field count to ViewDataBinding and then stores each
 * view.
 */
package com.jallenia.wallpaper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the views of the main layout for ActivityMainBindingImpl, which locates them.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * A material BottomNavigationView, whose item selection the owning screen links to the pager.
     */
    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final ImageView ivRed;

    @NonNull
    public final ImageView ivMainTop;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View search;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Arguments follow the field order; the two ImageViews can be swapped without a compile error.
     */
    protected ActivityMainBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            BottomNavigationView bottomNav,
            ImageView ivRed,
            ImageView ivMainTop,
            ViewPager2 viewPager,
            View search,
            RelativeLayout topLayout,
            LinearLayout bottomLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNav = bottomNav;
        this.ivRed = ivRed;
        this.ivMainTop = ivMainTop;
        this.viewPager = viewPager;
        this.search = search;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
    }
}
