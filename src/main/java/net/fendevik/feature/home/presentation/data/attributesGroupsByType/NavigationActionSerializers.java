/*
 * Supplies the kotlinx serialization serializer for RegularCategoryNavigationAction by returning
 * its shared INSTANCE.
 */
package net.fendevik.feature.home.presentation.data.attributesGroupsByType;

import kotlinx.serialization.KSerializer;

public final class NavigationActionSerializers {
    public final KSerializer<CategoryNavigationType.RegularCategoryNavigationAction> serializer() {
        return RegularCategoryNavigationActionSerializer.INSTANCE;
    }
}
