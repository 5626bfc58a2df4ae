package f.f.d;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

import f.f.b.b.j.i_2;

/**
 * Stand-in for Firebase's remote settings. There is no server: the values that a fetch brings are
 * those put in {@link #server}; fetchAndActivate() lays them over the app's defaults, read from a
 * settings file in Firebase's defaults format (entry, key, value).
 */
public final class RemoteSettings {
    public static final Map<String, String> server = new HashMap<>();
    private static final RemoteSettings INSTANCE = new RemoteSettings();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    public static RemoteSettings getInstance() {
        return INSTANCE;
    }

    public void setDefaults(Context context, int xmlId) throws Exception {
        XmlResourceParser parser = context.getResources().getXml(xmlId);
        String tag = null, key = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) tag = parser.getName();
            else if (event == XmlPullParser.END_TAG) tag = null;
            else if (event == XmlPullParser.TEXT && "key".equals(tag)) key = parser.getText().trim();
            else if (event == XmlPullParser.TEXT && "value".equals(tag)) defaults.put(key, parser.getText().trim());
        }
        parser.close();
    }

    public i_2 fetchAndActivate() {
        active.clear();
        active.putAll(defaults);
        active.putAll(server);
        i_2 task = new i_2();
        task.setResult(Boolean.TRUE);
        return task;
    }

    public String getString(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    public long getLong(String key) {
        String value = getString(key);
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }
}
