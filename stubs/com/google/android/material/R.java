// Stand-in for the Material resource ids (not served here): the auto-complete text view's
// styleable array, whose entry 0 is android:inputType.
package com.google.android.material;

public final class R {
    public static final class styleable {
        public static final int[] MaterialAutoCompleteTextView = {android.R.attr.inputType};
    }
}
