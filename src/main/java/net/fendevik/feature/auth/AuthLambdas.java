package net.fendevik.feature.auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable lambda singletons for the auth screens. */
public abstract class AuthLambdas {
  /**
   * Each composable lambda is registered under a fixed integer key.
   */
  public static final ComposableLambda defaultLambda = ComposableLambdaKt.composableLambdaInstance(
          -532850574,
          false,
          OtpTitleComposable.INSTANCE
  );

  static {
    ComposableLambdaKt.composableLambdaInstance(
      -362075091,
      false,
      OtpLoginScreenLambda.INSTANCE
    );
  }
}
