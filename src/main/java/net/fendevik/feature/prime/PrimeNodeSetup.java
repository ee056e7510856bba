/*
 * Pushes layout state onto a Compose UI node as it is emitted. The measure policy goes through
 * composer, and the resolved composition locals go through composerCopy. Each value is written by
 * ComposeJvmNames.updaterSet along with the node companion's matching setter. The
 * composite-key-hash setter is returned unapplied, so the caller still has to set the key hash.
 */
package net.fendevik.feature.prime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import net.fendevik.core.ui.ComposeJvmNames;

import kotlin.jvm.functions.Function2;

public abstract class PrimeNodeSetup {
    public static Function2 updateNode(ComposeUiNode.Companion nodeCompanion,
                                       Composer composer,
                                       MeasurePolicy measurePolicy,
                                       Composer composerCopy,
                                       CompositionLocalMap resolvedCompositionLocals) {
        ComposeJvmNames.updaterSet(composer, measurePolicy, nodeCompanion.getSetMeasurePolicy());
        ComposeJvmNames.updaterSet(composerCopy, resolvedCompositionLocals, nodeCompanion.getSetResolvedCompositionLocals());
        // Only the setter is returned here, so the key hash is not on the node until the caller
        // applies it.
        return nodeCompanion.getSetCompositeKeyHash();
    }
}
