/*
 * Pushes layout state onto a Compose UI node as it is emitted. The measure policy and the resolved
 * composition locals are each written through ComposeJvmNames.updaterSet, together with the node
 * companion's setter for that value. The composite-key-hash setter is returned rather than
 * applied, so the caller finishes the node setup.
 */
package net.fendevik.feature.order.cart.presentation.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import net.fendevik.core.ui.ComposeJvmNames;

import kotlin.jvm.functions.Function2;

public abstract class ComposeNodeSetup {
    public static Function2 updateNode(
            ComposeUiNode.Companion nodeCompanion,
            Composer composer,
            MeasurePolicy measurePolicy,
            Composer composerWithLocals,
            CompositionLocalMap compositionLocals
    ) {
        ComposeJvmNames.updaterSet(composer, measurePolicy, nodeCompanion.getSetMeasurePolicy());
        ComposeJvmNames.updaterSet(composerWithLocals, compositionLocals, nodeCompanion.getSetResolvedCompositionLocals());
        // Only the setter is returned here, and no key hash is written, so the caller must still
        // apply it to the node.
        return nodeCompanion.getSetCompositeKeyHash();
    }
}
