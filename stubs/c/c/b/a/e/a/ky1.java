// Stand-in for the ads SDK's client (ad service stand-in, no network).
package c.c.b.a.e.a;

public class ky1 {
}
