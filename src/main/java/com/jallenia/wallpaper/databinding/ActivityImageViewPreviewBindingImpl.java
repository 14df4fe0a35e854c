/*
 * Connects a FrameLayout-rooted layout to ten views: a ViewPager, two LinearLayout bars, three
 * ImageView buttons and four TextViews. Construction maps the views into an eleven-slot array,
 * casts them into ActivityImageViewPreviewBinding's fields, tags the root with this binding and
 * marks it dirty. Later rebinds only reset dirtyFlags, since no variable or observed field exists.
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
import androidx.viewpager.widget.ViewPager;

import com.jallenia.wallpaper.R;

public class ActivityImageViewPreviewBindingImpl extends ActivityImageViewPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndexes;


    static {
        viewIdIndexes = new SparseIntArray();
        // Slots run from 1 to 10 in this order; bottom_bar (6) and top_bar (7) are the two slots
        // cast to LinearLayout below.
        viewIdIndexes.put(R.id.vp2, 1);
        viewIdIndexes.put(R.id.tv_index, 2);
        viewIdIndexes.put(R.id.tv_collect_alt, 3);
        viewIdIndexes.put(R.id.tv_action, 4);
        viewIdIndexes.put(R.id.btn_download, 5);
        viewIdIndexes.put(R.id.bottom_bar, 6);
        viewIdIndexes.put(R.id.top_bar, 7);
        viewIdIndexes.put(R.id.btn_set_wallpaper, 8);
        viewIdIndexes.put(R.id.btn_back, 9);
        viewIdIndexes.put(R.id.tv_collect, 10);
    }

    @NonNull
    private final FrameLayout mboundView0;
    private long dirtyFlags = -1L;

    public ActivityImageViewPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root in slot 0 and ten keyed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdIndexes));
    }
    private ActivityImageViewPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tv_collect is slot 10 and tv_collect_alt is slot 3, and both go to TextView parameters;
        // swapping these two indexes would swap the fields without raising any error.
        super(bindingComponent, root, 0
                , (ImageView) bindings[9]
                , (ImageView) bindings[5]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[7]
                , (ViewPager) bindings[1]
        );

        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so it can later be fetched from that view.
        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single dirty bit before requestRebind has the base class schedule
            // executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use when
            // they write it.
            if (dirtyFlags != 0) {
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
        // Returns false for every change because no observable field was registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag only; there are no expressions to evaluate.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
