// Stand-in for SuperTextView's ShapeTextView (com.allen.library, not served): a TextView, as the layout
// that the committed ActivityLoanNewBindingImpl binds uses it.
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShapeTextView extends AppCompatTextView {
    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
