/*
 * Prepares a Compose UI layout node. The measure policy is written through one composer and the
 * resolved composition locals through another, both via the shared updaterSet helper. The
 * composite-key-hash setter is then handed back for the caller to apply.
 */
package net.fendevik.core.location.presentation.ui.deliverHere;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

public abstract class LayoutNodeUpdater {
    public static Function2 updateNode(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer localsComposer, CompositionLocalMap localMap) {
        net.fendevik.core.ui.ComposeJvmNames.updaterSet(composer, measurePolicy, companion.getSetMeasurePolicy());
        net.fendevik.core.ui.ComposeJvmNames.updaterSet(localsComposer, localMap, companion.getSetResolvedCompositionLocals());
        // The setter is returned, not invoked, so the key hash is set only if the caller applies
        // it.
        return companion.getSetCompositeKeyHash();
    }
}
