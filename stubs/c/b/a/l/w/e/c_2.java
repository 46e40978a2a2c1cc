// Stand-in for the image loader's cross-fade transition option (not served here).
package c.b.a.l.w.e;

public class c_2 {
    public static c_2 b() {
        return new c_2();
    }
}
