// Stand-in for the ads SDK's AdListener wrapper (ad service stand-in, no network).
package c.c.b.a.e.a;

import c.c.b.a.a.b_2;

public class yx1 {
    public final b_2 listener;

    public yx1(b_2 listener) {
        this.listener = listener;
    }
}
