/*
 * Binds a ConstraintLayout-rooted layout with fifteen id-keyed views, among them an EditText, a
 * plain View and a ShapeTextView, to ActivityLoanNewBinding. Most ids come from com.jallenia.ad.R
 * and one comes from com.jallenia.tools.R. Construction maps the views into a sixteen-slot array,
 * casts them into the superclass fields, stores the binding on the root and requests a rebind;
 * rebinding only clears dirtyFlags.
 */
package com.jallenia.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeTextView;
import com.jallenia.ad.R;

public class ActivityLoanNewBindingImpl extends ActivityLoanNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdIndexes;


    static {

        // Keys come from two different R classes. If two keys were equal, put would keep only the
        // later slot, and the earlier slot's view would stay null.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.top, 1);
        viewIdIndexes.put(R.id.iv_back, 2);
        viewIdIndexes.put(R.id.tv_amount_title, 3);
        // This is the only key taken from com.jallenia.tools.R; its view lands in slot 4, which
        // becomes the TextView argument that follows tv_submit.
        viewIdIndexes.put(com.jallenia.tools.R.id.tvTitle, 4);
        viewIdIndexes.put(R.id.tv_amount_tips, 5);
        viewIdIndexes.put(R.id.iv_banner, 6);
        viewIdIndexes.put(R.id.line, 7);
        viewIdIndexes.put(R.id.et_amount, 8);
        viewIdIndexes.put(R.id.tv_term1, 9);
        viewIdIndexes.put(R.id.iv_term1, 10);
        viewIdIndexes.put(R.id.tv_term2, 11);
        viewIdIndexes.put(R.id.iv_term2, 12);
        viewIdIndexes.put(R.id.tv_term3, 13);
        viewIdIndexes.put(R.id.iv_term3, 14);
        viewIdIndexes.put(R.id.tv_submit, 15);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private long dirtyFlags = -1L;

    public ActivityLoanNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is root slot 0 plus keys 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIdIndexes));
    }
    private ActivityLoanNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 is cast to plain View, so any view type there passes. Slot 8 must be an EditText
        // and slot 15 a ShapeTextView, or the cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (EditText) bindings[8]
                , (ImageView) bindings[2]
                , (ImageView) bindings[6]
                , (ImageView) bindings[10]
                , (ImageView) bindings[12]
                , (ImageView) bindings[14]
                , (View) bindings[7]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (ShapeTextView) bindings[15]
                , (TextView) bindings[4]
                , (TextView) bindings[13]
                , (TextView) bindings[11]
                , (TextView) bindings[9]
        );
        // The root in slot 0 must be a ConstraintLayout; its tag is cleared once mapping is done.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Stores this binding on the root view so it can be found from the view.
        setRootTag(root);

        // Called after every field is assigned, so the scheduled rebind sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the one flag this binding uses, under the lock shared with hasPendingBindings
            // and executeBindings.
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
        // Reports success for any id but keeps nothing, as this binding has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, which turns hasPendingBindings back to false.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
