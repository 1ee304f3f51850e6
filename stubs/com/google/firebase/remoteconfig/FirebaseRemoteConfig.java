// Stand-in for Firebase Remote Config (not served here): serves the app's XML defaults; fetches fail, as no config server is reachable.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * getString checks test overrides, then the XML defaults, then returns an empty string;
 * fetchAndActivate always fails, so only those two sources ever supply values.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activeForTest = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /**
     * Parses the XML at once and returns nothing, where Firebase applies defaults in the
     * background and returns a Task; an unreadable resource throws here.
     */
    public void setDefaultsAsync(int xmlResId) {
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser =
                ActivityThread.currentApplication().getResources().getXml(xmlResId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                    event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        parsed.put(key, value == null ? "" : value);
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Unreadable defaults XML 0x" + Integer.toHexString(xmlResId), e);
        }
        defaults.clear();
        defaults.putAll(parsed);
    }

    public String getString(String key) {
        String value = activeForTest.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new Exception("Fetch failed: no config server reachable"));
    }

    public void setActiveForTest(String key, String value) {
        if (value == null) {
            activeForTest.remove(key);
        } else {
            activeForTest.put(key, value);
        }
    }
}
