// Stand-in for the Nothing Glyph Matrix SDK (com.nothing.ketchum), which ships with Nothing
// phones and is not served by any registry. Only the members the app calls.
package com.nothing.ketchum;

/** Device codes a GlyphMatrixManager registers for. */
public final class Glyph {
    /** Nothing Phone (3), the phone with the Glyph Matrix. */
    public static final String DEVICE_23112 = "23112";

    private Glyph() {
    }
}
