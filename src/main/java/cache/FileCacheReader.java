/*
 * Reads asset text once per path, memoizes it in a static map and posts the result through a
 * main-thread Handler.
 */
package cache;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import dk.solvinix.app.App;
import logging.Logger;

/**
 * Reads a bundled file (src/main/assets) as text, keeps it in memory, and hands the text to the
 * callback on the main thread, after the caller's current work (so the callback may find its
 * screen already gone). A file that cannot be read gives null.
 */
public final class FileCacheReader {

    /**
     * Never cleared; a failed read is not stored, so the next call for that path tries again.
     */
    private static final Map<String, String> cache = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FileCacheReader() {
    }

    public static void read(String path, Consumer<String> callback) {
        // The read runs on the calling thread and may block it; only the callback is posted.
        String content = readText(path);
        mainHandler.post(() -> callback.accept(content));
    }

    /**
     * Synchronized, so two threads asking for the same path read the asset only once.
     */
    private static synchronized String readText(String path) {
        if (cache.containsKey(path)) {
            return cache.get(path);
        }
        try (InputStream in = App.getInstance().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream and, with this non-empty buffer, never
            // returns 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            String text = out.toString(StandardCharsets.UTF_8.name());
            cache.put(path, text);
            return text;
        } catch (IOException e) {
            Logger.error("FileCacheReader", "Could not read " + path, e);
            return null;
        }
    }
}
