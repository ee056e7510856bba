package net.fendevik.feature.coupons

import kotlinx.coroutines.runBlocking
import net.fendevik.feature.FeatureBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My coupons: the signed-in user's available and expired coupons from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyCouponsTest {
    private lateinit var backend: FeatureBackend

    @Before
    fun setUp() {
        backend = FeatureBackend()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun availableAndExpiredCouponsArrive() = runBlocking {
        val coupons = MyCouponsRemoteDataSource(backend.get(), backend.get()).fetchMyCoupons()
        assertTrue(coupons.activeCoupons.orEmpty().isNotEmpty())
        assertTrue(coupons.activeCoupons.orEmpty().none { active -> coupons.expiredCoupons.orEmpty().any { it.code == active.code } })
    }
}
