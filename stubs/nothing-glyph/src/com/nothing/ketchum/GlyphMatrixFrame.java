// Stand-in for the Nothing Glyph Matrix SDK (com.nothing.ketchum), which ships with Nothing
// phones and is not served by any registry. Only the members the app calls.
package com.nothing.ketchum;

import android.content.Context;

/**
 * One frame of the 25x25 matrix, built from layers; render() gives the brightness of each pixel
 * (row-major), the brighter layer winning where layers overlap.
 */
public class GlyphMatrixFrame {
    public static final int SIZE = 25 * 25;
    private final int[] pixels;

    private GlyphMatrixFrame(int[] pixels) {
        this.pixels = pixels;
    }

    public int[] render() {
        return pixels.clone();
    }

    public static class Builder {
        private int[] top;
        private int[] mid;
        private int[] low;

        public Builder addTop(int[] layer) {
            top = layer;
            return this;
        }

        public Builder addMid(int[] layer) {
            mid = layer;
            return this;
        }

        public Builder addLow(int[] layer) {
            low = layer;
            return this;
        }

        public GlyphMatrixFrame build(Context context) {
            int[] out = new int[SIZE];
            for (int[] layer : new int[][]{low, mid, top}) {
                if (layer == null) continue;
                for (int i = 0; i < Math.min(SIZE, layer.length); i++) {
                    out[i] = Math.max(out[i], layer[i]);
                }
            }
            return new GlyphMatrixFrame(out);
        }
    }
}
