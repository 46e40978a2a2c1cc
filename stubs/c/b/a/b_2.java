// Stand-in for the image loader's entry point (not served here): d(view) starts a request.
package c.b.a;

import android.view.View;

public class b_2 {
    public static g d(View view) {
        return new g();
    }
}
