/*
 * Binds a layout with a ConstraintLayout root to seven views of ActivityLoginBinding: two nested
 * ConstraintLayouts, a Space and four TextViews, keyed by ids in com.jallenia.ad.R. Building the
 * binding maps the views into an eight-slot array, casts them into the superclass fields, records
 * the binding on the root and requests a rebind. No variables or observed fields exist, so
 * rebinding only clears dirtyFlags.
 */
package com.jallenia.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallenia.ad.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdIndexes;


    static {

        // Each key must equal the id on the inflated view, or its slot stays null.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.cl_top, 1);
        viewIdIndexes.put(R.id.space, 2);
        viewIdIndexes.put(R.id.cl_bottom, 3);
        viewIdIndexes.put(R.id.tv_title, 4);
        viewIdIndexes.put(R.id.tv_login, 5);
        viewIdIndexes.put(R.id.tv_privacy, 6);
        viewIdIndexes.put(R.id.tv_hint, 7);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private long dirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is root slot 0 plus the seven keyed slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndexes));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cl_bottom (slot 3) is the first argument and cl_top (slot 1) the second; both are cast
        // to ConstraintLayout, so swapping these indexes would swap the fields without any error.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (Space) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
        );

        // The root in slot 0 must be a ConstraintLayout; its tag is cleared after mapping.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.setRootTag(root);

        // Marks the binding dirty and schedules a rebind once all fields are set.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing a value, since no variables exist.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The rebind consists only of clearing the flag under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
