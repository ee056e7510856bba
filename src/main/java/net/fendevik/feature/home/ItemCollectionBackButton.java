/*
 * Composable app bar content that shows a small OnMaterial-style IconButton with the
 * ic_arrow_back_black drawable and runs the back action given at construction when clicked. The
 * Function2 bridge unboxes the flags and calls invoke, which either composes the button or skips
 * the group. Unlike the stateless app bar singletons, each instance captures its own action.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.fendevik.evolv.components.buttons.iconButton.IconButtonKt;
import com.fendevik.evolv.components.buttons.iconButton.IconButtonProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* compiled from: ItemCollectionAppBar.kt */
public final class ItemCollectionBackButton implements Function2 {
    /**
     * Back action run on every click through invoke$lambda$1$lambda$0; set once in the
     * constructor.
     */
    public final Function0 $actionBack;

    public ItemCollectionBackButton(Function0 actionBack) {
        this.$actionBack = actionBack;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke(((Number) changedArg).intValue(), (Composer) composerArg);
        return Unit.INSTANCE;
    }

    public final void invoke(int changedFlags, Composer composer) {
        // Body runs unless (changedFlags & 3) == 2 while the composer allows skipping.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-712445706, changedFlags, -1, "net.fendevik.feature.home.presentation.ui.itemcollection.compsables.ItemCollectionAppBar.<anonymous> (ItemCollectionAppBar.kt:39)");
            }
            Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_arrow_back_black, composer, 0);
            IconButtonProperties.Style style = IconButtonProperties.Style.OnMaterial;
            IconButtonProperties.Size size = IconButtonProperties.Size.Small;
            composer.startReplaceGroup(7948917);
            // The click handler is only recreated when the back action changes
            boolean changed = composer.changed(this.$actionBack);
            final Function0 actionBack = this.$actionBack;
            // changed() is evaluated first and unconditionally because it also records the action
            // in the slot table; short-circuiting it would shift later slots.
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new Function0() {
                    @Override
                    public final Object invoke() {
                        return ItemCollectionBackButton.invoke$lambda$1$lambda$0(actionBack);
                    }
                };
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onClick = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // onClick is the remembered wrapper, so the button gets a stable lambda while the
            // action is unchanged.
            IconButtonKt.IconButton(painterResource, onClick, null, style, size, false, composer, 27648, 36);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    /**
     * Runs the captured action and returns Unit; exceptions from the action propagate.
     */
    public static final Unit invoke$lambda$1$lambda$0(Function0 actionBack) {
        actionBack.invoke();
        return Unit.INSTANCE;
    }
}
