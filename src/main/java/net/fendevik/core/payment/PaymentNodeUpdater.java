package net.fendevik.core.payment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

/**
 * Sets the measure policy and composition locals on a layout node and returns
 * the setter for its composite key hash.
 */
public abstract class PaymentNodeUpdater {
    
    /**
     * composer and composerCopy are separate parameters. The policy is written through the first and
     * the composition locals through the second.
     */
    public static Function2 updateNode(ComposeUiNode.Companion nodeCompanion, Composer composer,
            MeasurePolicy policy, Composer composerCopy, CompositionLocalMap compositionLocalMap) {
        net.fendevik.core.ui.ComposeJvmNames.updaterSet(composer, policy, nodeCompanion.getSetMeasurePolicy());
        net.fendevik.core.ui.ComposeJvmNames.updaterSet(composerCopy, compositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
        // The key-hash setter is returned, not applied, so the caller must invoke it.
        return nodeCompanion.getSetCompositeKeyHash();
    }
}
