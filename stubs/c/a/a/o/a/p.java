// Stand-in for libGDX's Android live-wallpaper service (obfuscated p; native GL backend not usable here): keeps the listener; its engine draws nothing.
package c.a.a.o.a;

import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.ApplicationListener;

public class p extends WallpaperService {
    private ApplicationListener listener;
    private b_2 config;

    @Override
    public void onCreate() {
        super.onCreate();
        d();
    }

    public void d() {
    }

    public void c(ApplicationListener listener, b_2 config) {
        this.listener = listener;
        this.config = config;
    }

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
