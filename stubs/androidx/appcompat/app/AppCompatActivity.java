// Stand-in for the AppCompat activity base (not served here): a framework Activity whose
// delegate's setSupportActionBar(Toolbar) sets the toolbar as the action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.widget.Toolbar;

public class AppCompatActivity extends Activity {
    public AppCompatDelegate getDelegate() {
        return new AppCompatDelegate();
    }

    public class AppCompatDelegate {
        public void setSupportActionBar(Toolbar toolbar) {
            setActionBar(toolbar);
        }
    }
}
