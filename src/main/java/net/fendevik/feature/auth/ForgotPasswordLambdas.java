/*
 * Builds two composable lambda instances at class load. The public one wraps the verify OTP label
 * composable, and the other wraps the phone verification sample content.
 */
package net.fendevik.feature.auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable lambda singletons for the forgot password screen. */
public abstract class ForgotPasswordLambdas {
  /**
   * The fixed key keeps this lambda's identity stable for the Compose runtime across
   * recompositions.
   */
  public static final ComposableLambda forgotPasswordLambda = ComposableLambdaKt.composableLambdaInstance(
          704856338,
          false,
          VerifyOtpLabelComposableKt.getVerifyOtpLabelComposable()
  );

  static {
    ComposableLambdaKt.composableLambdaInstance(
          -1929921523,
          false,
          VerifyPhoneNumberContentKt.getVerifyPhoneNumberSampleContent()
    );
  }
}
