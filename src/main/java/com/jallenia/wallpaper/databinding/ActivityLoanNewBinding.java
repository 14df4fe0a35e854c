/*
 * Abstract binding that keeps final references to the loan form's views: an amount field, three
 * term choices each made of an icon and a label, a banner, titles and a submit button. The
 * protected constructor hands the binding component, root and local field count to ViewDataBinding
 * and then assigns every view to its final field.
 */
package com.jallenia.wallpaper.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.allen.library.shape.ShapeTextView;

/**
 * Holds the views of the loan form layout for ActivityLoanNewBindingImpl, which locates them.
 */
public abstract class ActivityLoanNewBinding extends ViewDataBinding {

    @NonNull
    public final EditText etAmount;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBanner;

    @NonNull
    public final ImageView ivTerm1;

    @NonNull
    public final ImageView ivTerm2;

    @NonNull
    public final ImageView ivTerm3;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final ConstraintLayout top;

    @NonNull
    public final TextView tvAmountTitle;

    @NonNull
    public final TextView tvAmountTips;

    @NonNull
    public final ShapeTextView tvSubmit;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTerm3;

    @NonNull
    public final TextView tvTerm2;

    @NonNull
    public final TextView tvTerm1;

    /**
     * The term labels come in descending order (tvTerm3, tvTerm2, tvTerm1) while the term icons
     * ascend. A caller must match this order exactly, because same-typed arguments that are
     * swapped still compile.
     */
    protected ActivityLoanNewBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            EditText etAmount,
            ImageView ivBack,
            ImageView ivBanner,
            ImageView ivTerm1,
            ImageView ivTerm2,
            ImageView ivTerm3,
            View line,
            ConstraintLayout top,
            TextView tvAmountTitle,
            TextView tvAmountTips,
            ShapeTextView tvSubmit,
            TextView tvTitle,
            TextView tvTerm3,
            TextView tvTerm2,
            TextView tvTerm1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etAmount = etAmount;
        this.ivBack = ivBack;
        this.ivBanner = ivBanner;
        this.ivTerm1 = ivTerm1;
        this.ivTerm2 = ivTerm2;
        this.ivTerm3 = ivTerm3;
        this.line = line;
        this.top = top;
        this.tvAmountTitle = tvAmountTitle;
        this.tvAmountTips = tvAmountTips;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
        this.tvTerm3 = tvTerm3;
        this.tvTerm2 = tvTerm2;
        this.tvTerm1 = tvTerm1;
    }
}
