// Stand-in for IronSource's interstitial listener (obfuscated s1.l; not served here): g is "show failed", the one h0 posts.
package c.e.d.s1;

import c.e.d.p1.c_2;

public interface l {
    void i();

    void a(c_2 error);

    void g(c_2 error);

    void c();

    void j();

    void m();

    void q();
}
