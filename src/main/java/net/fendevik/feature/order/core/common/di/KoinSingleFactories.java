/*
 * Wraps a Koin bean definition in a SingleInstanceFactory and indexes that factory in the module
 * under the definition's primary type, then returns the factory so the caller can keep configuring
 * it.
 */
package net.fendevik.feature.order.core.common.di;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

public abstract class KoinSingleFactories {
    public static SingleInstanceFactory<?> createSingleFactory(
            BeanDefinition<?> definitionTyped,
            Module module
    ) {
        SingleInstanceFactory<?> singleInstanceFactory = new SingleInstanceFactory<>(definitionTyped);
        module.indexPrimaryType(singleInstanceFactory);
        return singleInstanceFactory;
    }
}
