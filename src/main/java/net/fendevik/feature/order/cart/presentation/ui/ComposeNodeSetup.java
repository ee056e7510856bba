package net.fendevik.feature.order.cart.presentation.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

public abstract class ComposeNodeSetup {
    /**
     * Sets the measure policy, then the resolved composition locals, on the node being emitted.
     * The composite key hash setter is returned unapplied, for the caller to use.
     */
    public static Function2 updateNode(
            ComposeUiNode.Companion nodeCompanion,
            Composer composer,
            MeasurePolicy measurePolicy,
            Composer composerWithLocals,
            CompositionLocalMap compositionLocals
    ) {
        Updater.set_impl_2(composer, measurePolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.set_impl_2(composerWithLocals, compositionLocals, nodeCompanion.getSetResolvedCompositionLocals());
        return nodeCompanion.getSetCompositeKeyHash();
    }
}
