/*
 * Holds one Compose lambda around AnimatedContentLambda.instance, created once with a fixed key
 * when the class loads.
 */
package net.fendevik.feature.grocery;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CategoriesListHeaderComposables {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(145822832, false, AnimatedContentLambda.instance);
}
