/*
 * Composable for the center-aligned home app bar content. It reads the theme's default accent
 * content color and draws HomeAppBarSearchView in it, wired to the click callback given at
 * construction. invoke unpacks the composer and changed mask and calls ComposeContent, which
 * remembers a click wrapper. invokeOnClick is the work that wrapper does.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.fendevik.evolv.foundation.theme.EvolvTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CenterAlignedAppBarIcon implements Function2 {
    public final Function0 onClick;

    public CenterAlignedAppBarIcon(Function0 function0) {
        this.onClick = function0;
    }

    public final void ComposeContent(int i, Composer composer) {
        // Skips only when the low two changed bits equal 2 and the composer can skip.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-406889021, i, -1, "net.fendevik.feature.home.presentation.ui.appBar.FendevikCenterAlignedHomeAppBar.<anonymous> (FendevikCenterAlignedHomeAppBar.kt:40)");
        }
        // The accent is read from EvolvTheme during composition, so a theme change shows up on the
        // next recomposition.
        long accent = EvolvTheme.INSTANCE.getColors(composer, EvolvTheme.$stable).getContent().getAccent().getDefault_0d7_KjU();
        composer.startReplaceGroup(609256262);
        boolean changed = composer.changed(this.onClick);
        Function0 function0 = this.onClick;
        Object rememberedValue = composer.rememberedValue();
        // A new wrapper lambda is stored only when onClick changed or nothing is remembered yet.
        // Otherwise the stored one is reused, so the search view receives a stable callback.
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = (Function0<Unit>) () -> invokeOnClick(function0);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 rememberedOnClick = (Function0) rememberedValue;
        composer.endReplaceGroup();
        // Default mask 2 makes the second parameter take its default, so 0.0f is ignored, while
        // the accent color is passed through.
        HomeAppBarComponents.HomeAppBarSearchView(accent, 0.0f, rememberedOnClick, 0, composer, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Runs the captured callback and returns Unit, which is the body of the remembered click
     * lambda.
     */
    public static final Unit invokeOnClick(Function0 function0) {
        function0.invoke();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContent(((Number) obj2).intValue(), (Composer) obj);
        return Unit.INSTANCE;
    }
}
