/*
 * Holds one static ComposableLambda with key -1522857147, created at class initialization, around
 * the trace-only CenterAlignedHomeAppBarSlot singleton.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: FendevikCenterAlignedHomeAppBar.kt */
public abstract class CenterAlignedAppBarComposables {
    public static final ComposableLambda appBarLambda = ComposableLambdaKt.composableLambdaInstance(-1522857147, false, CenterAlignedHomeAppBarSlot.instance);
}
