// Stand-in for the ads SDK's mediation adapter creator (ad service stand-in, no network).
package c.c.b.a.e.a;

public class oa {
}
