/*
 * Keeps the empty app bar slot as a shared composable lambda. It is created once at class load
 * with tracking off, alongside the other app bar lambdas set up in the same initializer.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeSingletons {
    public static final ComposableLambda appBarEmptySlot = ComposableLambdaKt.composableLambdaInstance(-1800609444, false, HomeAppBarEmptySlot.instance);

    static {
        ComposableLambdaKt.composableLambdaInstance(-1345352071, false, FendevikHomeAppBarPrimary.instance);
        ComposableLambdaKt.composableLambdaInstance(-1976410952, false, FendevikHomeAppBarSecondary.instance);
        ComposableLambdaKt.composableLambdaInstance(2116314655, false, HomeAppBarContent.INSTANCE);
    }
}
