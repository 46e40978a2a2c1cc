// Stand-in for the AppCompat list popup window (not served here): a ListView d shown in the
// framework PopupWindow A under the anchor view q_2; r gets the item clicks.
package b.b.h;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public class m0 {
    public final Context context;
    public final PopupWindow A;
    public View q_2;
    public AdapterView.OnItemClickListener r;
    public ListView d;
    public ListAdapter adapter;

    public m0(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
        A = new PopupWindow(context, attrs, defStyleAttr, defStyleRes);
    }

    /** Modal: the popup takes the focus. */
    public void p(boolean modal) {
        A.setFocusable(modal);
    }

    public void m(ListAdapter adapter) {
        this.adapter = adapter;
        if (d != null) {
            d.setAdapter(adapter);
        }
    }

    public boolean O() {
        return A.isShowing();
    }

    public Drawable d() {
        return A.getBackground();
    }

    /** Shows the list under the anchor, as wide as the anchor. */
    public void N() {
        d = new ListView(context);
        d.setAdapter(adapter);
        d.setOnItemClickListener(r);
        A.setContentView(d);
        A.setWidth(q_2.getWidth());
        A.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        A.showAsDropDown(q_2);
    }
}
