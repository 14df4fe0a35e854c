/*
 * Connects a layout with a ConstraintLayout root to the six view fields of
 * ActivityHotRecommendBinding, using ids from com.jallenia.ad.R. mapBindings puts each matched
 * view in its slot, and the private constructor casts the slots into the superclass fields and
 * then has invalidateAll schedule a rebind. executeBindings does nothing but clear the dirty flag,
 * so every view keeps the state it was inflated with.
 */
package com.jallenia.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jallenia.ad.R;

public class ActivityHotRecommendBindingImpl extends ActivityHotRecommendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdIndexes;


    static {

        // A view is found only if its key equals the id on the inflated view. A key that matches
        // nothing leaves its slot null.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.title_bar, 1);
        viewIdIndexes.put(R.id.btn_back, 2);
        viewIdIndexes.put(R.id.tv_title, 3);
        viewIdIndexes.put(R.id.tv_static, 4);
        viewIdIndexes.put(R.id.tv_trends, 5);
        viewIdIndexes.put(R.id.vp2, 6);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long dirtyFlags = -1L;

    public ActivityHotRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is root slot 0 plus six keyed slots; every index stored in viewIdIndexes must be below
        // this length.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdIndexes));
    }
    private ActivityHotRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 2 (btn_back) comes
        // first and slot 1 (title_bar) second. If a slot holds a view of a different type, its
        // cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (ViewPager2) bindings[6]
        );

        // Slot 0 is the root; its tag is cleared before setRootTag stores this binding on it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this binding uses; any nonzero value makes hasPendingBindings
            // return true.
            dirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing anything, since there are no variables to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because the super call registered 0 local fields, so nothing is
        // observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind; no view is written.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
