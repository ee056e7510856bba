/*
 * Composable wrapper that runs the given content inside an optional trace event and adds nothing
 * else.
 */
package net.fendevik.feature.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TagInfoTooltipContent implements Function2 {
    public final Function2 content;

    public TagInfoTooltipContent(Function2 content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int intValue = ((Number) o2).intValue();
        // When the low two bits of the changed flags equal 2 and the composer allows skipping, the
        // body is skipped and the content is not invoked.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1907397562, intValue, -1, "net.fendevik.feature.menu.presentation.ui.menuitemdetails.composables.TagInfoTooltip.<anonymous> (MenuItemTag.kt:157)");
        }
        // The content receives 0 as its changed flags instead of the incoming intValue.
        this.content.invoke(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
