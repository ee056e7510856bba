/*
 * Holds brushes and tab colors for the home screen, created once when the class is first loaded.
 */
package net.fendevik.feature.home;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class HomeBrushes {
    public static final Brush primaryGradient;
    public static final List tabColors;
    public static final Brush transparentGradient;

    static {
        Brush.Companion companion = Brush.Companion;
        // Default mask 14 sets bits 1 to 3, so start, end and tile mode take the linearGradient
        // defaults. Only the two-color list is supplied.
        primaryGradient = Brush.Companion.linearGradient_mHitzGk$default(companion, CollectionsKt.listOf(Color.box_impl(ColorKt.Color(4294851359L)), Color.box_impl(ColorKt.Color(4294948097L))), 0L, 0L, 0, 14, (Object) null);
        Color.Companion companion2 = Color.Companion;
        // Both stops are fully transparent, giving a gradient Brush that paints nothing visible.
        transparentGradient = Brush.Companion.linearGradient_mHitzGk$default(companion, CollectionsKt.listOf(Color.box_impl(companion2.getTransparent_0d7_KjU()), Color.box_impl(companion2.getTransparent_0d7_KjU())), 0L, 0L, 0, 14, (Object) null);
        // Three fixed colors, which callers read by their position in the list.
        tabColors = CollectionsKt.listOf(Color.box_impl(ColorKt.Color(4294956497L)), Color.box_impl(ColorKt.Color(4294964697L)), Color.box_impl(ColorKt.Color(4294965221L)));
    }
}
