// Stand-in for IronSource's banner layout (obfuscated e0; not served here): an empty frame; no banner is ever loaded.
package c.e.d;

import android.content.Context;
import android.widget.FrameLayout;

public class e0 extends FrameLayout {
    public e0(Context context) {
        super(context);
    }
}
