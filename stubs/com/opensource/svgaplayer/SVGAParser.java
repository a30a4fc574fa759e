// Stand-in for SVGAPlayer 2.6 (not served): reads an animation from assets, a URL or a stream on a worker thread and reports the result on the main thread; it cannot decode the format, so a readable non-empty source counts as parsed.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {

    private static final ExecutorService WORKER = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        WORKER.execute(() -> {
            try (InputStream input = context.getAssets().open(name)) {
                finish(input, callback, playCallback);
            } catch (IOException | RuntimeException e) {
                MAIN.post(callback::onError);
            }
        });
    }

    /**
     * This stub downloads the source on every call. SVGAPlayer first looks the URL up in its cache
     * and decodes from there when it finds it.
     */
    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        WORKER.execute(() -> {
            try (InputStream input = url.openStream()) {
                finish(input, callback, playCallback);
            } catch (IOException | RuntimeException e) {
                MAIN.post(callback::onError);
            }
        });
    }

    /**
     * This stub ignores cacheKey. SVGAPlayer uses it to name the cache entry for the parsed
     * animation.
     */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        WORKER.execute(() -> {
            try {
                finish(inputStream, callback, null);
            } catch (IOException | RuntimeException e) {
                MAIN.post(callback::onError);
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                        // already reported or parsed
                    }
                }
            }
        });
    }

    private static void finish(InputStream input, ParseCompletion callback, PlayCallback playCallback) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        for (int n; (n = input.read(buffer)) > 0; ) {
            total += n;
        }
        if (total == 0) {
            MAIN.post(callback::onError);
            return;
        }
        SVGAVideoEntity entity = new SVGAVideoEntity();
        MAIN.post(() -> {
            if (playCallback != null) {
                playCallback.onPlay(Collections.<File>emptyList());
            }
            callback.onComplete(entity);
        });
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Receives the audio files of an animation; the stand-in hands over none. */
    public interface PlayCallback {
        void onPlay(List<File> file);
    }
}
