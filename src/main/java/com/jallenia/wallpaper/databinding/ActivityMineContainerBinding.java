/*
 * Abstract binding that keeps final references to the "mine" container screen's views: a frame for
 * content, a back button, a status bar row and a title. The protected constructor passes the
 * binding component, root and local field count to ViewDataBinding and then stores each view.
 */
package com.jallenia.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the "mine" container layout for ActivityMineContainerBindingImpl, which locates them.
 */
public abstract class ActivityMineContainerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final RelativeLayout statusBarView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments map to fields in declaration order.
     */
    protected ActivityMineContainerBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            FrameLayout container,
            ImageView btnBack,
            RelativeLayout statusBarView,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.btnBack = btnBack;
        this.statusBarView = statusBarView;
        this.tvTitle = tvTitle;
    }
}
