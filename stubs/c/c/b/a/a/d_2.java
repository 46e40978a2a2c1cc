// Stand-in for the ads SDK's AdRequest (ad service stand-in, no network): built by
// new d_2.a_2().a(), its field a holds the request data.
package c.c.b.a.a;

import c.c.b.a.e.a.u;

public class d_2 {
    public final u a;

    public d_2(u a) {
        this.a = a;
    }

    public static class a_2 {
        public d_2 a() {
            return new d_2(new u());
        }
    }
}
