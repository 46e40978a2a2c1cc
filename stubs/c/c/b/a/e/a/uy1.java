// Stand-in for the ads SDK's client registry (ad service stand-in, no network): i.b is the client.
package c.c.b.a.e.a;

public class uy1 {
    public static final uy1 i = new uy1();

    public final ky1 b = new ky1();
}
