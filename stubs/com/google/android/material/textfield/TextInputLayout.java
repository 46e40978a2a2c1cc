// Stand-in for the Material TextInputLayout (not served here): a LinearLayout with a hint
// (its android:hint), a hint-enabled flag and an end icon view after its children.
package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public boolean hintEnabled = true;
    public final CharSequence hint;
    public final ImageView endIconView;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        hint = array.getText(0);
        array.recycle();
        endIconView = new ImageView(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        addView(endIconView);
    }

    public boolean isHintEnabled() {
        return hintEnabled;
    }

    public void setHintEnabled(boolean enabled) {
        hintEnabled = enabled;
    }

    public CharSequence getHint() {
        return hint;
    }

    public ImageView getEndIconView() {
        return endIconView;
    }
}
