/*
 * Composes a search icon as Compose content, through one shared INSTANCE that holds no state.
 * invoke casts its untyped Function2 arguments to a composer and a changed mask. It then either
 * skips or passes the default Material search icon, with a null description, to
 * HomeSearchIcons.tertiarySearchIcon.
 */
package net.fendevik.feature.home;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import com.fendevik.evolv.foundation.theme.EvolvTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeSearchIconContent implements Function2 {
    public static final HomeSearchIconContent INSTANCE = new HomeSearchIconContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The body is skipped only when the low two bits of the mask equal 2 and the composer
        // allows skipping. For example, mask 2 with skipping on reaches skipToGroupEnd, while mask
        // 3, or skipping off, composes the icon.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-49557262, intValue, -1, "net.fendevik.feature.home.presentation.ui.appBar.components.ComposableSingletons$HomeAppBarComponentsKt.lambda-2.<anonymous> (HomeAppBarComponents.kt:151)");
            }
            HomeSearchIcons.tertiarySearchIcon(SearchKt.getSearch(Icons.INSTANCE.getDefault()), (String) null, composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
