// Stand-in for the ads SDK's native ad loader (ad service stand-in, no network): it takes the
// listeners, builds itself with V1(), and answers each z1 load "no fill" (onAdFailedToLoad(3))
// on the main thread.
package c.c.b.a.e.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class dz1 {
    public static final int ERROR_CODE_NO_FILL = 3;

    public final Context context;
    public final String adUnitId;
    public x4 nativeAdListener;
    public yx1 adListener;
    public volatile boolean loading;

    public dz1(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void M1(x4 listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void X4(yx1 listener) throws RemoteException {
        adListener = listener;
    }

    public dz1 V1() throws RemoteException {
        return this;
    }

    public boolean J() throws RemoteException {
        return loading;
    }

    public void z1(fy1 request, int count) throws RemoteException {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (adListener != null) {
                    adListener.listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
