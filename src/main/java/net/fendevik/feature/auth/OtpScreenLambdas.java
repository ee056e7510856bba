/*
 * Builds one composable lambda at class load that wraps the OTP label composable under a fixed
 * key.
 */
package net.fendevik.feature.auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable lambda singletons for the OTP screen. */
public abstract class OtpScreenLambdas {
  public static final ComposableLambda otpLambda = ComposableLambdaKt.composableLambdaInstance(
          1661291071,
          false,
          OtpLabelComposableKt.getOtpLabelComposable()
  );
}
