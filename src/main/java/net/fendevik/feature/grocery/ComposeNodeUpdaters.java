package net.fendevik.feature.grocery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import net.fendevik.core.ui.ComposeJvmNames;

import kotlin.jvm.functions.Function2;

public abstract class ComposeNodeUpdaters {
    /**
     * Writes the measure policy through composer and the resolved locals through composer2, in
     * that order. It returns the composite key hash setter for the caller to apply.
     */
    public static Function2 applyNodeUpdates(ComposeUiNode.Companion Companion, Composer composer, MeasurePolicy measurePolicy, Composer composer2, CompositionLocalMap compositionLocalMap) {
        ComposeJvmNames.updaterSet(composer, measurePolicy, Companion.getSetMeasurePolicy());
        ComposeJvmNames.updaterSet(composer2, compositionLocalMap, Companion.getSetResolvedCompositionLocals());
        return Companion.getSetCompositeKeyHash();
    }
}
