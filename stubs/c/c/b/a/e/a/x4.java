// Stand-in for the ads SDK's native ad listener wrapper (ad service stand-in, no network).
package c.c.b.a.e.a;

import c.c.b.a.a.m.j;

public class x4 {
    public final j.a_2 listener;

    public x4(j.a_2 listener) {
        this.listener = listener;
    }
}
