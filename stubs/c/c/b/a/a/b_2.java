// Stand-in for the ads SDK's AdListener (ad service stand-in, no network): b() closed,
// c(int) failed to load, f() loaded.
package c.c.b.a.a;

public abstract class b_2 {
    public void b() {
    }

    public void c(int errorCode) {
    }

    public void f() {
    }
}
