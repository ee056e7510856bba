/*
 * Returns the kotlinx.serialization serializer that CategoryNavigationType keeps in its cached
 * delegate.
 */
package net.fendevik.feature.home;

import kotlinx.serialization.KSerializer;

import net.fendevik.feature.home.presentation.data.attributesGroupsByType.CategoryNavigationType;

public final class CategoryNavigationTypeSerializer {
    public final KSerializer<CategoryNavigationType> serializer() {
        // The delegate is untyped, so its value is cast to KSerializer.
        return (KSerializer) CategoryNavigationType.$cachedSerializer$delegate.getValue();
    }
}
