// Stand-in for the AppCompat activity base (not served here): a framework Activity whose q()
// delegate's x(Toolbar) sets the toolbar as the action bar.
package b.b.c;

import android.app.Activity;
import android.widget.Toolbar;

public class j extends Activity {
    public ActionBarDelegate q() {
        return new ActionBarDelegate();
    }

    public class ActionBarDelegate {
        public void x(Toolbar toolbar) {
            setActionBar(toolbar);
        }
    }
}
