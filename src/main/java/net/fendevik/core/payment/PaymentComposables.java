/*
 * Creates five composable lambdas once at class load. Each wraps the INSTANCE of its matching body
 * object under a fixed key. The buttons here reuse these shared instances as TextButton content
 * instead of allocating new lambdas on every composition: the side menu button uses the second and
 * the close button uses the third.
 */
package net.fendevik.core.payment;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable lambdas shared by the payment screen.
 */
public abstract class PaymentComposables {
    /**
     * The int is the group key Compose uses to identify this lambda across compositions; false
     * turns off tracking of later changes to its body.
     */
    public static final ComposableLambda paymentLambdaFirst =
            ComposableLambdaKt.composableLambdaInstance(1260135162, false, PaymentLambdaFirstBody.INSTANCE);
    public static final ComposableLambda paymentLambdaSecond =
            ComposableLambdaKt.composableLambdaInstance(-2124395972, false, PaymentLambdaSecondBody.INSTANCE);
    public static final ComposableLambda paymentLambdaThird =
            ComposableLambdaKt.composableLambdaInstance(1893000510, false, PaymentLambdaThirdBody.INSTANCE);
    public static final ComposableLambda paymentLambdaFourth =
            ComposableLambdaKt.composableLambdaInstance(1093178691, false, PaymentLambdaFourthBody.INSTANCE);
    public static final ComposableLambda paymentLambdaFifth =
            ComposableLambdaKt.composableLambdaInstance(954393284, false, PaymentLambdaFifthBody.INSTANCE);
}
