// Stand-in for the ads SDK's request data (ad service stand-in, no network).
package c.c.b.a.e.a;

public class u {
}
