package app.ui.browser;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import app.ui.callbacks.ObservableUtils;

/**
 * The hosts the browser refuses, kept in the app's files between runs. A list has one host a
 * line (a hosts-file line's last word), with # comments.
 */
public class AdFilterManager {
    public final File file;
    public Set<String> hosts = new HashSet<>();

    public AdFilterManager(Context context) {
        file = new File(context.getFilesDir(), "ad_filters.txt");
        try {
            if (file.exists()) hosts = parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Set<String> parse(String list) {
        Set<String> parsed = new HashSet<>();
        for (String line : list.split("\n")) {
            int comment = line.indexOf('#');
            String[] words = (comment >= 0 ? line.substring(0, comment) : line).trim().split("\\s+");
            String host = words[words.length - 1];
            if (!host.isEmpty()) parsed.add(ObservableUtils.getHost(host));
        }
        return parsed;
    }

    public boolean isBlocked(String host) {
        return hosts.contains(host);
    }

    /** Replaces the list and stores it. */
    public void update(String list) throws IOException {
        Set<String> parsed = parse(list);
        Files.write(file.toPath(), list.getBytes(StandardCharsets.UTF_8));
        hosts = parsed;
    }
}
