/*
 * Creates four untracked ComposableLambda instances once at class load. Each wraps a prebuilt
 * body: NationalDayGiftItem, CouponItem, a payments item and the loyalty points lambda.
 */
package net.fendevik.feature.more;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MoreComposableLambdas {
    public static final ComposableLambda menuItemLambda =
            ComposableLambdaKt.composableLambdaInstance(1381281654, false, NationalDayGiftItem.INSTANCE);

    public static final ComposableLambda menuHeaderLambda =
            ComposableLambdaKt.composableLambdaInstance(1036365909, false, CouponItem.INSTANCE);

    /**
     * The navigation callback ignores its argument and returns Unit, so this item navigates
     * nowhere.
     */
    public static final ComposableLambda menuFooterLambda =
            ComposableLambdaKt.composableLambdaInstance(346534419, false, PaymentsItemLambdaKt.PaymentsItemLambda(navigation -> kotlin.Unit.INSTANCE));

    public static final ComposableLambda menuDividerLambda =
            ComposableLambdaKt.composableLambdaInstance(-688212816, false, LoyaltyPointsItemLambdaKt.getLoyaltyPointsItemLambda());
}
