// Stand-in for the ads SDK's AdRequest (ad service stand-in, no network): built by
// new AdRequest.Builder().build(), its field a holds the request data.
package com.google.android.gms.ads;

import c.c.b.a.e.a.u;

public class AdRequest {
    public final u a;

    public AdRequest(u a) {
        this.a = a;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(new u());
        }
    }
}
