/*
 * Connects a ConstraintLayout-rooted layout to seven views of ActivityLoanResultBinding: a
 * RelativeLayout, an ImageView, a LinearLayout, three TextViews and a RecyclerView, keyed by ids
 * in com.jallenia.wallpaper.R. The constructors map, cast and store the views, tag the root with
 * this binding and call invalidateAll. executeBindings later only resets the flag, since nothing
 * is bound.
 */
package com.jallenia.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.wallpaper.R;

public class ActivityLoanResultBindingImpl extends ActivityLoanResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdIndexes;


    static {

        viewIdIndexes = new SparseIntArray();
        // Keys 1 to 7 are the slot indexes the private constructor reads; a view whose id is not a
        // key is left unmapped.
        viewIdIndexes.put(R.id.result_title_bar, 1);
        viewIdIndexes.put(R.id.result_iv_back, 2);
        viewIdIndexes.put(R.id.ll_result, 3);
        viewIdIndexes.put(R.id.tv_result, 4);
        viewIdIndexes.put(R.id.tv_amount, 5);
        viewIdIndexes.put(R.id.tv_tips, 6);
        viewIdIndexes.put(R.id.recycler_view, 7);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private long dirtyFlags = -1L;

    public ActivityLoanResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is root slot 0 plus seven keyed slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndexes));
    }
    private ActivityLoanResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // recycler_view (slot 7) must be a RecyclerView and result_title_bar (slot 1) a
        // RelativeLayout, or the cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (RecyclerView) bindings[7]
                , (RelativeLayout) bindings[1]
        );

        // Slot 0 is the root; clearing its tag comes before setRootTag stores the binding.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending; 0x1 is the only bit used.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // True from construction until executeBindings clears the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag and updates no view.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
