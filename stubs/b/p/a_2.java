// Stand-in for the ads library's utility class (not served here): a not-null check and logs.
package b.p;

import android.util.Log;

public class a_2 {
    public static final String TAG = "Ads";

    public static <T> T k(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void S1(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void N1(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
