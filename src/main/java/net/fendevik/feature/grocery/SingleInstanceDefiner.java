/*
 * Wraps a Koin bean definition in a SingleInstanceFactory, which creates its instance once and
 * reuses it. It indexes the factory under its primary type in the module and returns it to the
 * caller.
 */
package net.fendevik.feature.grocery;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

public abstract class SingleInstanceDefiner {
    public static SingleInstanceFactory createSingleInstance(BeanDefinition beanDefinition, Module module) {
        SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory(beanDefinition);
        module.indexPrimaryType(singleInstanceFactory);
        return singleInstanceFactory;
    }
}
