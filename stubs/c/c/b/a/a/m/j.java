// Stand-in for the ads SDK's UnifiedNativeAd (ad service stand-in, no network): the assets the
// list shows; the stand-in loader never hands one in.
package c.c.b.a.a.m;

public abstract class j {
    /** Destroys the ad. */
    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract b_2.b_3 f();

    public abstract String h();

    public abstract Double i();

    public abstract String j();

    /** Told of each loaded native ad. */
    public interface a_2 {
        void a(j nativeAd);
    }
}
