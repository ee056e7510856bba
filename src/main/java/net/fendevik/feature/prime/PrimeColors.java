/*
 * Fixed palette of Compose colours, each converted once, when the class is first used, from a
 * packed ARGB value into Compose's long colour form. Three static getters return the navy, blue
 * and white values that are also exposed as public fields.
 */
package net.fendevik.feature.prime;

import androidx.compose.ui.graphics.ColorKt;

public abstract class PrimeColors {

    public static final long peach = ColorKt.Color(4294964210L);
    /**
     * These two values fit in an int, so they go through the int overload and take no L suffix.
     * The same 32-bit ARGB layout applies.
     */
    public static final long overlay = ColorKt.Color(1718186103);
    public static final long translucent = ColorKt.Color(1725817318);
    public static final long pink = ColorKt.Color(4292731366L);
    public static final long rose = ColorKt.Color(4290984249L);
    public static final long red = ColorKt.Color(4294901760L);
    public static final long orange = ColorKt.Color(4294948352L);
    public static final long slate = ColorKt.Color(4285973305L);
    public static final long navy = ColorKt.Color(4281612863L);
    public static final long blue = ColorKt.Color(4285100151L);
    public static final long gray = ColorKt.Color(4289509573L);
    public static final long steel = ColorKt.Color(4289640645L);
    public static final long white = ColorKt.Color(4294967295L);
    public static final long mist = ColorKt.Color(4291282892L);

    static {
        // Colors built but never kept
        ColorKt.Color(4290889677L);
        // Static initializers run in text order, so this block runs once, after every field above
        // has been set.
        ColorKt.Color(4294935296L);
        ColorKt.Color(4292731366L);
    }

    /**
     * The getters return the same values that were computed once when the class was initialized;
     * nothing is recomputed on each call.
     */
    public static final long getNavy() {
        return navy;
    }

    public static final long getBlue(){
        return blue;
    }

    public static final long getWhite() {
        return white;
    }
}
