/*
 * Runs the auth data layer over HTTP against a BackendServer: pre-auth, password and one-time-code
 * sign-in, registration with phone verification, and password reset. One Compose test covers the
 * password login screen's forgot-password link. setUp starts the server and points the network
 * module at it. It then starts Koin and builds AuthDependencies, RegisterRepository and
 * ResetPasswordRepository by hand, all sharing one LocalUserSource. Tests read each flow with
 * single(), so each must emit exactly once. The server keeps changes within a test, which the
 * reset-then-sign-in steps rely on.
 */
package net.fendevik.feature.auth

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendServer
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import net.fendevik.core.cache.PreferencesUserLocalSource
import org.koin.dsl.module
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.common.di.commonModule
import net.fendevik.core.common.extensions.decodeJwt
import net.fendevik.core.network.common.di.BACKEND_URL_PROPERTY
import net.fendevik.core.navigation.entry.PasswordLoginEntry
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.feature.auth.common.di.authModule
import net.fendevik.feature.auth.presentation.ui.passwordlogin.passwordLoginScreenRoute
import net.fendevik.feature.runQueuedMainWork
import net.fendevik.feature.showRoutes
import net.fendevik.feature.stopAmplitudeClients
import net.fendevik.core.utils.common.di.utilsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sign-in (FENDEVIK tenant) through the auth data layer, on the app's network and cache modules,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInFlowTest {
    /**
     * An empty rule, since showRoutes sets the content rather than the rule. Only the
     * forgot-password test uses it.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var server: BackendServer
    private lateinit var auth: AuthDependencies
    private lateinit var register: RegisterRepository
    private lateinit var reset: ResetPasswordRepository
    private lateinit var users: LocalUserSource

    /** The cache's user source on a DataStore file of its own (the cache module isn't in the build yet). */
    private val userSourceModule = module {
        // A new nanoTime-named file per test, so a token saved in one test is never read by the
        // next.
        single<LocalUserSource> {
            val file = File(RuntimeEnvironment.getApplication().filesDir, "sign-in-${System.nanoTime()}.preferences_pb")
            PreferencesUserLocalSource(PreferenceDataStoreFactory.create { file }, get(), get(named(DispatcherQualifier.IO)))
        }
    }

    @Before
    fun setUp() {
        server = BackendServer.start()
        System.setProperty(BACKEND_URL_PROPERTY, server.url)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(commonModule + userSourceModule + networkModule + utilsModule)
        }
        val koin = getKoin()
        val io = koin.get<kotlinx.coroutines.CoroutineDispatcher>(named(DispatcherQualifier.IO))
        users = koin.get()
        // The same users instance goes to AuthDependencies and is read by the tests, so
        // getAccessToken sees what loginFlow stored.
        auth = AuthDependencies(AuthRemoteSourceImpl(koin.get(), koin.get()), users, koin.get(), io)
        // RegistrationRemoteDataSource takes the application context besides the two beans.
        register = RegisterRepository(RegistrationRemoteDataSource(koin.get(), koin.get(), RuntimeEnvironment.getApplication()), io)
        reset = ResetPasswordRepository(AuthApiServiceImpl(koin.get(), koin.get()), io)
    }

    @After
    fun tearDown() {
        // Queued main-looper work is run first, while Koin and its beans are still started, and
        // analytics clients are stopped before stopKoin.
        runQueuedMainWork()
        stopAmplitudeClients()
        stopKoin()
        System.clearProperty(BACKEND_URL_PROPERTY)
        server.stop()
    }

    /**
     * Runs a suspend emitter block as a flow and returns its one value. single() throws if the
     * block emits nothing or more than once, and any exception from the block propagates, which
     * the runCatching checks rely on.
     */
    private fun <T> collectOne(block: suspend FlowCollector<T>.() -> Unit): T = runBlocking { flow(block).single() }

    @Test
    fun passwordSignInSavesTheAccessTokenAndGetsAJwt() = runBlocking {
        // A known number with a password gets no one-time code: the password screen follows.
        val preAuth = auth.preAuthFlow("500000001").single()
        // canResend false marks the password path: no code was sent, so none can be resent.
        assertFalse(preAuth.canResend)
        auth.loginFlow("500000001", "secret123").single()
        // loginFlow stored the access token in the shared user source. orEmpty turns a missing
        // token into an empty string, so the check fails rather than throws.
        assertTrue(users.getAccessToken().first()?.accessToken.orEmpty().isNotEmpty())
        // The JWT's mobile claim carries the number with 966 in front, so 500000001 reads back as
        // 966500000001.
        val jwt = auth.remoteLoginSource.getJwtToken2()
        assertEquals(966500000001L, Json.decodeJwt(jwt.accessToken!!)?.mobile?.toLong())
    }

    @Test
    fun otpSignInRefusesAWrongCodeThenTakesTheSentOne() = runBlocking {
        val preAuth = auth.preAuthFlow("500000777").single()
        // A number without a password gets a code, and resending is allowed once 5 seconds have
        // passed.
        assertTrue(preAuth.canResend)
        assertEquals(5L, preAuth.remainingSeconds)
        // A wrong code makes loginFlow throw. A resend is then visible, and login with
        // BackendServer.LOGIN_OTP succeeds.
        assertTrue(runCatching { auth.loginFlow("500000777", "000000").single() }.isFailure)
        assertTrue(auth.resendOtpFlow("500000777").single().isVisible)
        auth.loginFlow("500000777", BackendServer.LOGIN_OTP).single()
        assertTrue(users.getAccessToken().first()?.accessToken.orEmpty().isNotEmpty())
    }

    @Test
    fun blankPasswordFailsBeforeAnyRequest() {
        // A single space is refused with this message, so a password that is blank after trimming
        // counts as empty.
        val error = runCatching { runBlocking { auth.loginFlow("500000001", " ").single() } }.exceptionOrNull()
        assertEquals("password can't be empty", error?.message)
    }

    @Test
    fun registerVerifyThePhoneThenSignIn() = runBlocking {
        // registerFlow emits the new user, whose username is the number with 966 in front.
        val user = collectOne<UserInfo> { registerFlow(register, "500000888", "SA", "pass1234", "Sara") }
        assertEquals("966500000888", user.username)
        // Each register step emits one state, and the assertion reads the flag that step sets when
        // it succeeds.
        assertTrue(collectOne<LoadingState> { sendRegisterOtpFlow(register, user.userId) }.isLoading)
        // A wrong verification code fails the flow, while REGISTER_OTP passes. After that, the new
        // account signs in with its password.
        assertTrue(runCatching { collectOne<ErrorState> { verifyPhoneNumberFlow(register, user.userId, "9999") } }.isFailure)
        assertTrue(collectOne<ErrorState> { verifyPhoneNumberFlow(register, user.userId, BackendServer.REGISTER_OTP) }.hasError)
        assertNotNull(auth.loginFlow("500000888", "pass1234").single())
    }

    @Test
    fun resetThePasswordByOtp() = runBlocking {
        // The reset code goes to the known number, and resetPasswordFlow with LOGIN_OTP sets
        // newpass1. Afterwards secret123 fails and newpass1 works, so the server kept the change.
        assertTrue(collectOne<RememberMeState> { sendResetPasswordOtpFlow(reset, "500000001", "sa") }.isRemembered)
        assertTrue(collectOne<TermsAcceptanceState> { resetPasswordFlow(reset, "500000001", "sa", "newpass1", BackendServer.LOGIN_OTP) }.isAccepted)
        assertTrue(runCatching { auth.loginFlow("500000001", "secret123").single() }.isFailure)
        assertNotNull(auth.loginFlow("500000001", "newpass1").single())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun forgotPasswordSendsTheCodeAndOpensTheReset() {
        // The route needs authModule and an Amplitude instance, both loaded on top of the Koin
        // started in setUp.
        loadKoinModules(authModule + module { single { Amplitude(Configuration(apiKey = "test", context = RuntimeEnvironment.getApplication())) } })
        val asked = mutableListOf<String>()
        // Records each forgot-password navigation as "phone country", so the test can check that
        // the entry's number and region are passed on unchanged.
        showRoutes(PasswordLoginEntry("500000001", "sa")) {
            passwordLoginScreenRoute(navigateBack = {}, navigateToForgotPassword = { phone, country -> asked += "$phone $country" })
        }
        rule.onNodeWithText("Forgot password?").performClick()
        // The main looper is idled on every poll because the click's work runs on it under
        // Robolectric. The wait fails after 10 seconds if no navigation arrives.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); asked.isNotEmpty() }
        assertEquals(listOf("500000001 sa"), asked)
    }
}
