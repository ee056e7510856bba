/*
 * Applies a layout node's measure policy and resolved composition locals through the Compose
 * updater. It then returns the composite key hash setter, so the caller can apply that setter
 * last.
 */
package net.fendevik.feature.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import net.fendevik.core.ui.ComposeJvmNames;

import kotlin.jvm.functions.Function2;

public abstract class ComposeNodeSetup {
    public static Function2 setNodeProperties(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy policy,
            Composer composer1, CompositionLocalMap map) {
        // Each update runs on its own composer argument, and the policy and the locals go to
        // different setters.
        ComposeJvmNames.updaterSet(composer, policy, companion.getSetMeasurePolicy());
        ComposeJvmNames.updaterSet(composer1, map, companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }
}
