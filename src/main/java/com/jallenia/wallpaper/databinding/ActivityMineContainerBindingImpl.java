/*
 * Binds a layout whose root is a LinearLayout to four views of ActivityMineContainerBinding: a
 * RelativeLayout, an ImageView, a TextView and a FrameLayout. Construction maps the views into a
 * five-slot array, casts them into the superclass fields, records the binding on the root and
 * requests a rebind. executeBindings only resets the dirty flag, since the binding has no
 * variables.
 */
package com.jallenia.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallenia.ad.R;

public class ActivityMineContainerBindingImpl extends ActivityMineContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdIndexes;


    static {

        // Four entries fill slots 1 to 4.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.status_bar_view, 1);
        viewIdIndexes.put(R.id.btn_back, 2);
        viewIdIndexes.put(R.id.tv_title, 3);
        viewIdIndexes.put(R.id.container, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long dirtyFlags = -1L;

    public ActivityMineContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is root slot 0 plus slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdIndexes));
    }
    private ActivityMineContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // container (slot 4) is passed first as a FrameLayout, and status_bar_view (slot 1) must
        // be a RelativeLayout, or its cast throws.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[3]
        );

        // The root must be a LinearLayout or this cast throws; its tag is then cleared.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.setRootTag(root);

        // Runs after all fields are assigned, so the scheduled rebind sees them set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag; any nonzero value keeps hasPendingBindings true.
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
        // Returns true for any id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag ends the pending state; no view is changed.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
