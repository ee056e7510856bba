/*
 * The static initializer builds profileLambda around ProfileImageLambda.instance, keyed with the
 * same number that lambda traces. It also builds an untracked lambda around the profile screen
 * preview.
 */
package net.fendevik.feature.more;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MoreComposableSingletons {
    public static final ComposableLambda profileLambda;

    static {
        profileLambda = ComposableLambdaKt.composableLambdaInstance(1112253795, false,
                ProfileImageLambda.instance);

        // Created without keeping a reference
        ComposableLambdaKt.composableLambdaInstance(1124976493, false,
                ProfileScreenPreviewLambdaKt.getProfileScreenPreviewLambda());
    }
}
