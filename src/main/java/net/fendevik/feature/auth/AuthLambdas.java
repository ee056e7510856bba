/*
 * Builds composable lambda instances once, at class load; the public one renders the OTP title by
 * passing the composer and change flags straight through.
 */
package net.fendevik.feature.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Composable lambda singletons for the auth screens. */
public abstract class AuthLambdas {
  /**
   * The integer key identifies this lambda group to the Compose runtime, and the false argument
   * turns tracking off.
   */
  public static final ComposableLambda defaultLambda = ComposableLambdaKt.composableLambdaInstance(
          -532850574,
          false,
          (Function2<Composer, Integer, Unit>) ($composer, $changed) -> {
            OtpTitleComposableKt.OtpTitleComposable($composer, $changed);
            return Unit.INSTANCE;
          }
  );

  static {
    ComposableLambdaKt.composableLambdaInstance(
      -362075091,
      false,
      OtpLoginScreenLambda.INSTANCE
    );
  }
}
