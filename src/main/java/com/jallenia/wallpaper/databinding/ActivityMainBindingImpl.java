/*
 * Connects a ConstraintLayout-rooted layout with seven id-keyed views, among them a
 * BottomNavigationView and a ViewPager2, to ActivityMainBinding, using ids from
 * com.jallenia.wallpaper.R. The public constructor maps the views into an eight-slot array. The
 * private constructor casts each slot into its field, clears and re-tags the root, and calls
 * invalidateAll. Rebinding then clears dirtyFlags and touches no view.
 */
package com.jallenia.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jallenia.wallpaper.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdIndexes;


    static {

        viewIdIndexes = new SparseIntArray();
        // Fills slots 1 to 7; search (slot 2) is cast to plain View below, so it may be any view
        // type.
        viewIdIndexes.put(R.id.iv_red, 1);
        viewIdIndexes.put(R.id.search, 2);
        viewIdIndexes.put(R.id.top_layout, 3);
        viewIdIndexes.put(R.id.bottom_layout, 4);
        viewIdIndexes.put(R.id.view_pager, 5);
        viewIdIndexes.put(R.id.bottom_nav, 6);
        viewIdIndexes.put(R.id.iv_main_top, 7);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private long dirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is root slot 0 plus seven keyed slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndexes));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bottom_nav in slot 6 must be a BottomNavigationView and view_pager in slot 5 a
        // ViewPager2, or the cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (BottomNavigationView) bindings[6]
                , (ImageView) bindings[1]
                , (ImageView) bindings[7]
                , (ViewPager2) bindings[5]
                , (View) bindings[2]
                , (RelativeLayout) bindings[3]
                , (LinearLayout) bindings[4]
        );

        // Slot 0 is the root; its tag is cleared before setRootTag stores this binding on it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single dirty bit under the lock before requesting the rebind.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still due.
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
        // Returns false because no observable field was registered with the base class.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag; there is nothing else to bind.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
