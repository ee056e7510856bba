/*
 * Holds the payment screen's color constants. Each one is built once at class load by
 * ColorKt.Color from a packed literal. All but the shadow are given as long literals.
 */
package net.fendevik.core.payment;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Colors for the payment screen.
 */
public abstract class PaymentColors {
    public static final long ColorRed = ColorKt.Color(4294901760L);
    public static final long ColorOrange = ColorKt.Color(4294935296L);
    public static final long ColorBeige = ColorKt.Color(4294112504L);
    public static final long ColorGrey = ColorKt.Color(4292731366L);
    public static final long ColorBlue = ColorKt.Color(4281612863L);
    public static final long ColorTeal = ColorKt.Color(4283257688L);
    public static final long ColorPink = ColorKt.Color(4290984249L);
    /**
     * Written as an int literal, so the Color(int) overload is chosen instead of the long one.
     */
    public static final long ColorShadow = ColorKt.Color(527876921);
    public static final long ColorGreen = ColorKt.Color(4285973305L);
    public static final long ColorPurple = ColorKt.Color(4285100151L);
}
