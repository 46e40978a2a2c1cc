// Stand-in for the Material styleable arrays (not served here): k is the auto-complete text
// view's, whose entry 0 is android:inputType.
package c.c.b.b;

public class b_2 {
    public static final int[] k = {android.R.attr.inputType};
}
