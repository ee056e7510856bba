/*
 * Builds the register screen's composable lambdas at class load: a top bar, a bottom bar, and a
 * surface lambda that renders the bottom bar inside a Surface.
 */
package net.fendevik.feature.auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable lambda singletons for the register screen. */
public abstract class RegisterScreenLambdas {
  public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(
          1641099260,
          false,
          RegisterTopBarLambda.INSTANCE
  );

  /**
   * SurfaceLambda reads this field when it draws, and field initialisers run before the static
   * block, so this field is set before the surface lambda is built.
   */
  public static final ComposableLambda bottomBarLambda = ComposableLambdaKt.composableLambdaInstance(
          -498032243,
          false,
          RegisterScreenLambda.INSTANCE
  );

  static {
    ComposableLambdaKt.composableLambdaInstance(
          910977778,
          false,
          SurfaceLambda.INSTANCE
    );
  }
}
