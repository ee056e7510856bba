package net.fendevik.feature.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import net.fendevik.core.ui.ComposeJvmNames;

import kotlin.jvm.functions.Function2;

public abstract class ComposeNodeUpdater {
    /**
     * The measure policy is set through composer and the resolved locals through localsComposer. The
     * key-hash setter is returned for the caller to apply.
     */
    public static Function2 updateNode(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer localsComposer, CompositionLocalMap compositionLocalMap) {
        ComposeJvmNames.updaterSet(composer, measurePolicy, companion.getSetMeasurePolicy());
        ComposeJvmNames.updaterSet(localsComposer, compositionLocalMap, companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }
}
