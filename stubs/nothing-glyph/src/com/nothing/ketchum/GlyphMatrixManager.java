// Stand-in for the Nothing Glyph Matrix SDK (com.nothing.ketchum), which ships with Nothing
// phones and is not served by any registry. Only the members the app calls.
package com.nothing.ketchum;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The matrix service of the phone stands here as a plain in-process one: init connects at once
 * (on the main looper), and the frame last set is kept where a test can read it.
 */
public class GlyphMatrixManager {
    public interface Callback {
        void onServiceConnected(ComponentName name);

        void onServiceDisconnected(ComponentName name);
    }

    private static final ComponentName SERVICE =
            new ComponentName("com.nothing.thirdparty", "com.nothing.thirdparty.matrix.GlyphMatrixService");

    private Callback callback;
    private String device;
    private int[] frame;

    private GlyphMatrixManager() {
    }

    public static GlyphMatrixManager getInstance(Context context) {
        return new GlyphMatrixManager();
    }

    public void init(Callback callback) {
        this.callback = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.callback != null) {
                this.callback.onServiceConnected(SERVICE);
            }
        });
    }

    public void register(String device) {
        this.device = device;
    }

    public void setMatrixFrame(int[] frame) {
        this.frame = frame == null ? null : frame.clone();
    }

    public void turnOff() {
        frame = null;
    }

    public void unInit() {
        Callback c = callback;
        callback = null;
        device = null;
        if (c != null) {
            c.onServiceDisconnected(SERVICE);
        }
    }

    /** The registered device code, null when none. */
    public String getRegisteredDevice() {
        return device;
    }

    /** The frame shown now (25x25 brightness values, row-major), null when off. */
    public int[] getCurrentFrame() {
        return frame == null ? null : frame.clone();
    }
}
