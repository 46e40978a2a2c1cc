// Stand-in for the AndroidX permission check (not served here): answers the framework's result.
package b.h.c;

import android.content.Context;
import android.os.Process;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
