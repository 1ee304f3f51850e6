// Stand-in for libGDX's Android application configuration (obfuscated b_2; not usable here): empty, as no renderer is built.
package c.a.a.o.a;

public class b_2 {
}
