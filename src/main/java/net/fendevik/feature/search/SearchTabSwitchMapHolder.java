/*
 * Builds two int tables once, at class initialization, that switch statements over
 * SearchTabSubType and SearchTabMode index to pick a case number.
 */
package net.fendevik.feature.search;

import net.fendevik.core.cache.domain.model.domainSearchTabs.SearchTabSubType;

// Ordinal-to-case tables for switches over SearchTabSubType and SearchTabMode.
public abstract class SearchTabSwitchMapHolder {
    /**
     * Indexed by SearchTabSubType ordinal: the six listed constants map to 1 through 6 in listed
     * order, so BLUE_STORES gives 3, and any other constant stays 0, the default case.
     */
    public static final int[] $SwitchMap$net$fendevik$core$cache$domain$model$domainSearchTabs$SearchTabSubType;
    public static final int[] $SwitchMap$net$fendevik$feature$search$SearchTabMode;

    static {
        int[] subTypeMap = new int[SearchTabSubType.values().length];
        // Each entry sits in its own try, so a constant missing at run time leaves only its slot
        // at 0 instead of failing the whole initializer.
        try {
            subTypeMap[SearchTabSubType.PIK_STORES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            subTypeMap[SearchTabSubType.PIK_ITEMS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            subTypeMap[SearchTabSubType.BLUE_STORES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            subTypeMap[SearchTabSubType.BLUE_ITEMS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            subTypeMap[SearchTabSubType.NOON_STORES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            subTypeMap[SearchTabSubType.NOON_ITEMS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$fendevik$core$cache$domain$model$domainSearchTabs$SearchTabSubType = subTypeMap;
        // Mode entries go to fixed indexes 0 and 1, giving cases 1 and 2; reading Companion is the
        // step that can raise NoSuchFieldError.
        int[] modeMap = new int[SearchTabMode.values().length];
        try {
            SearchTabModeCompanion companion = SearchTabMode.Companion;
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SearchTabModeCompanion companion = SearchTabMode.Companion;
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$fendevik$feature$search$SearchTabMode = modeMap;
    }
}
