/*
 * Applies two node setters and returns a third. The measure policy is set through composer and the
 * resolved composition locals through composer2, each via ComposeJvmNames.updaterSet. The caller
 * receives setCompositeKeyHash and must apply it itself.
 */
package net.fendevik.core.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

public abstract class ComposeNodeUpdater {

    public static Function2 applyNodeUpdates(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer composer2, CompositionLocalMap compositionLocalMap) {
        ComposeJvmNames.updaterSet(composer, measurePolicy, companion.getSetMeasurePolicy());
        ComposeJvmNames.updaterSet(composer2, compositionLocalMap, companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }
}
