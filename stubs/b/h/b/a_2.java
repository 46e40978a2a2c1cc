// Stand-in for the AndroidX permission request before API 23 (not served here): checks each
// permission and hands the results to the activity's onRequestPermissionsResult.
package b.h.b;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class a_2 implements Runnable {
    public final String[] permissions;
    public final Activity activity;
    public final int requestCode;

    public a_2(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
        }
        activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
