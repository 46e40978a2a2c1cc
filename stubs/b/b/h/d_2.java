// Stand-in for the AppCompat AutoCompleteTextView (not served here): the framework's.
package b.b.h;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class d_2 extends AutoCompleteTextView {
    public d_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
