/*
 * Drives PreAuthViewModel against a BackendServer started for each test. setUp points the network
 * module at the server through a system property. It then starts Koin with the common, network and
 * utils modules plus a LocalUserSource on a fresh DataStore file, and builds the view model by
 * hand from those beans. Each test sends a phone number update and then a Continue event, and
 * waits on uiState for data or an error. tearDown undoes setUp in reverse order, stopping Koin
 * before it clears the property and stops the server.
 */
package net.fendevik.feature.auth

import net.fendevik.feature.answeringNull
import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import backend.BackendServer
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import net.fendevik.core.cache.PreferencesUserLocalSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.common.di.commonModule
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.network.common.di.BACKEND_URL_PROPERTY
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumber
import net.fendevik.core.utils.common.di.utilsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The pre-auth screen's view model (PreAuthViewModel): the number typed, Continue, and where the
 * backend stand-in's answer sends the user (one-time code or password).
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreAuthViewModelTest {
    private lateinit var server: BackendServer
    private lateinit var viewModel: PreAuthViewModel

    @Before
    fun setUp() {
        // Main is replaced by Unconfined so that work the view model launches on Main runs on the
        // caller's thread without a looper. resetMain in tearDown must follow, or later tests
        // inherit the swap.
        Dispatchers.setMain(Dispatchers.Unconfined)
        server = BackendServer.start()
        // Set before startKoin, so the network module's beans, which are created afterwards, can
        // see this server's URL.
        System.setProperty(BACKEND_URL_PROPERTY, server.url)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(commonModule + networkModule + utilsModule + module {
                single<LocalUserSource> {
                    // The nanoTime suffix gives each test a new DataStore file, so no saved user
                    // or token carries over from an earlier test.
                    val file = File(RuntimeEnvironment.getApplication().filesDir, "pre-auth-${System.nanoTime()}.preferences_pb")
                    PreferencesUserLocalSource(PreferenceDataStoreFactory.create { file }, get(), get(named(DispatcherQualifier.IO)))
                }
            })
        }
        val koin = getKoin()
        val io = koin.get<CoroutineDispatcher>(named(DispatcherQualifier.IO))
        val users = koin.get<LocalUserSource>()
        // Flags unset (remote config can't be reached here): every flag reads as null.
        val flags = answeringNull<FendevikFeatureFlags>()
        // Built directly from Koin beans, with AuthDependencies handed the same users instance the
        // view model gets. The pre-auth path and the view model therefore share one user store.
        viewModel = PreAuthViewModel(users, AuthDependencies(AuthRemoteSourceImpl(koin.get(), koin.get()), users, koin.get(), io), flags)
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty(BACKEND_URL_PROPERTY)
        server.stop()
        Dispatchers.resetMain()
    }

    /**
     * Returns the form state once the Continue request settles: the first uiState with data or an
     * error. It fails the test if 10 seconds pass, if an error is set, or, through !!, if data is
     * null.
     */
    private fun continueWith(number: String): RegisterFormState = runBlocking {
        // The number goes in without a prefix, together with the "sa" region.
        viewModel.onEvent(UpdatePhoneNumberEvent(PhoneNumber(number, "sa", true)))
        viewModel.onEvent(RequestOtpEvent)
        withTimeout(10_000) { viewModel.uiState.first { it.data != null || it.error != null } }
        assertEquals(null, viewModel.uiState.value.error)
        viewModel.uiState.value.data!!
    }

    @Test
    fun aKnownNumberGoesOnToThePassword() {
        // 500000001 has an account with a password, so the result goes on to the password step
        // with submitting set and loading already off.
        val result = continueWith("500000001")
        assertTrue(result.isSubmitting)
        assertEquals(false, viewModel.uiState.value.isLoading)
    }

    @Test
    fun aNewNumberGetsACodeWithItsTimeout() {
        // 500000777 has no password account, so the server sends a one-time code and its lifetime
        // comes back in timeoutMillis.
        val result = continueWith("500000777")
        assertTrue(result.isValid)
        // The stand-in's 5-minute expiry, in seconds, for the OTP screen's timer.
        assertEquals(300L, result.timeoutMillis)
        // After Continue, the phone number flow also holds a formatted form of the typed number.
        assertNotNull(viewModel.phoneNumberFlow.value.formattedPhoneNumber)
    }
}
