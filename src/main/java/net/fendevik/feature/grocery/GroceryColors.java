/*
 * Holds one shared Compose color value, created when the class loads.
 */
package net.fendevik.feature.grocery;

import androidx.compose.ui.graphics.ColorKt;

public abstract class GroceryColors {
    public static final long themeColor = ColorKt.Color(4283321680L);
}
