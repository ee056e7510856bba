/*
 * Composable tab content that draws one tab's image at 56 dp from state captured at construction:
 * the tab, whether it is selected, a Lottie animation state and a Lottie composition result. Each
 * invoke either reuses the previous output when Compose reports nothing changed, or calls
 * AlfeelTabLayout.AlfeelTabImage with the tab's image URL, the selection flag, the current
 * composition and the animation state.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import com.airbnb.lottie.compose.LottieAnimatable;
import com.airbnb.lottie.compose.LottieCompositionResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AlfeelLottieTabLarge implements Function2 {
    public final UiVerticalTab tab;
    public final boolean selected;
    public final LottieAnimatable animatable;
    public final LottieCompositionResult composition;

    public AlfeelLottieTabLarge(UiVerticalTab tab, boolean selected, LottieAnimatable animatable, LottieCompositionResult composition) {
        this.tab = tab;
        this.selected = selected;
        this.animatable = animatable;
        this.composition = composition;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        // The low two bits of the changed mask equal to 2, together with a composer that allows
        // skipping, mean no input changed, so skipToGroupEnd keeps the output of the last run
        // instead of drawing again.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(422559020, changedFlags, -1, "net.fendevik.feature.home.presentation.ui.home.composables.AlfeelTab.<anonymous>.<anonymous> (AlfeelVerticalTabs.kt:156)");
            }
            // composition.getValue() is read on every run rather than stored, so each
            // recomposition passes whatever the result currently holds, which can be null before
            // the composition has loaded.
            AlfeelTabLayout.AlfeelTabImage(this.tab.getImageUrl(), 56.0F, this.selected, this.composition.getValue(), this.animatable, composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
