/*
 * Uses reflection to walk the R classes of the listed packages. Each static int field is checked
 * against the app's resource table: its type name must equal the inner class name, and its entry
 * name must equal the field name once dots become underscores. A second test checks that two
 * packages' R classes give the same id for one string, and that the id resolves to its text.
 */
package net.fendevik

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The R.java files of the tree name fixed ids: the compiled resource table must agree with each. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinnedResourceIdsTest {
    /**
     * Every package whose R class is checked. Class.forName fails the test if a package has none.
     */
    private val packages = listOf(
        "com.fendevik.evolv", "com.evbedex.minuteskit", "com.solsano.countrycodepicker",
        "com.valsavio.jcomposecountrycodepicker", "net.fendevik.noon.sdk", "net.fendevik.feature.main",
        "net.fendevik.feature.auth", "net.fendevik.feature.prime", "net.fendevik.feature.more",
        "net.fendevik.feature.menu", "net.fendevik.feature.home", "net.fendevik.feature.grocery",
        "net.fendevik.feature.coupons", "net.fendevik.core.ui", "net.fendevik.core.navigation",
        "net.fendevik.core.flagvent", "net.fendevik.core.network", "net.fendevik.core.location",
        "net.fendevik.core.payment", "net.fendevik.core.paymentSdk", "net.fendevik.core.externalPartners",
        "net.fendevik.core.utils",
    )

    @Test
    fun everyPinnedIdNamesItsResource() {
        val resources = ApplicationProvider.getApplicationContext<Application>().resources
        var checked = 0
        for (pkg in packages) {
            // The inner classes of R, such as R.string or R.drawable, one per resource type.
            for (type in Class.forName("$pkg.R").declaredClasses) {
                // Robolectric adds an instance field to the classes of instrumented packages
                for (field in type.declaredFields.filter { java.lang.reflect.Modifier.isStatic(it.modifiers) }) {
                    // Static fields are read with a null receiver.
                    val id = field.getInt(null)
                    assertEquals("$pkg.R.${type.simpleName}.${field.name}", type.simpleName, resources.getResourceTypeName(id))
                    // Resource names may contain dots where R field names have underscores, so
                    // "Theme.App" must match the field Theme_App.
                    assertEquals(field.name, resources.getResourceEntryName(id).replace('.', '_'))
                    checked++
                }
            }
        }
        // Makes sure the loops really checked fields; an empty or wrongly filtered walk would
        // otherwise pass.
        assertEquals(true, checked > 1000)
    }

    @Test
    fun generatedPackagesShareTheAppTable() {
        // Both packages must give the same id for lbl_no_result, which must resolve to "No
        // result".
        assertEquals(
            net.fendevik.feature.main.R.string.lbl_no_result,
            com.evbedex.buyerapp.R.string.lbl_no_result,
        )
        val resources = ApplicationProvider.getApplicationContext<Application>().resources
        assertEquals("No result", resources.getString(net.fendevik.feature.main.R.string.lbl_no_result))
    }
}
