package net.fendevik.core.ui;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import net.fendevik.core.ui.appbar.ComposableSingletons$FendevikCenterAlignedAppBarKt;

/**
 * Icon button that calls the captured back callback when clicked.
 */
public final class AppBarBackButtonContent implements Function2 {

    public final Function0 $onBackClicked;

    public AppBarBackButtonContent(Function0 function0) {
        this.$onBackClicked = function0;
    }

    public final void content(Composer composer, int i) {
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1689813387, i, -1, "net.fendevik.core.ui.appbar.FendevikCenterAlignedAppBar.<anonymous>.<anonymous> (FendevikCenterAlignedAppBar.kt:38)");
            }
            // The replace group must close before the button is emitted so the remembered slot
            // stays in its own group.
            composer.startReplaceGroup(-585256956);
            // changed() is called on every composition, so the slot order stays stable even when
            // the remembered value is reused.
            boolean changed = composer.changed(this.$onBackClicked);
            Function0 function0 = this.$onBackClicked;
            Object remembered = composer.rememberedValue();
            // The click handler is remembered until the callback changes
            if (changed || remembered == Composer.Companion_2.getEmpty()) {
                // A new lambda is created only when the callback changed, so the button keeps a
                // stable onClick otherwise.
                remembered = (Function0<Unit>) () -> onBackClick(function0);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            IconButtonKt.IconButton(onClick, null, false, null, null, ComposableSingletons$FendevikCenterAlignedAppBarKt.INSTANCE.getLambda_1$core_ui_release(), composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public final Object invoke(Object t1, Object t2) {
        content((Composer) t1, ((Number) t2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit so it can back a Function0 lambda.
     */
    public static final Unit onBackClick(Function0 function0) {
        function0.invoke();
        return Unit.INSTANCE;
    }
}
