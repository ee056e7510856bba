/*
 * Holds three fixed composable lambdas, each wrapping one text field preview, so every reference
 * to them reuses one stored instance instead of building a new lambda. Each ComposableLambda is
 * made once, when the object is first used; lambda_1 to lambda_3 then hand the same objects out as
 * plain functions of a Composer and a change mask.
 */
package net.fendevik.core.ui.sharedcomponent.textfield

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import net.fendevik.core.ui.TextFieldPreviewContent
import net.fendevik.core.ui.FendevikPasswordTextFieldPreview

// Each block skips its content when nothing changed and the composer allows skipping.
@Suppress("ObjectLiteralToLambda")
internal object `ComposableSingletons$FendevikTextFieldKt` {
    @JvmField
    internal val `textFieldLambda$1`: ComposableLambda = composableLambdaInstance(
        key = -1194240415,
        tracked = false,
        block = object : Function2<Composer, Int, Unit> {
            override operator fun invoke(composer: Composer, changed: Int) {
                // Only the low two bits of changed are tested: changed = 2 gives 2 and 3 = 2, so
                // the body is skipped while the composer is skipping; changed = 0 or 3 gives 0 or
                // 3, so the preview is drawn.
                if ((changed and 0b0011) == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextFieldPreviewContent(composer, 0)
                }
            }
        }
    )

    /**
     * Renders the same TextFieldPreviewContent as the first lambda, under its own distinct key.
     */
    @JvmField
    internal val `textFieldLambda$2`: ComposableLambda = composableLambdaInstance(
        key = -1009664215,
        tracked = false,
        block = object : Function2<Composer, Int, Unit> {
            override operator fun invoke(composer: Composer, changed: Int) {
                if ((changed and 0b0011) == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextFieldPreviewContent(composer, 0)
                }
            }
        }
    )

    @JvmField
    internal val `textFieldLambda$3`: ComposableLambda = composableLambdaInstance(
        key = -113096754,
        tracked = false,
        block = object : Function2<Composer, Int, Unit> {
            override operator fun invoke(composer: Composer, changed: Int) {
                if ((changed and 0b0011) == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    FendevikPasswordTextFieldPreview(composer, 0)
                }
            }
        }
    )

    /**
     * Returns the stored instance unchanged; the cast only restates it as a Function2, so no new
     * object is made on each read.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit>
        get() = `textFieldLambda$1` as Function2<Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: Function2<Composer, Int, Unit>
        get() = `textFieldLambda$2` as Function2<Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    internal val lambda_3: Function2<Composer, Int, Unit>
        get() = `textFieldLambda$3` as Function2<Composer, Int, Unit>
}
