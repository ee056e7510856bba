/*
 * Maps UIReelFeatureAction ordinals to switch case numbers: WALLET to 1, PRIME to 2 and EXPLORE to
 * 3. The ordinal of any other constant reads 0.
 */
package net.fendevik.feature.main;

import net.fendevik.feature.reels.presentation.data.reels.UIReelFeatureAction;

public abstract class ReelActionOrdinalMap {
    // maps enum ordinals to switch case numbers
    public static final int[] $SwitchMap$net$fendevik$feature$reels$presentation$data$reels$UIReelFeatureAction;

    static {
        // The array is sized from values(), so every ordinal is a valid index. Each guarded
        // assignment below can fail without stopping the others.
        int[] is = new int[UIReelFeatureAction.values().length];
        try {
            is[UIReelFeatureAction.WALLET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[UIReelFeatureAction.PRIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[UIReelFeatureAction.EXPLORE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$net$fendevik$feature$reels$presentation$data$reels$UIReelFeatureAction = is;
    }
}
