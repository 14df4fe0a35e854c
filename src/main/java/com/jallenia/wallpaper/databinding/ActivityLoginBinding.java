/*
 * Abstract binding that keeps final references to the login screen's views: top and bottom
 * constraint blocks, a spacer and four labels. The protected constructor passes the binding
 * component, root and local field count to ViewDataBinding and then stores each view.
 */
package com.jallenia.wallpaper.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the login layout for ActivityLoginBindingImpl, which locates them.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clTop;

    /**
     * A Space takes room in the layout but draws nothing.
     */
    @NonNull
    public final Space space;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvTitle;

    /**
     * The four TextView arguments share a type, so their order is the only thing that tells them
     * apart.
     */
    protected ActivityLoginBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ConstraintLayout clBottom,
            ConstraintLayout clTop,
            Space space,
            TextView tvHint,
            TextView tvLogin,
            TextView tvPrivacy,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBottom = clBottom;
        this.clTop = clTop;
        this.space = space;
        this.tvHint = tvHint;
        this.tvLogin = tvLogin;
        this.tvPrivacy = tvPrivacy;
        this.tvTitle = tvTitle;
    }
}
