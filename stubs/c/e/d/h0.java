// Stand-in for IronSource's SDK entry class (obfuscated h0; not served here): nothing ever loads, so every show posts "show failed".
package c.e.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import c.e.d.p1.c_2;
import c.e.d.s1.l;

/**
 * Both show calls, q and b with a placement name, post the listener's g with an error on the main
 * thread; the rest only store the listener or create or detach an empty frame.
 */
public class h0 {
    private static l listener;

    public enum a_2 { INTERSTITIAL, BANNER }

    public static void c(Activity activity, String appKey, a_2... adUnits) {
    }

    public static void h() {
    }

    public static void q() {
        postShowFailed();
    }

    public static void b(String placementName) {
        postShowFailed();
    }

    public static void m(l newListener) {
        listener = newListener;
    }

    public static e0 a(Activity activity) {
        return new e0(activity);
    }

    public static void f(e0 banner) {
    }

    public static void b(e0 banner) {
        if (banner != null && banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    public static void i(Activity activity) {
    }

    public static void j(Activity activity) {
    }

    private static void postShowFailed() {
        new Handler(Looper.getMainLooper()).post(() -> {
            l current = listener;
            if (current != null) {
                current.g(new c_2(1, "No ads to show: no ad network here"));
            }
        });
    }
}
