/*
 * Computes each horizontal tab's width in dp by dividing the current screen width from
 * LocalConfiguration among the tabs, inside its own replace group.
 */
package net.fendevik.feature.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.Dp;

/* compiled from: UiExtensions.kt */
public abstract class UiExtensions {
    public static final float getHorizontalTabWidth(int tabCount, Composer composer) {
        float tabWidth;
        composer.startReplaceGroup(-1159433972);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1159433972, 0, -1, "net.fendevik.feature.search.common.extensions.getHorizontalTabWidth (UiExtensions.kt:11)");
        }
        // At most three tabs share the screen width
        if (tabCount > 3) {
            tabCount = 3;
        }
        // With screenWidthDp 360, five tabs clamp to 3 and give 120 dp, and two tabs give 180 dp;
        // zero tabs give an infinite width, because float division does not throw.
        tabWidth = Dp.constructor_impl(Dp.constructor_impl((float) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration()).screenWidthDp) / ((float) tabCount));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return tabWidth;
    }
}
