/*
 * Robolectric tests that build the kit around a fake host, attach a WebView and call the
 * JavaScript bridge directly, checking that addresses, locale and tracked events move between
 * page, kit and host. Each test first builds the kit with MinutesSdkBuilder, then hands it a
 * WebView through setupExternalFragment or MinutesFragment, and only then reads the handler,
 * manager or loader from MinutesKit.instance. The kit's state sits in MinutesKit's shared members
 * (instance, currentAddress, currentCountry, currentLanguage), so tearDown closes it after every
 * test.
 */
package com.evbedex.minuteskit

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.evbedex.buyerapp.idleUntil
import com.evbedex.minuteskit.config.Env
import com.evbedex.minuteskit.data.AddressData
import com.evbedex.minuteskit.utils.MessageHandler
import com.evbedex.minuteskit.sdkManager.HostAppApiProvider
import com.evbedex.minuteskit.sdkManager.MinutesSdkBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The web app can't be had here: the test plays the page's part by calling the JavaScript bridge
 * (AndroidInterface) the way the page does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MinutesKitBridgeTest {

    /**
     * Fake host that records every address and event it is given, so tests can assert on exactly
     * what arrived. Its other answers are fixed; getLocale's "uae-ar" is the value the second test
     * expects split into country "uae" and language "ar".
     */
    private class Host : HostAppApiProvider {
        val addresses = mutableListOf<AddressData>()
        val events = mutableListOf<Map<String, Any>>()
        override suspend fun doLogin(forceLogin: Boolean) = "token"
        override fun onAddressChanged(addressData: AddressData) { addresses += addressData }
        override fun getLocale() = "uae-ar"
        override suspend fun changeLanguage() = "en"
        override suspend fun changeCountry() = "egypt"
        override suspend fun getSelectedAddress() = AddressData(24.7, 46.6)
        override suspend fun doLogout() = true
        override fun trackEvent(payload: Map<String, Any>) { events += payload }
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test, so a kit built in one test is closed before the next test builds its
     * own.
     */
    @After
    fun tearDown() = MinutesKit.close()

    /**
     * Builds the kit, fails at once if it is not initialized, and gives it a WebView that has a
     * parent view. The `!!` makes the test fail here if setup produced no message handler.
     */
    private fun startWithPage(host: Host): MessageHandler {
        val api = MinutesSdkBuilder.Builder(app, host).build()
        assertTrue(api.isInitialized())
        val webView = WebView(app)
        FrameLayout(app).addView(webView)
        MinutesKit.instance.setupExternalFragment(app, webView)
        return MinutesKit.instance.getMessageHandler()!!
    }

    @Test
    fun `the page's address change reaches the host app and the kit`() {
        val host = Host()
        val bridge = startWithPage(host).getJsAndroidInterface()

        bridge.onAddressChange(25.2, 55.3, "Dubai Marina", "A-1", "2")
        // Idling the main looper runs whatever the bridge call posted there, so the host and
        // MinutesKit see the address before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        val expected = AddressData(25.2, 55.3, "Dubai Marina", "A-1", "2")
        // Exactly one address must reach the host, and the kit's currentAddress must hold the same
        // value.
        assertEquals(listOf(expected), host.addresses)
        assertEquals(expected, MinutesKit.currentAddress)
    }

    @Test
    fun `the host's locale sets country and language, and page events reach the host without nulls`() {
        val host = Host()
        startWithPage(host)
        assertEquals("uae", MinutesKit.currentCountry)
        assertEquals("ar", MinutesKit.currentLanguage)

        // The event carries a null value. The host must get the map with that entry dropped; if
        // onTrackEvent were unset, `?.` would skip the call and the list would stay empty.
        MinutesKit.instance.getMessageHandler()!!.onTrackEvent?.invoke(mapOf("name" to "open", "extra" to null))
        assertEquals(listOf(mapOf("name" to "open")), host.events)
    }

    @Test
    fun `mounted in its fragment, the kit shows its loader, loads the page and answers the page's bridge`() {
        val host = Host()
        MinutesSdkBuilder.Builder(app, host).build()
        // commitNow adds the fragment synchronously, so requireView and the WebView lookup below
        // work at once.
        val fragment = MinutesFragment().apply { configure() }
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val webView = fragment.requireView().findViewById<WebView>(R.id.webView)
        val page = shadowOf(webView)
        val loader = MinutesKit.instance.getDotsLoader()!!
        // The loader must already be showing before any page has loaded.
        assertTrue(loader.isLoading())

        idleUntil { page.lastLoadedUrl != null } // after the sign-in attempt, which fails here (no server)
        // Only the last path segment is compared; trimEnd drops a trailing slash, so ".../uae-ar/"
        // still gives "uae-ar".
        assertEquals("uae-ar", page.lastLoadedUrl!!.trimEnd('/').substringAfterLast('/'))
        // No real page runs here, so onPageFinished is called by hand; that call has to stop the
        // loader.
        page.webViewClient.onPageFinished(webView, page.lastLoadedUrl)
        assertFalse(loader.isLoading())

        (page.getJavascriptInterface("AndroidInterface") as MessageHandler.AndroidInterface).onAddressChange(25.2, 55.3, "Dubai Marina", "A-1", "2")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AddressData(25.2, 55.3, "Dubai Marina", "A-1", "2")), host.addresses)
    }

    @Test
    fun `a link to another site opens in the browser, not in the kit's page with its bridge`() {
        MinutesSdkBuilder.Builder(app, Host()).build()
        val webView = WebView(app)
        FrameLayout(app).addView(webView)
        MinutesKit.instance.setupExternalFragment(app, webView)
        // configure() is what installs the webViewClient that the link helper below reads.
        MinutesKit.instance.getWebViewManager()!!.configure()
        // Builds a minimal main-frame GET request with a gesture. The result is the client's
        // answer: false keeps the URL in the kit's WebView, true means the client handled it
        // elsewhere.
        fun link(url: String) = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

        // A URL under the kit's own base address stays in the WebView.
        assertFalse(link("${Env.webBaseURL}/uae-ar/shelf/1"))
        assertTrue(link("https://example.com/"))
        // The foreign link must start an activity whose data is that same URL.
        assertEquals("https://example.com/", shadowOf(app).nextStartedActivity.dataString)
    }
}
