package net.fendevik.feature.menu;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MenuComposableLambdas {
    /**
     * Created once at class load and shared by every user.
     */
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(345426279, false, DietaryInfoComposable.INSTANCE);
}
