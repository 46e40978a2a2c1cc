// Stand-in for the AppCompat alert dialog (not served here): a framework AlertDialog built by
// new g.a_2(context), whose field a holds the title, message, buttons, view and cancelable flag.
package b.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class g extends AlertDialog {
    public g(Context context) {
        super(context);
    }

    public static class AlertParams {
        public CharSequence d;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public boolean k = true;
        public View o;
    }

    public static class a_2 {
        public final AlertParams a = new AlertParams();
        public final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public g a() {
            g dialog = new g(context);
            dialog.setTitle(a.d);
            dialog.setMessage(a.f);
            if (a.g != null) {
                dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            }
            if (a.i != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.i, a.j);
            }
            if (a.o != null) {
                dialog.setView(a.o);
            }
            dialog.setCancelable(a.k);
            return dialog;
        }
    }
}
