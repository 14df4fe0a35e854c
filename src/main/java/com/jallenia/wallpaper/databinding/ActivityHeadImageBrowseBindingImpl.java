/*
 * Binds a layout with a FrameLayout root and nine id-keyed views to the fields of
 * ActivityHeadImageBrowseBinding. The public constructor has mapBindings collect the views into a
 * ten-slot array. The private constructor casts each slot into its field, and invalidateAll then
 * marks the binding dirty and requests a rebind. With no variables or observed fields,
 * executeBindings only clears dirtyFlags, so a rebind updates no view.
 */
package com.jallenia.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public class ActivityHeadImageBrowseBindingImpl extends ActivityHeadImageBrowseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdIndexes;


    static {

        // Maps each view id to an array slot, leaving slot 0 for the root. The head_bottom_layout
        // view fills slot 2, which becomes bottomLayout, and the btn_download view fills slot 3,
        // which becomes whBtnDownload.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(com.jallenia.wallpaper.R.id.view_pager2, 1);
        viewIdIndexes.put(com.jallenia.wallpaper.R.id.head_bottom_layout, 2);
        viewIdIndexes.put(com.jallenia.wallpaper.R.id.btn_download, 3);
        viewIdIndexes.put(com.jallenia.wallpaper.R.id.fl_placeholder, 4);
        viewIdIndexes.put(com.jallenia.wallpaper.R.id.img_share, 5);
        viewIdIndexes.put(com.jallenia.wallpaper.R.id.wh_btn_set, 6);
        viewIdIndexes.put(com.jallenia.wallpaper.R.id.wh_text, 7);
        viewIdIndexes.put(com.jallenia.wallpaper.R.id.iv_selector, 8);
        viewIdIndexes.put(com.jallenia.wallpaper.R.id.image_view_first, 9);
    }

    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1L;

    public ActivityHeadImageBrowseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length: root slot 0 plus the nine keyed slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdIndexes));
    }
    private ActivityHeadImageBrowseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (FrameLayout) bindings[4]
                , (ImageView) bindings[5]
                , (ViewPager2) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
        );
        // Slot 0 holds the root, whose tag is cleared after mapping; setRootTag then stores this
        // binding on the root view so it can be looked up from the view.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so any rebind it schedules sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns true for any id and stores nothing, because this binding holds no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The dirty flag is the only pending work, so clearing it under the lock is enough to make
     * hasPendingBindings return false again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
