/*
 * Holds four fixed composable lambdas, one per side menu item preview, each built once when the
 * object is first used and shared by every later reference. Each block reads the low two bits of
 * the change mask to decide between skipping to the end of its group and calling its preview with
 * a change mask of 0. lambda_1 to lambda_4 expose the stored instances as plain functions of a
 * Composer and an Int.
 */
package net.fendevik.core.ui.sidemenuitem

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import net.fendevik.core.ui.SideMenuItemPreview
import net.fendevik.core.ui.WalletSideMenuItemPreview
import net.fendevik.core.ui.ProfileSideMenuItemPreview
import net.fendevik.core.ui.SideMenuProfileItemPreview

// Each block skips its content when nothing changed and the composer allows skipping.
@Suppress("ObjectLiteralToLambda")
internal object `ComposableSingletons$SideMenuItemKt` {
    /**
     * Each field's key differs from the other three, so the runtime can tell the four groups
     * apart.
     */
    @JvmField
    internal val `sideMenuItemLambda$1`: ComposableLambda = composableLambdaInstance(
        key = -2137664049,
        tracked = false,
        block = object : Function2<Composer, Int, Unit> {
            override operator fun invoke(composer: Composer, changed: Int) {
                // Example: changed = 6 gives 6 and 3 = 2, so a skipping composer jumps past the
                // preview; changed = 1 gives 1 and 3 = 1, so the preview is drawn even while the
                // composer is skipping.
                if ((changed and 0b0011) == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Passes 0 as the change mask, so no change information from this call reaches
                    // the preview.
                    SideMenuItemPreview(composer, 0)
                }
            }
        }
    )

    @JvmField
    internal val `sideMenuItemLambda$2`: ComposableLambda = composableLambdaInstance(
        key = -586781583,
        tracked = false,
        block = object : Function2<Composer, Int, Unit> {
            override operator fun invoke(composer: Composer, changed: Int) {
                if ((changed and 0b0011) == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    WalletSideMenuItemPreview(composer, 0)
                }
            }
        }
    )

    @JvmField
    internal val `sideMenuItemLambda$3`: ComposableLambda = composableLambdaInstance(
        key = -336207429,
        tracked = false,
        block = object : Function2<Composer, Int, Unit> {
            override operator fun invoke(composer: Composer, changed: Int) {
                if ((changed and 0b0011) == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ProfileSideMenuItemPreview(composer, 0)
                }
            }
        }
    )

    @JvmField
    internal val `sideMenuItemLambda$4`: ComposableLambda = composableLambdaInstance(
        key = 2044421357,
        tracked = false,
        block = object : Function2<Composer, Int, Unit> {
            override operator fun invoke(composer: Composer, changed: Int) {
                if ((changed and 0b0011) == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SideMenuProfileItemPreview(composer, 0)
                }
            }
        }
    )

    /**
     * Hands out the field itself; the unchecked cast to Function2 creates nothing new, so repeated
     * reads give the identical object.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit>
        get() = `sideMenuItemLambda$1` as Function2<Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: Function2<Composer, Int, Unit>
        get() = `sideMenuItemLambda$2` as Function2<Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    internal val lambda_3: Function2<Composer, Int, Unit>
        get() = `sideMenuItemLambda$3` as Function2<Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    internal val lambda_4: Function2<Composer, Int, Unit>
        get() = `sideMenuItemLambda$4` as Function2<Composer, Int, Unit>
}
