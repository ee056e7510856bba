/*
 * Writes a layout's measure policy and resolved composition locals onto the node being composed,
 * each through the composer passed for it, and returns the companion's composite-key-hash setter
 * instead of calling it.
 */
package net.fendevik.feature.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import net.fendevik.core.ui.ComposeJvmNames;

import kotlin.jvm.functions.Function2;

public abstract class LayoutNodeUpdater {
    // Applies the measure policy and composition locals to the node, then hands back the key-hash setter.
    public static Function2 updateNode(ComposeUiNode.Companion companion, Composer measureComposer, MeasurePolicy measurePolicy, Composer localsComposer, CompositionLocalMap compositionLocalMap) {
        ComposeJvmNames.updaterSet(measureComposer, measurePolicy, companion.getSetMeasurePolicy());
        ComposeJvmNames.updaterSet(localsComposer, compositionLocalMap, companion.getSetResolvedCompositionLocals());
        // The caller must apply this setter itself, since no hash value reaches this method.
        return companion.getSetCompositeKeyHash();
    }
}
