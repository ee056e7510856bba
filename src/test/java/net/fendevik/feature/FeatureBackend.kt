package net.fendevik.feature

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import backend.BackendServer
import com.amplitude.core.Amplitude
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import net.fendevik.core.cache.PreferencesUserLocalSource
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.di.commonModule
import net.fendevik.core.network.common.di.networkModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.instance.SingleInstanceFactory
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * For the feature tests: the backend stand-in, the app's common and network Koin modules pointed at
 * it through backend.url, and a user signed in there whose JWT the app's user store holds.
 */
class FeatureBackend {
    val server: BackendServer = BackendServer.start()
    var jwt: String = ""
        private set

    init {
        System.setProperty("backend.url", server.url)
        val app = RuntimeEnvironment.getApplication()
        val dir = File(app.cacheDir, "user-${System.nanoTime()}").apply { mkdirs() }
        startKoin {
            androidContext(app)
            modules(commonModule, networkModule, module {
                single<LocalUserSource> {
                    PreferencesUserLocalSource(
                        PreferenceDataStoreFactory.create { File(dir, "user.preferences_pb") },
                        get(), Dispatchers.IO,
                    )
                }
            })
        }
        jwt = signIn("0551234567")
        runBlocking { get<LocalUserSource>().saveJwtToken(JwtTokenLocal(jwt, 3600, "bearer", 0, null)) }
    }

    inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    fun stop() {
        runQueuedMainWork()
        stopAmplitudeClients()
        stopKoin()
        server.stop()
        System.clearProperty("backend.url")
    }

    /** Plain HTTP to the stand-in, for what the test itself sets up. */
    fun request(method: String, path: String, body: String? = null, type: String? = "application/json", auth: String? = "Bearer $jwt"): String {
        val c = URL("${server.url}/$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        type?.let { c.setRequestProperty("Content-Type", it) }
        auth?.let { c.setRequestProperty("Authorization", it) }
        if (body != null) { c.doOutput = true; c.outputStream.use { it.write(body.toByteArray()) } }
        return c.inputStream.bufferedReader().use { it.readText() }
    }

    /** The stand-in's one-time code, then the JWT the app keeps. */
    private fun signIn(mobile: String): String {
        request("POST", "v2/user/pre-auth", """{"mobile":"$mobile"}""", auth = null)
        val access = request("POST", "oauth/token", "grant_type=password&username=$mobile&password=${BackendServer.LOGIN_OTP}",
            "application/x-www-form-urlencoded", "Basic dGVzdDp0ZXN0").field("access_token")
        return request("GET", "v2/auth/jwt/token", type = null, auth = "Bearer $access").field("access_token")
    }
}

/**
 * Runs what the test left queued on the main looper. View models that write their Compose states off
 * the main thread make Compose post its apply notifications there, through AndroidUiDispatcher.Main
 * (a static of the JVM, once a Compose test ran). Robolectric drops the main looper's queue after each
 * test; that dispatcher, still marked as scheduled, would then never run again (paged lists stay
 * loading in every later screen test).
 */
fun runQueuedMainWork() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Stops an Amplitude client: it handles its events on its own threads, and one still at work after
 * Robolectric tore the test's app down fails there (no ActivityThread), reported by the next coroutine
 * test. Its scope is cancelled and its executors are shut down and waited for.
 */
fun stopAmplitude(amplitude: Amplitude) {
    amplitude.amplitudeScope.cancel()
    val executors = listOf(amplitude.amplitudeDispatcher, amplitude.networkIODispatcher, amplitude.storageIODispatcher, amplitude.retryDispatcher)
        .map { (it as ExecutorCoroutineDispatcher).executor as ExecutorService }
    executors.forEach { it.shutdown() }
    executors.forEach { it.awaitTermination(10, TimeUnit.SECONDS) }
}

/** Stops the Amplitude clients the running Koin has made (see [stopAmplitude]); call it before stopKoin. */
@OptIn(KoinInternalApi::class)
fun stopAmplitudeClients() {
    val koin = GlobalContext.getOrNull() ?: return
    koin.instanceRegistry.instances.values.distinct().filterIsInstance<SingleInstanceFactory<*>>()
        .filter { Amplitude::class.java.isAssignableFrom(it.beanDefinition.primaryType.java) && it.isCreated(null) }
        .forEach { stopAmplitude(koin.get<Amplitude>(it.beanDefinition.primaryType, it.beanDefinition.qualifier)) }
}

fun String.field(name: String): String = Json.parseToJsonElement(this).jsonObject[name]!!.jsonPrimitive.content
