package backend

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts

/**
 * The backend stand-in's state and its request handlers (see [BackendServer]). Every handler runs
 * under the state's lock. Routes match the end of the request path, so the same handler answers
 * whichever base URL the app joins the path to.
 */
class BackendState(private val cat: Catalogue, private val server: BackendServer) {

    class User(val userId: Long, var mobile: String, var countryCode: String, var name: String, var password: String?, var active: Boolean) {
        var primeUntil: Long? = null
        var subscriptionId: String? = null
        var primePlanId: Int? = null
        var recurring = false
        var wallet = 0.0
        var loyaltyPoints = 0
        val addresses = mutableListOf<MutableMap<String, Any?>>()
        val cards = mutableListOf<Map<String, Any?>>()
        val favRestaurants = linkedSetOf<Int>()
        val favOrders = linkedSetOf<Int>()
        val memberships = mutableListOf<MutableMap<String, Any?>>()
        val couponUses = mutableMapOf<String, Int>()
        val vouchers = mutableSetOf<String>()
        val isPrime get() = (primeUntil ?: 0) > System.currentTimeMillis()
    }

    class Line(val item: Catalogue.Item?, val itemId: String, val quantity: Int, val options: List<Pair<Catalogue.Option, Int>>, val unitPrice: Double, val uniqueId: String?, val comment: String?)

    class Cart(
        val id: String, val userId: Long?, val restaurant: Catalogue.Restaurant, val branch: Catalogue.Branch,
        val lines: List<Line>, val subTotal: Double, val delivery: Double, val originalDelivery: Double,
        val couponCode: String?, val couponAmount: Double, val couponValid: Boolean, val couponMessage: String?,
        val vat: Double, val total: Double, val wallet: Double, val request: Map<String, Any?>, val primeFree: Boolean,
    )

    class Order(val id: Int, val user: User, val cart: Cart, val created: Long, val paymentMode: String) {
        var status = "N"
        var paid = false
        var partnerStatus = "Completed"
        var contactNumber: String = user.mobile
        var received = false
        var tipId: Int? = null
        var missing: Map<String, Any?>? = null
        var walletPaid = 0.0
        // What the app reads as "delivered": the order goes on to the restaurant (its default is true);
        // false, for an order whose payment failed, shows it as cancelled whatever its status.
        val delivered get() = partnerStatus != "PaymentFailed"
    }

    private val users = mutableMapOf<String, User>()
    private val otps = mutableMapOf<String, String>()
    private val accessTokens = mutableMapOf<String, User>()
    private val jwts = mutableMapOf<String, User>()
    private val refreshTokens = mutableMapOf<String, User>()
    private val externalTokens = mutableMapOf<String, User>()
    private val minutesSessions = mutableMapOf<String, User>()
    private val carts = mutableMapOf<String, Cart>()
    val orders = linkedMapOf<Int, Order>()
    private val payments = mutableMapOf<String, Map<String, Any?>>()
    private val events = mutableListOf<Any?>()
    private val reelEvents = mutableListOf<Any?>()
    private val reelLikes = mutableMapOf<String, Int>()
    private var seq = 1
    private var nextUserId = 2000L
    private var nextOrderId = 50001

    init {
        cat.maps("users").forEach {
            val u = User(it.d("userId").toLong(), mobileOf(it.s("mobile"), it.s("countryCode")), it.s("countryCode"), it.s("name"), it.s("password"), true)
            u.wallet = cat.walletStart
            users[u.mobile] = u
        }
        cat.maps("cards").forEach { c -> users.values.firstOrNull { it.userId == c.d("userId").toLong() }?.cards?.add(c) }
        // The catalogue's past orders (a delivered one), priced as a cart is, in their user's history.
        cat.maps("pastOrders").forEach { p ->
            val u = users.values.first { it.userId == p.d("userId").toLong() }
            val cart = buildCart(p, u).also { carts.remove(it.id) }
            orders[p.i("id")] = Order(p.i("id"), u, cart, System.currentTimeMillis() - p.d("hoursAgo").toLong() * 3_600_000, p.s("paymentMode"))
                .apply { status = p.s("status"); paid = true }
        }
    }

    private fun id(prefix: String) = prefix + (seq++)

    /** A mobile as the app reads it back: calling code and national number, digits only (966500000001), whether sent so, with "+" or nationally. */
    private fun mobileOf(raw: String, region: String = cat.countryCode): String = runCatching {
        val number = PhoneNumberUtil.getInstance().parse(raw, region)
        "${number.countryCode}${PhoneNumberUtil.getInstance().getNationalSignificantNumber(number)}"
    }.getOrDefault(raw)
    private fun r2(v: Double) = (v * 100).roundToLong() / 100.0
    private fun img(name: String) = "${server.url}/img/$name.png"
    private fun ok(v: Any? = true) = v
    private fun bad(message: String): Nothing = throw HttpError(400, message)
    private fun notFound(message: String): Nothing = throw HttpError(404, message)

    private fun userOrNull(r: Req): User? = r.bearer?.let { accessTokens[it] ?: jwts[it] }
    private fun user(r: Req): User = userOrNull(r) ?: throw HttpError(401, "Unauthorized")

    // ------------------------------------------------------------------ routing

    private class Route(val method: String, val segments: List<String>, val handler: (Req, Map<String, String>) -> Any?)

    private val routes = mutableListOf<Route>()

    private fun on(method: String, pattern: String, handler: (Req, Map<String, String>) -> Any?) {
        routes += Route(method, pattern.split('/'), handler)
    }

    // Amplitude Experiment's variant fetch (the Experiment client stand-in sends it here through
    // backend.url): the variants of stubs/backend/flags.txt, only the asked flag_keys when given.
    private val variants = Catalogue.variants()

    init {
        on("POST", "sdk/v2/vardata") { r, _ ->
            val keys = r.json["flag_keys"] as? List<*>
            // Every user gets the same variants here, since the user_id and user_properties the
            // client sends are never read; Amplitude's evaluation server picks each user's variant
            // from the flag's targeting and rollout rules.
            variants.filterKeys { keys == null || it in keys }.mapValues { (_, value) -> mapOf("key" to value, "value" to value) }
        }
    }

    fun route(r: Req): Any? {
        val segs = r.path.split('/')
        for (route in routes) {
            if (route.method != r.method || segs.size < route.segments.size) continue
            val tail = segs.takeLast(route.segments.size)
            val params = mutableMapOf<String, String>()
            val hit = route.segments.indices.all { i ->
                val p = route.segments[i]
                if (p.startsWith("{")) { params[p.trim('{', '}')] = tail[i]; true } else p.equals(tail[i], ignoreCase = true)
            }
            if (hit) return route.handler(r, params)
        }
        throw HttpError(404, "No stand-in for ${r.method} /${r.path}")
    }

    init {
        authRoutes(); configRoutes(); homeRoutes(); menuRoutes(); cartRoutes(); orderRoutes(); paymentRoutes()
        primeRoutes(); loyaltyRoutes(); miscRoutes(); liveActivityRoutes(); minutesRoutes()
    }

    // ------------------------------------------------------------------ sign-in

    private fun tokens(u: User): Map<String, Any?> {
        val access = id("at-"); accessTokens[access] = u
        val refresh = id("rt-"); refreshTokens[refresh] = u
        return mapOf(
            "access_token" to access, "token_type" to "bearer", "expires_in" to 3600, "scope" to "read write",
            "refresh_token" to refresh, "accessToken" to access, "tokenType" to "bearer", "expiresIn" to 3600,
            "refreshToken" to refresh,
        )
    }

    private fun jwtFor(u: User): Map<String, Any?> {
        val exp = System.currentTimeMillis() / 1000 + 3600
        val jwt = jwtOf(
            mapOf(
                "userId" to u.userId, "lastName" to u.name, "userName" to u.mobile, "isPrime" to u.isPrime,
                "primeExpiryDate" to u.primeUntil?.let { isoDate(it) }, "exp" to exp,
            )
        )
        jwts[jwt] = u
        val refresh = id("rt-"); refreshTokens[refresh] = u
        return mapOf(
            "access_token" to jwt, "token_type" to "bearer", "expires_in" to 3600, "refresh_token" to refresh,
            "accessToken" to jwt, "tokenType" to "bearer", "expiresIn" to 3600, "refreshToken" to refresh,
        )
    }

    private fun authRoutes() {
        on("POST", "v2/user/pre-auth") { r, _ ->
            val mobile = mobileOf(r.json.s("mobile").ifBlank { bad("mobile is required") })
            val known = users[mobile]
            // A known number with a password signs in by password; any other gets a one-time code.
            val otp = known?.password.isNullOrEmpty()
            if (otp) otps[mobile] = BackendServer.LOGIN_OTP
            mapOf("otp" to otp, "otpExpirationPeriod" to 5)
        }
        on("POST", "v2/user/resend-otp") { r, _ ->
            val mobile = mobileOf(r.json.s("mobile").ifBlank { bad("mobile is required") })
            otps[mobile] = BackendServer.LOGIN_OTP
            mapOf("result" to true)
        }
        on("POST", "oauth/token") { r, _ ->
            if (r.header("authorization")?.startsWith("Basic", ignoreCase = true) != true) throw HttpError(401, "Client authentication required")
            if (r.form["grant_type"] != "password") bad("unsupported_grant_type")
            val mobile = mobileOf(r.form["username"].orEmpty())
            val secret = r.form["password"].orEmpty()
            val known = users[mobile]
            val byPassword = known != null && known.active && !known.password.isNullOrEmpty() && known.password == secret
            val byOtp = otps[mobile] != null && otps[mobile] == secret
            if (!byPassword && !byOtp) bad("Bad credentials")
            if (byOtp) otps.remove(mobile)
            val u = known ?: User(nextUserId++, mobile, cat.countryCode, "", null, true).also {
                it.wallet = cat.walletStart; users[mobile] = it
            }
            tokens(u)
        }
        on("GET", "v2/auth/jwt/token") { r, _ ->
            val u = r.bearer?.let { accessTokens[it] ?: refreshTokens[it] ?: jwts[it] } ?: throw HttpError(401, "Unauthorized")
            jwtFor(u)
        }
        on("POST", "v2/auth/tokens") { r, _ ->
            val u = user(r)
            mapOf("token" to r.json.s("deviceToken"), "userId" to u.userId, "deviceToken" to r.json.s("deviceToken"), "osType" to r.json.s("osType"))
        }
        on("GET", "v2/auth/customers/me") { r, _ ->
            val u = user(r)
            mapOf("userId" to u.userId, "mobile" to u.mobile, "name" to u.name, "prime" to u.isPrime)
        }
        on("POST", "v2/registration") { r, _ ->
            val b = r.json
            val mobile = mobileOf(b.s("mobile").ifBlank { bad("mobile is required") })
            if (b.s("password").length < 6) bad("Password must be at least 6 characters")
            if (users[mobile]?.active == true) return@on Reply(302, json(mapOf("message" to "User already registered")).toString())
            val u = User(nextUserId++, mobile, b.s("countryCode"), b.s("name"), b.s("password"), false)
            u.wallet = cat.walletStart
            users[mobile] = u
            mapOf("active" to false, "imei" to b.s("imei"), "name" to u.name, "userId" to u.userId, "username" to mobile)
        }
        on("POST", "v2/registration/activate/token") { r, _ ->
            val u = users.values.firstOrNull { it.userId == r.json.d("userId").toLong() } ?: notFound("User not found")
            otps["activate:${u.userId}"] = BackendServer.REGISTER_OTP
            mapOf("status" to true)
        }
        on("PUT", "v2/registration/activate") { r, _ ->
            val userId = r.json.d("userId").toLong()
            val u = users.values.firstOrNull { it.userId == userId } ?: notFound("User not found")
            if (otps["activate:$userId"] == null || otps["activate:$userId"] != r.json.s("token")) bad("Invalid code")
            otps.remove("activate:$userId"); u.active = true
            mapOf("status" to true)
        }
        on("POST", "v2/registration/resetPassword/token") { r, _ ->
            val mobile = mobileOf(r.json.s("mobile"))
            users[mobile] ?: notFound("User not found")
            otps["reset:$mobile"] = BackendServer.LOGIN_OTP
            mapOf("status" to true)
        }
        on("PUT", "v2/registration/resetPassword") { r, _ ->
            val mobile = mobileOf(r.json.s("mobile"))
            val u = users[mobile] ?: notFound("User not found")
            if (otps["reset:$mobile"] == null || otps["reset:$mobile"] != r.json.s("token")) bad("Invalid code")
            if (r.json.s("password").length < 6) bad("Password must be at least 6 characters")
            otps.remove("reset:$mobile"); u.password = r.json.s("password")
            mapOf("status" to true)
        }
    }

    // ------------------------------------------------------------------ app config, addresses, delivery

    private fun nearestBranch(lat: Double?, lon: Double?): Pair<Catalogue.Restaurant, Catalogue.Branch>? =
        cat.restaurants.flatMap { r -> r.branches.map { r to it } }
            .minByOrNull { (_, b) -> Catalogue.distanceKm(lat ?: b.lat, lon ?: b.lon, b.lat, b.lon) }

    private fun deliveryFor(b: Catalogue.Branch, lat: Double?, lon: Double?): Double {
        if (lat == null || lon == null) return cat.deliveryBase
        val km = Catalogue.distanceKm(lat, lon, b.lat, b.lon)
        return ceil((cat.deliveryBase + cat.deliveryPerKm * km) * 2) / 2
    }

    private fun jsonp(r: Req, value: Any?): Reply {
        val body = json(value).toString()
        val cb = r.q("callback")
        return if (cb.isNullOrEmpty()) Reply(200, body) else Reply(200, "$cb($body)", "application/javascript")
    }

    private fun configRoutes() {
        on("GET", "m_getAppConfig") { _, _ ->
            val config = cat.root.m("appConfig").orEmpty()
            // The wire names: the DTO's own names and their snake_case forms.
            config + config.mapKeys { (k, _) -> k.replace(Regex("([A-Z])")) { "_" + it.value.lowercase() } } +
                mapOf("country_code" to cat.countryCode, "countryCode" to cat.countryCode)
        }
        on("GET", "getSheduleOrderDates") { r, _ ->
            cat.branch(r.qi("branchId")) ?: notFound("Branch not found")
            val dayMs = 24 * 3600 * 1000L
            val today = System.currentTimeMillis() / dayMs * dayMs
            (0 until 3).map { d ->
                val day = today + d * dayMs
                mapOf("slotDate" to day, "slots" to (12 until 23).map { h -> listOf(mapOf("orderAt" to day + h * 3600 * 1000L)) }
                    .filter { (it[0]["orderAt"] as Long) > System.currentTimeMillis() + 3600 * 1000L })
            }
        }
        on("GET", "m_userdeliveryaddress") { r, _ -> jsonp(r, addressOwner(r).addresses) }
        on("GET", "m_addUserDeliveryAddress") { r, _ ->
            val u = addressOwner(r)
            if (r.q("address").isNullOrBlank() || r.qd("lat") == null || r.qd("lon") == null) bad("address, lat and lon are required")
            val a = mutableMapOf<String, Any?>(
                "addressId" to id("").toString(), "name" to r.q("name"), "address" to r.q("address"), "landMark" to r.q("landmark"),
                "pin" to r.q("pin"), "lat" to r.q("lat"), "lon" to r.q("lon"), "userId" to u.userId.toString(), "phone" to r.q("mobile"),
                "city" to nearestBranch(r.qd("lat"), r.qd("lon"))?.second?.city, "isDefault" to (r.q("default") == "Y"),
            )
            u.addresses += a
            jsonp(r, listOf(a["addressId"]))
        }
        on("GET", "order/m_deleteDeliveryAddress") { r, _ ->
            val id = r.q("addressid")
            val u = userOrNull(r) ?: users.values.firstOrNull { u -> u.addresses.any { it["addressId"] == id } } ?: notFound("Address not found")
            if (!u.addresses.removeIf { it["addressId"] == id }) notFound("Address not found")
            jsonp(r, "S")
        }
        on("POST", "api/address/address-by-geocode") { r, _ ->
            val lat = r.json.d("lat"); val lon = r.json.d("long")
            val (_, b) = nearestBranch(lat, lon) ?: notFound("No address")
            mapOf(
                "code" to 200, "Ok" to true,
                "data" to mapOf(
                    "City" to b.city, "District" to b.name, "Street" to "${b.name} Street", "Address1" to "${b.name}, ${b.city}",
                    "Latitude" to lat.toString(), "Longitude" to lon.toString(), "success" to true, "language" to r.json.s("language"),
                    "ShortAddress" to r.json.s("shortAddress"), "supplied_lat" to lat.toString(), "supplied_long" to lon.toString(),
                ),
            )
        }
        on("GET", "delivery-tier/delivery-charge/calculate-N") { r, _ ->
            val (rest, b) = cat.branch(r.qi("branchId")) ?: notFound("Branch not found")
            val original = deliveryFor(b, r.qd("latitude"), r.qd("longitude"))
            val u = userOrNull(r)
            val sub = r.qd("subTotal") ?: 0.0
            val prime = if (u?.isPrime == true && rest.prime && sub >= cat.primeMinimumOrder) 0.0 else original
            mapOf(
                "currency" to cat.currency, "data" to prime, "discountDelivery" to prime, "originalDelivery" to original,
                "primeDelivery" to if (rest.prime && sub >= cat.primeMinimumOrder) 0.0 else original, "vatPercentage" to cat.vatPercentage,
            )
        }
    }

    /** The address endpoints pass the user id as a parameter; the bearer, when sent, must agree. */
    private fun addressOwner(r: Req): User {
        val byToken = userOrNull(r)
        val byParam = r.q("userId")?.toLongOrNull()?.let { id -> users.values.firstOrNull { it.userId == id } }
        if (byToken != null && byParam != null && byToken !== byParam) throw HttpError(403, "Forbidden")
        return byToken ?: byParam ?: throw HttpError(401, "Unauthorized")
    }

    // ------------------------------------------------------------------ home, search

    private fun offersOf(rest: Catalogue.Restaurant) = cat.maps("offers").filter { it.i("restaurantId") == rest.id }

    /** The restaurant's delivery offer (the app's offer type "D"): its delivery amount from its minimum order on. */
    private fun deliveryOfferOf(rest: Catalogue.Restaurant) = offersOf(rest).firstOrNull { it.s("code") == "D" }

    /** Whether the restaurants take scheduled orders (the app config's switch, for all of them). */
    private val schedules get() = cat.root.m("appConfig").orEmpty()["scheduleOrderEnabled"] == true

    private fun restaurantJson(rest: Catalogue.Restaurant, b: Catalogue.Branch, lat: Double?, lon: Double?, u: User? = null): Map<String, Any?> {
        val offers = offersOf(rest)
        val distance = if (lat != null && lon != null) r2(Catalogue.distanceKm(lat, lon, b.lat, b.lon)) else null
        val delivery = deliveryFor(b, lat, lon)
        val (start, end) = shiftOf(b)
        val now = System.currentTimeMillis()
        val open = now in (start + 1) until end
        val closingSoon = open && b.opens != b.closes &&
            end - now <= cat.root.m("appConfig").orEmpty().d("closingSoonMinute").toLong() * 60_000
        return mapOf(
            "restaurantId" to rest.id, "restaurantName" to rest.name, "branchId" to b.id, "branchName" to b.name,
            "cityName" to b.city, "cityId" to 1, "lat" to b.lat, "lon" to b.lon, "distance" to distance, "logo" to img(rest.logo),
            "rating" to rest.rating, "cuisines" to rest.cuisines, "currency" to cat.currency, "countryCode" to cat.countryCode,
            "available" to true, "nowWorking" to open, "deliveryEnabled" to true, "pickupEnabled" to true, "scheduleEnabled" to schedules,
            "eventEnabled" to false, "isLeap" to false, "fendevikMoreEnabled" to false, "primeRestaurant" to rest.prime,
            "topListRestaurant" to (rest.rating == "5"), "vatEnabled" to true, "vatExempted" to false, "minimumOrder" to rest.minimumOrder,
            "menuClass" to if (rest.grocery) "GROCERY" else "RESTAURANT", "partnerTypeId" to rest.partnerTypeId, "deliveryTypeId" to 1,
            "deliveryType" to "H", "workHours" to "${b.opens} - ${b.closes}", "branchOpenStatus" to if (open) "OPEN" else "CLOSED",
            "nextAvailableTime" to if (open) "" else b.opens,
            "thirdPartyBranchId" to "", "createdDate" to "2024-01-01", "isNewRestaurant" to rest.new, "hasImage" to true, "eta" to 30,
            "deliveryFee" to delivery, "rating_int" to rest.rating.toIntOrNull(),
            // The app takes the delivery offer's minimum order as the free-delivery threshold (cart, checkout).
            "deliveryOffer" to deliveryOfferOf(rest)?.let { mapOf("amount" to it.d("deliveryAmount"), "fixedAmount" to true, "maxDistance" to 15.0, "minimumOrder" to it.d("minimumOrder")) },
            "bottomOffers" to offers.map { mapOf("id" to it.i("id"), "tagLabel" to it.s("label"), "offerTypeCode" to it.s("code"), "exclusive" to false) },
            "sideOffers" to emptyList<Any>(), "offers" to offers.map { mapOf("id" to it.i("id"), "tagLabel" to it.s("label"), "offerTypeCode" to it.s("code"), "exclusive" to false) },
            // The app reads the shift titled "alpha_utc" as UTC instants.
            "shifts" to listOf(mapOf("title" to "alpha_utc", "startTime" to isoDate(start), "endTime" to isoDate(end))),
            "branchTimingStatus" to mapOf("branchStatus" to if (open) 1 else 3, "isClosedSoon" to closingSoon, "isComingSoon" to false, "isNew" to rest.new),
            "tags" to rest.tags.mapIndexed { i, t -> mapOf("id" to "tag-${rest.id}-$i", "name" to t, "tagTypeId" to 1, "tagSubTypeId" to 1) },
            "favoriteOrders" to u?.let { usr -> orders.values.filter { it.user === usr && it.id in usr.favOrders && it.cart.restaurant === rest }
                .map { o -> mapOf("orderId" to o.id, "totalAmount" to o.cart.total, "details" to o.cart.lines.map { mapOf("itemId" to it.itemId, "imageUrl" to img(it.itemId)) }) } },
        )
    }

    /**
     * The branch's shift (start, end in epoch ms) from its catalogue hours: the one running now, else
     * the next one. A close at or before the open ends the next day (equal: round the clock).
     */
    private fun shiftOf(b: Catalogue.Branch, now: Instant = Instant.now()): Pair<Long, Long> {
        val zone = ZoneId.of(cat.timeZone)
        val opens = LocalTime.parse(b.opens)
        val closes = LocalTime.parse(b.closes)
        val today = now.atZone(zone).toLocalDate()
        return (-1L..1L).map { d ->
            val day = today.plusDays(d)
            val start = day.atTime(opens).atZone(zone)
            val end = (if (closes.isAfter(opens)) day else day.plusDays(1)).atTime(closes).atZone(zone)
            start.toInstant().toEpochMilli() to end.toInstant().toEpochMilli()
        }.first { (_, end) -> end > now.toEpochMilli() }
    }

    /** Each restaurant's branch nearest to the point, nearest first. */
    private fun nearest(lat: Double?, lon: Double?, filter: (Catalogue.Restaurant) -> Boolean = { true }) =
        cat.restaurants.filter(filter).map { rest ->
            rest to rest.branches.minBy { b -> if (lat == null || lon == null) 0.0 else Catalogue.distanceKm(lat, lon, b.lat, b.lon) }
        }.sortedBy { (_, b) -> if (lat == null || lon == null) 0.0 else Catalogue.distanceKm(lat, lon, b.lat, b.lon) }

    private fun page(r: Req, list: List<Map<String, Any?>>): Map<String, Any?> {
        val size = (r.qi("pageSize") ?: 50).coerceAtLeast(1)
        val pageNo = (r.qi("page") ?: 1).coerceAtLeast(1)
        val pages = max(1, (list.size + size - 1) / size)
        return mapOf(
            "page" to pageNo, "numberOfPages" to pages, "totalNumberOfRestaurants" to list.size,
            "restaurantList" to list.drop((pageNo - 1) * size).take(size),
        )
    }

    private fun homeRoutes() {
        on("GET", "restaurant-list/getBanners") { _, _ ->
            cat.maps("banners").map { mapOf("id" to it.i("id"), "bannerText" to it.s("text"), "bannerType" to it.s("type"), "bannerUrl" to img(it.s("image")), "bannerLink" to it.s("link")) }
        }
        on("GET", "restaurant-list/banners/main") { _, _ ->
            // The special banner opens its link in the app's web view: the first banner that links a web page.
            val first = cat.maps("banners").firstOrNull { it.s("link").startsWith("http") }
            mapOf("isAvailable" to (first != null), "imageUrl" to first?.let { img(it.s("image")) }, "externalLink" to first?.s("link"))
        }
        on("GET", "restaurant-list/verticalTabs") { _, _ ->
            mapOf("verticalTabs" to cat.maps("verticalTabs").map {
                mapOf("id" to it.i("id"), "name" to it.s("name"), "navigationType" to it.s("navigationType"), "imageUrl" to img(it.s("image")),
                    "backgroundColor" to it.strings("colors"), "expandedTabLineColor" to it.strings("colors").take(1))
            })
        }
        on("GET", "global-search/verticalTabs") { _, _ ->
            // Noon Minutes opens as a web mini-app: it has no search tab.
            mapOf("tabs" to cat.maps("verticalTabs").filter { it.s("navigationType") != "NOON" }.map { t ->
                // A tab's sub tabs are its stores and its items; their ids are the search's section ids
                // (1 restaurants, 2 their dishes, 3 grocery stores, 4 their products).
                mapOf("id" to t.i("id"), "name" to t.s("name"), "nameEn" to t.s("name"), "nameAr" to t.s("name"), "iconUrl" to img(t.s("image")),
                    "subTabs" to listOf("Stores", "Items").mapIndexed { k, name -> 2 * t.i("id") - 1 + k to name }.map { (id, name) ->
                        mapOf("id" to id, "name" to name, "nameEn" to name, "nameAr" to name, "iconUrl" to img(name),
                            "sections" to listOf(mapOf("id" to id, "nameEn" to name, "nameAr" to name)))
                    })
            })
        }
        on("GET", "restaurant-list/offers/available") { _, _ ->
            mapOf("isAvailable" to cat.maps("offers").isNotEmpty(), "imageUrl" to img("offers"))
        }
        on("GET", "restaurant-list/offers/details") { r, _ ->
            val ids = cat.maps("offers").map { it.i("restaurantId") }.toSet()
            mapOf("isSuccess" to true, "statusCode" to 200, "message" to "", "errors" to emptyList<String>(),
                "data" to mapOf("headerTitle" to "Offers", "headerImage" to img("offers"), "backgroundColor" to "#FFF4E5",
                    "items" to nearest(r.qd("lat"), r.qd("lon")) { it.id in ids }.map { (rest, b) -> restaurantJson(rest, b, r.qd("lat"), r.qd("lon")) }))
        }
        on("GET", "restaurant-list/attributes-groups-by-type") { r, _ ->
            val typeId = r.qi("typeId")
            cat.maps("attributeGroups").filter { typeId == null || it.i("typeId") == typeId }.map {
                mapOf("id" to it.i("id"), "name" to it.s("name"), "label" to it.s("name"), "iconUrl" to img(it.s("image")),
                    "imageUrl" to img(it.s("image")), "active" to true, "typeId" to it.i("typeId"), "attributesGroupsType" to "CUISINES",
                    "numberOfRestaurants" to cat.restaurants.count { rest -> it.i("id") in rest.attributeGroups })
            }
        }
        on("GET", "restaurant-list/partnerWithMenuCategories") { r, _ ->
            val (rest, b) = nearest(r.qd("lat"), r.qd("lon")) { it.grocery }.firstOrNull() ?: notFound("No store nearby")
            mapOf("partnerName" to rest.name, "partner" to restaurantJson(rest, b, r.qd("lat"), r.qd("lon")),
                "categories" to rest.categories.mapIndexed { i, c -> mapOf("categoryId" to c.id, "categoryIndex" to i, "categoryName" to c.name, "image" to img(c.id)) })
        }
        on("GET", "restaurant-list/searchNearestRestaurantsByBanner") { r, _ ->
            val banner = cat.maps("banners").firstOrNull { it.i("id") == r.qi("bannerId") } ?: notFound("Banner not found")
            val link = banner.s("link").toIntOrNull()
            // A banner lists the restaurants of its attribute group when it names one, else the one it links.
            val group = banner["attributeGroup"] as? Number
            val list = if (group != null) nearest(r.qd("lat"), r.qd("lon")) { group.toInt() in it.attributeGroups }
                else nearest(r.qd("lat"), r.qd("lon")) { it.id == link }
            page(r, list.map { (rest, b) -> restaurantJson(rest, b, r.qd("lat"), r.qd("lon")) })
        }
        on("GET", "restaurant-list/searchNearestRestaurantsByAttributeGroup") { r, _ ->
            val group = r.qi("attributeGroupId")
            page(r, nearest(r.qd("lat"), r.qd("lon")) { group in it.attributeGroups }.map { (rest, b) -> restaurantJson(rest, b, r.qd("lat"), r.qd("lon")) })
        }
        on("GET", "restaurant-list/partners/list") { r, _ ->
            val type = r.qi("partnerTypeId")
            // The home filter chips (HomeFilterTabs), each narrowing the list: 1 Prime, 2 Offers, 3 Nearest (the list
            // is nearest first anyway), 4 Delivery offers, 5 New, 6 Scheduled delivery.
            val filters = r.query["filtersIds"].orEmpty().mapNotNull { it.toIntOrNull() }
            val meaning = mapOf<Int, (Catalogue.Restaurant) -> Boolean>(
                1 to { it.prime }, 2 to { offersOf(it).isNotEmpty() }, 4 to { deliveryOfferOf(it) != null }, 5 to { it.new }, 6 to { schedules },
            )
            page(r, nearest(r.qd("lat"), r.qd("lon")) { rest -> (type == null || rest.partnerTypeId == type) && filters.all { meaning[it]?.invoke(rest) ?: true } }
                .map { (rest, b) -> restaurantJson(rest, b, r.qd("lat"), r.qd("lon")) })
        }
        on("GET", "restaurant-list/searchNearestRestaurantsByRestaurantId") { r, _ ->
            val rest = cat.restaurant(r.qi("restaurantId")) ?: notFound("Restaurant not found")
            val lat = r.qd("lat"); val lon = r.qd("lon")
            page(r, rest.branches.sortedBy { b -> if (lat == null || lon == null) 0.0 else Catalogue.distanceKm(lat, lon, b.lat, b.lon) }
                .map { restaurantJson(rest, it, lat, lon) })
        }
        on("POST", "global-search/sections") { r, _ ->
            val text = r.json.s("searchText").trim()
            val lat = r.json["lat"] as? Number; val lon = r.json["lon"] as? Number
            // Sections 1 and 2 search restaurants, 3 and 4 grocery stores; 2 and 4 list each store with its items that match.
            val section = r.json.i("sectionId").takeIf { it in 1..4 } ?: 1
            val withItems = section % 2 == 0
            fun matching(rest: Catalogue.Restaurant) = rest.items.filter { text.isEmpty() || it.name.contains(text, true) }
            val hits = nearest(lat?.toDouble(), lon?.toDouble()) { rest ->
                rest.grocery == (section > 2) && if (withItems) matching(rest).isNotEmpty()
                else text.isEmpty() || rest.name.contains(text, true) || rest.cuisines.any { it.contains(text, true) } || rest.items.any { it.name.contains(text, true) }
            }
            val size = r.json.d("pageSize").toInt().takeIf { it > 0 } ?: 50
            // The app counts pages from 0.
            val pageNo = r.json.d("page").toInt().coerceAtLeast(0)
            val items = hits.drop(pageNo * size).take(size).map { (rest, b) ->
                val items = if (withItems) matching(rest).map {
                    mapOf("menuItemId" to it.id, "menuItemName" to it.name, "menuLogo" to img(it.id), "price" to it.price,
                        "originalPrice" to (it.originalPrice ?: it.price), "isHaveValidDiscount" to (it.originalPrice != null), "description" to it.description)
                } else null
                mapOf("generalType" to 1, "mainType" to if (withItems) 2 else 1, "styleType" to 1, "subType" to section,
                    "data" to restaurantJson(rest, b, lat?.toDouble(), lon?.toDouble()) + ("menuItems" to items))
            }
            mapOf("sectionItems" to items, "sectionPage" to mapOf("page" to pageNo, "pageSize" to size,
                "totalCountOfPages" to max(1, (hits.size + size - 1) / size), "totalCountOfSectionItems" to hits.size))
        }
    }

    // ------------------------------------------------------------------ menus, grocery, favourite stores

    private fun itemJson(rest: Catalogue.Restaurant, it: Catalogue.Item, index: Int = 0): Map<String, Any?> = mapOf(
        "itemId" to it.id, "itemName" to it.name, "description" to it.description, "price" to it.price,
        "originalPrice" to (it.originalPrice ?: it.price), "isHaveValidDiscount" to (it.originalPrice != null), "image" to img(it.id),
        "preparationTimeInMinutes" to it.prep, "metadataHolder" to mapOf("calories" to it.calories), "index" to index,
        "quickAdd" to it.modifiers.none { m -> m.required }, "isAbove18" to false,
        "allergens" to it.allergens.mapIndexed { i, a -> mapOf("id" to "${it.id}-a$i", "name" to a, "allergenId" to i + 1, "icon" to img("allergen-$a")) },
        "tags" to emptyList<Any>(), "tagTypes" to emptyList<Any>(), "nutritionFacts" to emptyList<Any>(),
        "restaurantId" to rest.id,
    )

    private fun modifierJson(m: Catalogue.Modifier) = mapOf(
        "id" to m.id, "name" to m.name, "isRequired" to m.required, "isMulti" to m.multi, "minimumOptions" to m.min,
        "maximumOptions" to m.max, "maxQuantity" to m.max, "status" to 1,
        "modifierOptions" to m.options.map { o -> mapOf("id" to o.id, "name" to o.name, "price" to o.price, "status" to 1) },
    )

    private fun branchOf(r: Req): Pair<Catalogue.Restaurant, Catalogue.Branch> {
        val pair = cat.branch(r.qi("branchId")) ?: cat.restaurant(r.qi("restaurantId"))?.let { it to it.branches.first() } ?: notFound("Branch not found")
        if (r.qi("restaurantId") != null && pair.first.id != r.qi("restaurantId")) notFound("Branch not found")
        return pair
    }

    private fun menuRoutes() {
        on("GET", "partner/api/v1/customer-mobile/customerMenu") { r, _ ->
            val (rest, _) = branchOf(r)
            mapOf("statusCode" to 200, "message" to "", "content" to mapOf(
                "branchInfo" to mapOf("currency" to cat.currency, "branchStatus" to "OPEN"),
                "categoryList" to rest.categories.mapIndexed { i, c -> mapOf("categoryId" to c.id, "categoryName" to c.name, "categoryIndex" to i, "products" to c.items.map { itemJson(rest, it) }) },
            ))
        }
        val details: (Req, Map<String, String>) -> Any? = { r, _ ->
            val (rest, _) = branchOf(r)
            val item = rest.items.firstOrNull { it.id == r.q("productId") } ?: notFound("Product not found")
            mapOf("statusCode" to 200, "message" to "", "content" to itemJson(rest, item) + mapOf(
                "modifiers" to item.modifiers.map { modifierJson(it) }, "isLiveOrder" to true, "isPickedUp" to true, "isScheduling" to true,
                "markAsIds" to emptyList<String>(), "variantOptions" to emptyList<Any>(),
                "variants" to listOf(mapOf("variantId" to "${item.id}-v", "variantName" to item.name, "isVisible" to true, "price" to item.price,
                    "originalPrice" to (item.originalPrice ?: item.price), "isHaveValidDiscount" to (item.originalPrice != null),
                    "modifiers" to item.modifiers.map { modifierJson(it) }, "selectedOptionValues" to emptyList<Any>())),
            ))
        }
        on("GET", "partner/api/v1/customer-mobile/customerMenuProductDetails", details)
        on("GET", "partner/api/v1/customer-mobile/customerMenuProductDetail", details)
        on("GET", "grocery/api/v1/customer-mobile/item/preparation-time") { r, _ ->
            val (rest, _) = branchOf(r)
            val item = rest.items.firstOrNull { it.id == r.q("productId") } ?: notFound("Product not found")
            mapOf("statusCode" to 200, "message" to "", "content" to mapOf("result" to true, "canAdd" to true, "canAddProduct" to true, "preparationTimeInMinutes" to item.prep),
                "canAdd" to true, "preparationTimeInMinutes" to item.prep)
        }
        on("GET", "partner/api/v1/customer-mobile/RestaurantCoupons") { r, _ ->
            val (rest, _) = branchOf(r)
            mapOf("statusCode" to 200, "message" to "", "content" to cat.maps("coupons").filter { rest.id in it.list("restaurants").map { n -> (n as Number).toInt() } && !expired(it) }
                // The app reads type 1 as a discount on the products (each catalogue coupon comes off the
                // subtotal) and sub-type 1 as a fixed amount, 2 as a percentage (the catalogue's type 2 and 1).
                .map { couponJson(it, rest) + mapOf("type" to 1, "subType" to if (it.i("type") == 1) 2 else 1) })
        }
        on("GET", "grocery/api/v1/customer-mobile/grocery-customerMenu") { r, _ ->
            val (rest, _) = branchOf(r)
            mapOf("statusCode" to 200, "message" to "", "content" to mapOf(
                "branchInfo" to mapOf("currency" to cat.currency, "branchStatus" to "OPEN"),
                "categoryList" to rest.categories.mapIndexed { i, c -> mapOf("categoryId" to c.id, "categoryIndex" to i, "categoryName" to c.name, "image" to img(c.id)) },
            ))
        }
        on("GET", "grocery/api/v1/customer-mobile/grocery-customerMenu-products-by-category") { r, _ ->
            val (rest, _) = branchOf(r)
            val c = rest.categories.firstOrNull { it.id == r.q("categoryId") } ?: notFound("Category not found")
            mapOf("statusCode" to 200, "message" to "", "content" to mapOf("categoryId" to c.id, "categoryName" to c.name,
                "subCategory" to listOf(mapOf("subCategoryId" to c.id, "subCategoryIndex" to 0, "subCategoryName" to c.name, "productCount" to c.items.size,
                    "ProductList" to c.items.mapIndexed { i, it -> itemJson(rest, it, i) }))))
        }
        on("GET", "grocery/api/v1/customer-mobile/grocery-customerMenu-SearchItem") { r, _ ->
            val (rest, _) = branchOf(r)
            val text = r.q("search").orEmpty()
            mapOf("statusCode" to 200, "message" to "", "content" to rest.items.filter { it.name.contains(text, true) || it.description.contains(text, true) }
                .mapIndexed { i, it -> itemJson(rest, it, i) })
        }
        // The grocery store's items asked for (all when none), with their discounts as the menu has them, one page.
        on("POST", "grocery/api/v1/customer-mobile/discounts") { r, _ ->
            val id = r.json.i("storeId")
            val rest = cat.restaurant(id) ?: cat.branch(id)?.first ?: notFound("Store not found")
            val ids = r.json.strings("itemIds")
            val page = r.json.m("paginationInput").orEmpty()
            val perPage = page.i("perPage").takeIf { it > 0 } ?: Int.MAX_VALUE
            mapOf("statusCode" to 200, "message" to "", "content" to rest.items
                .filter { ids.isEmpty() || it.id in ids }
                .drop(maxOf(page.i("page") - 1, 0) * perPage).take(perPage).map { itemJson(rest, it) })
        }
        on("GET", "restaurant/api/restaurant/favorite/is-favorite") { r, _ -> r.qi("restaurantId") in user(r).favRestaurants }
        on("POST", "restaurant/api/restaurant/favorite") { r, _ ->
            val u = user(r)
            val rest = cat.restaurant(r.qi("restaurantId") ?: r.json.i("restaurantId")) ?: notFound("Restaurant not found")
            u.favRestaurants += rest.id
            mapOf("restaurantId" to rest.id, "userId" to u.userId)
        }
        on("DELETE", "restaurant/api/restaurant/favorite") { r, _ ->
            user(r).favRestaurants -= (r.qi("restaurantId") ?: r.json.i("restaurantId")); null
        }
        on("GET", "restaurant/api/restaurant/favorite") { r, _ ->
            val u = user(r)
            u.favRestaurants.mapNotNull { cat.restaurant(it) }.map { restaurantJson(it, it.branches.first(), null, null, u) }
        }
    }

    // ------------------------------------------------------------------ coupons

    private fun expired(c: Map<String, Any?>) = c.s("endDate") < isoDate(System.currentTimeMillis()).take(10)

    private fun couponJson(c: Map<String, Any?>, only: Catalogue.Restaurant? = null) = mapOf(
        // The app reads the end as a UTC date-time: the catalogue's end date, to its last second.
        "code" to c.s("code"), "name" to c.s("name"), "endDate" to "${c.s("endDate")}T23:59:59Z", "type" to c.i("type"), "subType" to 1,
        "discount" to c.d("discount"), "maximumDiscountAmount" to c.d("maximum"), "minimumOrderAmount" to c.d("minimumOrder"),
        "allowedNumberOfUsagePerCustomer" to c.i("perCustomer"), "currency" to cat.currency,
        "branches" to (only?.let { listOf(it) } ?: c.list("restaurants").mapNotNull { cat.restaurant((it as Number).toInt()) })
            .flatMap { rest -> rest.branches.map { mapOf("branchId" to it.id, "branchName" to it.name) } },
    )

    /** The coupon's discount on this cart, or the reason it doesn't apply. */
    private fun applyCoupon(code: String, rest: Catalogue.Restaurant, subTotal: Double, u: User?): Pair<Double, String?> {
        val c = cat.maps("coupons").firstOrNull { it.s("code").equals(code, true) } ?: return 0.0 to "Coupon not found"
        if (expired(c)) return 0.0 to "Coupon has expired"
        if (rest.id !in c.list("restaurants").map { (it as Number).toInt() }) return 0.0 to "Coupon is not valid for this restaurant"
        if (subTotal < c.d("minimumOrder")) return 0.0 to "Minimum order for this coupon is ${c.d("minimumOrder")} ${cat.currency}"
        if (u != null && (u.couponUses[c.s("code")] ?: 0) >= c.i("perCustomer")) return 0.0 to "Coupon already used"
        val amount = if (c.i("type") == 1) min(subTotal * c.d("discount") / 100, c.d("maximum")) else min(c.d("discount"), subTotal)
        return r2(amount) to null
    }

    // ------------------------------------------------------------------ cart

    private fun buildCart(b: Map<String, Any?>, u: User?): Cart {
        val pair = cat.branch(b.s("branchId").toIntOrNull()) ?: notFound("Branch not found")
        val (rest, branch) = pair
        if (b["restaurantId"] != null && b.i("restaurantId") != rest.id) bad("Branch does not belong to the restaurant")
        val lines = (b.maps("menuItems") + b.maps("comboItems").flatMap { it.maps("menuItems") }).map { m ->
            val itemId = m.s("itemId").ifEmpty { m.s("id") }
            val item = rest.items.firstOrNull { it.id == itemId }
            val qty = m.i("quantity").coerceAtLeast(1)
            val options = (m.maps("itemOptions") + m.maps("itemChoices")).mapNotNull { o ->
                item?.modifiers?.flatMap { it.options }?.firstOrNull { it.id == o.s("id") }?.let { it to (o.i("quantity").takeIf { q -> q > 0 } ?: 1) }
            }
            Line(item, itemId, qty, options, item?.let { it.price + options.sumOf { (o, q) -> o.price * q } } ?: 0.0, m["uniqueId"]?.toString(), m["comment"]?.toString())
        }
        lines.forEach { l -> l.item?.modifiers?.filter { it.required }?.forEach { m ->
            if (l.options.none { (o, _) -> o in m.options }) bad("Choose ${m.name} for ${l.item.name}")
        } }
        val subTotal = r2(lines.sumOf { it.unitPrice * it.quantity })
        val pickup = b.s("deliveryType").uppercase().let { it == "P" || it == "PICKUP" }
        val loc = b.m("customerLocation") ?: b.m("deliveryLocation")
        val original = if (pickup) 0.0 else deliveryFor(branch, loc?.get("latitude") as? Double, loc?.get("longitude") as? Double)
        val freeByOffer = deliveryOfferOf(rest)?.let { subTotal >= it.d("minimumOrder") } == true
        val freeByPrime = u?.isPrime == true && rest.prime && subTotal >= cat.primeMinimumOrder
        val delivery = if (freeByOffer || freeByPrime) 0.0 else original
        val code = b["coupon"]?.toString()?.takeIf { it.isNotBlank() }
        val (couponAmount, couponError) = code?.let { applyCoupon(it, rest, subTotal, u) } ?: (0.0 to null)
        val vat = r2((subTotal - couponAmount + delivery) * cat.vatPercentage / 100)
        val total = r2(subTotal - couponAmount + delivery + vat)
        val wallet = if (b["useCustomerWallet"] == true && u != null) r2(min(u.wallet, total)) else 0.0
        val id = b["cartId"]?.toString()?.takeIf { carts[it]?.userId == u?.userId } ?: id("cart-")
        return Cart(id, u?.userId, rest, branch, lines, subTotal, delivery, original, code, couponAmount, code != null && couponError == null,
            couponError ?: code?.let { "Coupon applied" }, vat, total, wallet, b, freeByPrime && !freeByOffer).also { carts[id] = it }
    }

    private fun cartJson(c: Cart): Map<String, Any?> {
        val beforeVat = r2((c.subTotal + c.originalDelivery) * cat.vatPercentage / 100)
        return mapOf(
            "cartId" to c.id, "branchId" to c.branch.id, "restaurantId" to c.restaurant.id, "deliveryType" to c.request["deliveryType"],
            "scheduleDateTime" to c.request["scheduleDateTime"]?.toString()?.toLongOrNull(), "addressId" to c.request["addressId"],
            "useCustomerWallet" to (c.request["useCustomerWallet"] == true), "customerComment" to c.request["customerComment"],
            "vatandcurrency" to mapOf("currency" to cat.currency, "vatPercentage" to cat.vatPercentage, "walletAmount" to c.wallet),
            "invoiceBeforeDiscount" to mapOf("subTotal" to c.subTotal, "delivery" to c.originalDelivery, "vatCost" to beforeVat,
                "total" to r2(c.subTotal + c.originalDelivery + beforeVat), "tipValue" to 0.0, "savedAmountWhenUsingPrime" to r2(c.originalDelivery - c.delivery)),
            // No couponAmount here: the app reads an offer's couponAmount as a loyalty offer's (none is here), which
            // would disable the code field of a valid coupon; the coupon's amount is in "coupon".
            "offer" to mapOf("subTotal" to r2(c.subTotal - c.couponAmount), "delivery" to c.delivery, "vatCost" to c.vat, "total" to c.total,
                "prime" to c.primeFree),
            "coupon" to c.couponCode?.let { mapOf("couponName" to it, "couponAmount" to c.couponAmount, "validCoupon" to c.couponValid,
                "couponMessage" to c.couponMessage, "couponType" to "COUPON") },
            "deliveryLocation" to c.request["deliveryLocation"], "customerLocation" to c.request["customerLocation"],
            "menuItems" to c.lines.map { l -> mapOf(
                "uniqueId" to l.uniqueId, "id" to l.itemId, "itemId" to l.itemId, "image" to img(l.itemId), "quantity" to l.quantity,
                // One item's price without its options: the app stores it as the line's base price and adds options and quantity.
                "price" to (l.item?.price ?: 0.0), "originalPrice" to (l.item?.originalPrice ?: l.item?.price ?: 0.0),
                "hasDiscount" to (l.item?.originalPrice != null), "name" to (l.item?.name ?: l.itemId), "currency" to cat.currency,
                "branchAvailable" to (l.item != null), "timeAvailable" to true, "isAvailable" to (l.item != null),
                "options" to l.options.map { (o, q) -> mapOf("id" to o.id, "name" to o.name, "quantity" to q) }, "choices" to emptyList<Any>(),
            ) },
            "menuClass" to if (c.restaurant.grocery) "GROCERY" else "RESTAURANT",
            "delivery" to mapOf("originalDeliveryPrice" to c.originalDelivery, "calculatedDeliveryPrice" to c.delivery, "calculatedWafarhaPrice" to r2(c.originalDelivery - c.delivery)),
            "sendToCreateOrder" to mapOf("orderAmount" to r2(c.subTotal - c.couponAmount), "deliveryPrice" to c.delivery, "vatAmount" to c.vat, "totalAmount" to c.total),
            "primeEligibility" to primeSaving(c),
            "partnerDelivery" to false, "isPrepaid" to false, "hasLongPreparation" to false,
            "estimatedDelivery" to (c.lines.mapNotNull { it.item?.prep }.maxOrNull() ?: 0L) + 20,
        )
    }

    /**
     * What Prime would save on this cart, which the app shows as "Save <total> with Prime": the delivery and its VAT, for a
     * user without Prime at a Prime partner from the Prime minimum order on; nothing where Prime saves nothing.
     */
    private fun primeSaving(c: Cart): Map<String, Any?>? {
        if (users.values.any { it.userId == c.userId && it.isPrime } || !c.restaurant.prime || c.subTotal < cat.primeMinimumOrder || c.delivery == 0.0) return null
        val vat = r2(c.delivery * cat.vatPercentage / 100)
        return mapOf("subTotal" to 0.0, "delivery" to c.delivery, "vatCost" to vat, "total" to r2(c.delivery + vat))
    }

    private fun cartRoutes() {
        on("POST", "new-order/api/v5/cart/create") { r, _ -> cartJson(buildCart(r.json, userOrNull(r))) }
        on("GET", "new-order/api/v2/loyalty/{cartId}/points") { r, p ->
            val c = carts[p["cartId"]] ?: notFound("Cart not found")
            val u = user(r)
            cat.maps("loyaltyProviders").map { lp ->
                val mine = u.memberships.filter { it.i("providerId") == lp.i("providerId") }
                mapOf("providerId" to lp.i("providerId"), "providerName" to lp.s("name"), "logo" to img(lp.s("logo")),
                    "points" to r2(c.total * lp.d("pointsPerRiyal")), "pointsMsg" to "Earn ${(c.total * lp.d("pointsPerRiyal")).toInt()} points",
                    "hasDefault" to mine.any { it["isDefault"] == true },
                    "memberships" to mine.map { mapOf("id" to it.i("id"), "membershipId" to it.s("membershipId"), "isDefault" to (it["isDefault"] == true)) })
            }
        }
    }

    // ------------------------------------------------------------------ orders

    private fun placeOrder(u: User, cartId: String, paymentMode: String): Order {
        val cart = carts[cartId] ?: notFound("Cart not found")
        if (cart.userId != null && cart.userId != u.userId) notFound("Cart not found")
        if (cart.lines.isEmpty() || cart.lines.any { it.item == null }) bad("The cart has items that are not available")
        if (cart.subTotal < cart.restaurant.minimumOrder) bad("Minimum order is ${cart.restaurant.minimumOrder} ${cat.currency}")
        if (cart.couponCode != null && !cart.couponValid) bad(cart.couponMessage ?: "Invalid coupon")
        val order = Order(nextOrderId++, u, cart, System.currentTimeMillis(), paymentMode)
        if (cart.wallet > 0 && cart.wallet <= u.wallet) { u.wallet = r2(u.wallet - cart.wallet); order.walletPaid = cart.wallet }
        cart.couponCode?.let { u.couponUses[it.uppercase()] = (u.couponUses[it.uppercase()] ?: 0) + 1 }
        carts.remove(cartId)
        orders[order.id] = order
        return order
    }

    private fun order(r: Req, id: String?): Order {
        val u = user(r)
        return orders[id?.toIntOrNull()]?.takeIf { it.user === u } ?: notFound("Order not found")
    }

    private val finished = setOf("D", "C", "T", "J")

    private fun orderDetailsJson(o: Order): Map<String, Any?> {
        val c = o.cart
        val tip = o.tipId?.let { id -> tipOptions().firstOrNull { it.i("tipId") == id } }
        return mapOf(
            "orderId" to o.id, "orderStatus" to o.status, "orderCreatedDateTime" to o.created, "orderPendingTime" to 300,
            "restaurantId" to c.restaurant.id, "restaurantName" to c.restaurant.name, "branchId" to c.branch.id, "branchName" to c.branch.name,
            "amount" to c.total, "orderAmount" to c.subTotal, "deliveryCharge" to c.delivery, "originalDeliveryPrice" to c.originalDelivery,
            "vatAmount" to c.vat, "vatPercent" to cat.vatPercentage, "currency" to cat.currency, "couponAmount" to c.couponAmount,
            "offerAmount" to c.couponAmount, "loyaltyAmount" to 0.0, "paid" to o.paid, "paymentMode" to o.paymentMode,
            // The payment method by the names the app's order details know (CASH, CREDITCARD, MADA, APPLE-PAY-*).
            "paymentMethod" to if (o.paymentMode == "CARD") "CREDITCARD" else o.paymentMode, "useCustomerWallet" to (o.walletPaid > 0), "walletAmountToDeduct" to o.walletPaid,
            "userId" to o.user.userId, "phone" to o.contactNumber, "customerComment" to c.request["customerComment"],
            "deliveryOption" to c.request["deliveryType"], "scheduleDateTime" to c.request["scheduleDateTime"]?.toString()?.toLongOrNull(),
            // sendToSaned false with leap false is what the app takes for a charity order, which
            // no restaurant here is; leap is an order of the Leap event, which none is either.
            // A pickup order has no customer location: its delivery location is the branch.
            "deliveryLocationX" to (c.request.m("customerLocation")?.get("latitude")?.toString() ?: c.branch.lat.toString()),
            "deliveryLocationY" to (c.request.m("customerLocation")?.get("longitude")?.toString() ?: c.branch.lon.toString()),
            "pickupLocationX" to c.branch.lat.toString(), "pickupLocationY" to c.branch.lon.toString(),
            "userAddress" to c.request.m("customerLocation")?.get("fullAddress"), "menuClass" to if (c.restaurant.grocery) "GROCERY" else "RESTAURANT",
            "delivered" to o.delivered, "sendToSaned" to true, "leap" to false, "prime" to o.user.isPrime, "eventFlag" to false,
            "hideInvoice" to false, "newPaymentEnabled" to true, "userLocationCountryCode" to cat.countryCode, "isPartnerOrder" to false,
            "partnerOrderReceived" to o.received, "showCreateMissingItem" to (o.status == "D" && o.missing == null),
            "rejectionReason" to if (o.partnerStatus == "PaymentFailed") "Payment failed" else null,
            "driverId" to if (o.status in setOf("O", "D")) 7 else 0, "driverName" to if (o.status in setOf("O", "D")) "Driver 7" else null,
            "driverMobile" to if (o.status in setOf("O", "D")) "500000007" else null, "etaToPickup" to 10,
            "comboList" to emptyList<Any>(), "thirdPartyOrderDetails" to emptyList<Any>(),
            "menuItemDetails" to c.lines.mapIndexed { i, l -> mapOf(
                "amount" to r2(l.unitPrice * l.quantity), "originalPrice" to r2(l.unitPrice * l.quantity), "hasDiscount" to false,
                "menuItemId" to l.itemId, "menuItemName" to (l.item?.name ?: l.itemId), "productName" to l.item?.name,
                "menuItemVariantId" to "${l.itemId}-v", "quantity" to l.quantity, "image" to img(l.itemId), "comment" to l.comment,
                "menuOption" to l.options.joinToString(", ") { it.first.name }, "orderLineItemId" to (o.id * 100L + i),
                "orderLineItemMivId" to (o.id * 100L + i), "missingItemQuantity" to 0,
            ) },
            "invoiceBeforeDiscount" to mapOf("subTotal" to c.subTotal, "delivery" to c.originalDelivery, "vatCost" to c.vat,
                "total" to r2(c.total + c.couponAmount + c.originalDelivery - c.delivery), "tipValue" to (tip?.d("amount") ?: 0.0)),
            "offerInvoice" to mapOf("subTotal" to r2(c.subTotal - c.couponAmount), "delivery" to c.delivery, "vatCost" to c.vat, "total" to c.total,
                "prime" to c.primeFree),
            "tips" to tipOptions().map { t -> t + mapOf("selected" to (t.i("tipId") == o.tipId), "currency" to cat.currency) },
            "missingItemDetail" to o.missing,
        )
    }

    private fun tipOptions(): List<Map<String, Any?>> = cat.maps("driverTips").ifEmpty {
        listOf(5.0, 10.0, 15.0).mapIndexed { i, a -> mapOf("tipId" to i + 1, "id" to i + 1, "amount" to a, "value" to a, "name" to "${a.toInt()} ${cat.currency}") }
    }

    private fun orderRoutes() {
        on("POST", "new-order/api/v5/order/place") { r, _ ->
            val o = placeOrder(user(r), r.json.s("cartId"), "CASH")
            mapOf("orderId" to o.id)
        }
        on("POST", "new-order/api/v5/order/pay-and-place") { r, _ ->
            val u = user(r)
            val pay = r.json.m("payment").orEmpty()
            val place = r.json.m("placePartnerOrder") ?: bad("placePartnerOrder is required")
            val card = pay.s("paymentType").uppercase() in cardTypes
            val o = placeOrder(u, place.s("cartId"), if (card) "CARD" else "CASH")
            val payment = if (card) charge(u, pay, o.cart.total - o.walletPaid) else null
            if (payment != null) {
                o.paid = payment["status"] == "CAPTURED"
                if (!o.paid) { o.partnerStatus = "PaymentFailed"; o.status = "C" }
            }
            mapOf("placeOrderResponse" to mapOf("orderId" to o.id), "paymentResponse" to payment)
        }
        on("GET", "new-order/api/v6/order/all") { r, _ ->
            val u = user(r)
            val keyword = r.q("Keyword").orEmpty()
            val mine = orders.values.filter { it.user === u && (keyword.isBlank() || it.cart.restaurant.name.contains(keyword, true) || it.id.toString() == keyword) }
                .sortedByDescending { it.id }
            val size = 10
            val pageNo = (r.qi("page") ?: 1).coerceAtLeast(1)
            val pages = max(1, (mine.size + size - 1) / size)
            mapOf("currentPage" to pageNo, "currentPageSize" to size, "rowsCount" to mine.size, "pages" to pages,
                "hasFirst" to (pageNo > 1), "hasLast" to (pageNo < pages),
                "result" to mine.drop((pageNo - 1) * size).take(size).map { o -> mapOf(
                    "orderId" to o.id, "restaurantId" to o.cart.restaurant.id, "restaurantName" to o.cart.restaurant.name,
                    "branchId" to o.cart.branch.id, "branchName" to o.cart.branch.name, "dateTime" to o.created.toDouble(),
                    "dateTimeStringified" to isoDate(o.created), "orderStatus" to o.status, "delivered" to o.delivered,
                    "leap" to false, "isTempOrder" to false,
                ) })
        }
        on("GET", "new-order/api/v4/order/count-active") { r, _ ->
            val u = user(r)
            orders.values.count { it.user === u && it.status !in finished }
        }
        on("GET", "new-order/api/v4/order/{id}/details") { r, p -> orderDetailsJson(order(r, p["id"])) }
        on("GET", "new-order/api/v4/order/{id}/details-compressed") { r, p ->
            val o = order(r, p["id"])
            mapOf("orderId" to o.id, "orderStatus" to o.status, "rejectionReason" to null, "orderCreatedDateTime" to o.created,
                "orderPendingTime" to 300, "isPaid" to o.paid)
        }
        on("GET", "new-order/api/v5/order/{id}/partner-order-compressed") { r, p ->
            val o = order(r, p["id"])
            mapOf("orderId" to o.id, "orderStatus" to o.partnerStatus, "isPaid" to o.paid, "orderCreatedDateTime" to o.created,
                "orderCreatedDateTimeStringified" to isoDate(o.created), "orderPendingTime" to 300, "etaToDestination" to 30 * 60,
                "restaurantId" to o.cart.restaurant.id, "restaurantName" to o.cart.restaurant.name)
        }
        on("PUT", "order/api/order/{id}/cancel") { r, p ->
            val o = order(r, p["id"])
            if (o.status != "N" && o.status != "H") return@on mapOf("status" to false, "message" to "The restaurant has already accepted the order")
            o.status = "C"
            if (o.walletPaid > 0) { o.user.wallet = r2(o.user.wallet + o.walletPaid); o.walletPaid = 0.0 }
            mapOf("status" to true, "message" to "Order cancelled")
        }
        on("PUT", "orderCombo/cancel/{id}") { r, p ->
            val o = order(r, p["id"])
            if (o.cart.request["scheduleDateTime"] == null || o.status in finished) bad("Only scheduled orders can be cancelled here")
            o.status = "C"; mapOf("status" to true)
        }
        on("GET", "order/{id}/download-invoice") { r, p ->
            val o = order(r, p["id"])
            Reply(200, "Invoice ${o.id}\n${o.cart.lines.joinToString("\n") { "${it.quantity} x ${it.item?.name}: ${r2(it.unitPrice * it.quantity)}" }}\nTotal: ${o.cart.total} ${cat.currency}\n", "text/plain")
        }
        on("POST", "new-order/api/v4/favorite/{id}/create") { r, p -> order(r, p["id"]).let { it.user.favOrders += it.id }; mapOf("status" to true) }
        on("DELETE", "new-order/api/v4/favorite/{id}/remove") { r, p -> order(r, p["id"]).let { it.user.favOrders -= it.id }; mapOf("status" to true) }
        on("GET", "new-order/api/v4/favorite/{id}/is-favorite") { r, p -> order(r, p["id"]).let { it.id in it.user.favOrders } }
        on("GET", "new-order/api/v4/favorite/{restaurantId}/{lon}/{lat}/restaurant-details") { r, p ->
            val rest = cat.restaurant(p["restaurantId"]?.toIntOrNull()) ?: notFound("Restaurant not found")
            val lat = p["lat"]?.toDoubleOrNull(); val lon = p["lon"]?.toDoubleOrNull()
            val b = rest.branches.minBy { if (lat == null || lon == null) 0.0 else Catalogue.distanceKm(lat, lon, it.lat, it.lon) }
            restaurantJson(rest, b, lat, lon, user(r)) + mapOf("rating" to rest.rating.toIntOrNull(),
                "menuItems" to rest.items.map { mapOf("menuItemId" to it.id, "menuItemName" to it.name, "price" to it.price, "menuLogo" to img(it.id),
                    "currency" to cat.currency, "description" to it.description, "originalPrice" to (it.originalPrice ?: it.price), "isHaveValidDiscount" to (it.originalPrice != null)) })
        }
        on("GET", "new-order/api/v5/favorite/{id}/{branchId}/add-to-cart") { r, p ->
            val o = order(r, p["id"])
            val (rest, _) = cat.branch(p["branchId"]?.toIntOrNull()) ?: notFound("Branch not found")
            val lines = o.cart.lines.map { l ->
                val now = rest.items.firstOrNull { it.id == l.itemId }
                mapOf("itemId" to l.itemId, "itemName" to (now?.name ?: l.item?.name), "variantId" to "${l.itemId}-v", "variantName" to (now?.name ?: ""),
                    "imageUrl" to img(l.itemId), "quantity" to l.quantity, "itemPrice" to (now?.price ?: 0.0),
                    // The app takes originalPrice as the price to pay (the order's item at today's price) and slashedPrice as the price before the discount.
                    "originalPrice" to (now?.price ?: 0.0),
                    "slashedPrice" to (now?.originalPrice ?: 0.0), "hasDiscount" to (now?.originalPrice != null),
                    "status" to if (now == null) "MISSING" else if (now.price != l.item?.price) "CHANGE" else "OK",
                    "preparationTimeInMinutes" to (now?.prep ?: 0L),
                    "options" to l.options.map { (op, q) -> mapOf("id" to op.id, "name" to op.name, "quantity" to q, "price" to op.price) })
            }
            mapOf("restaurantId" to rest.id, "currency" to cat.currency, "menuItems" to lines,
                "totalPrice" to r2(o.cart.lines.sumOf { l -> (rest.items.firstOrNull { it.id == l.itemId }?.price ?: 0.0) * l.quantity }))
        }
        on("POST", "wallet/pay/{id}") { r, p ->
            val o = order(r, p["id"])
            val due = r2(o.cart.total - o.walletPaid)
            if (o.paid || o.user.wallet < due) return@on mapOf("status" to false)
            o.user.wallet = r2(o.user.wallet - due); o.walletPaid += due; o.paid = true
            mapOf("status" to true)
        }
        on("POST", "auth/order/tip") { r, _ ->
            val o = order(r, r.json.s("orderId").substringBefore('.'))
            val tipId = r.json.m("tip")?.i("tipId")
            if (tipOptions().none { it.i("tipId") == tipId }) bad("Unknown tip")
            if (o.status in setOf("C", "T", "J")) bad("The order is closed")
            o.tipId = tipId; mapOf("status" to true)
        }
        on("DELETE", "auth/order/tip/{id}") { r, p -> order(r, p["id"]).tipId = null; mapOf("status" to true) }
        on("PUT", "new-order/api/v5/order/partner-order-received") { r, _ ->
            val o = order(r, r.json.s("orderId").substringBefore('.'))
            o.received = r.json["isOrderReceived"] == true
            if (o.received) o.status = "D"
            mapOf("status" to true)
        }
        on("POST", "auth/missing-item") { r, _ ->
            val o = order(r, r.json.s("orderId").substringBefore('.'))
            if (o.status != "D") bad("Missing items can be reported once the order is delivered")
            if (o.missing != null) bad("Missing items were already reported")
            val items = r.json.maps("items")
            if (items.isEmpty()) bad("No items")
            o.missing = mapOf("orderId" to o.id, "branchId" to o.cart.branch.id, "branchName" to o.cart.branch.name, "restaurantId" to o.cart.restaurant.id,
                "restaurantName" to o.cart.restaurant.name, "userId" to o.user.userId, "userName" to o.user.name, "status" to "PENDING",
                "creationDate" to isoDate(System.currentTimeMillis()), "deliveryCharge" to 0.0, "totalAmount" to r2(items.sumOf { it.d("amount") }),
                "itemListResponses" to items.mapIndexed { i, it -> mapOf("missingItemId" to i + 1, "missingItemName" to it.s("missingItemName"),
                    "menuItemName" to it.s("missingItemName"), "amount" to it.d("amount"), "missingQuantity" to it.i("quantity"), "canEdit" to false,
                    "comments" to it.s("comment"), "orderLineItemId" to it["orderLineItemId"], "orderLineItemMivId" to (it["orderLineItemMivId"] ?: 0)) })
            true
        }
        on("GET", "order/api/order/contact-number/{id}") { r, p -> mapOf("status" to "OK", "data" to order(r, p["id"]).contactNumber) }
        on("PUT", "order/api/order/contact-number") { r, _ ->
            val o = order(r, r.json.s("orderId"))
            val number = r.json.s("contactNumber")
            if (!number.matches(Regex("\\+?[0-9]{8,15}"))) bad("Invalid phone number")
            if (o.status in finished) bad("The order is closed")
            o.contactNumber = number; mapOf("status" to "OK", "data" to true)
        }
        on("GET", "order/api/order/{id}/driver-details") { r, p ->
            val o = order(r, p["id"])
            val assigned = o.status in setOf("O", "D")
            mapOf("orderId" to o.id, "orderStatus" to o.status, "driverId" to if (assigned) 7 else null, "driverName" to if (assigned) "Driver 7" else null,
                "phone" to if (assigned) "500000007" else null, "platNumber" to if (assigned) "ABC 1234" else null, "brand" to if (assigned) "Toyota" else null, "isBike" to false)
        }
        on("GET", "locations/driver/{id}/top/{count}") { _, p ->
            val o = orders.values.lastOrNull { it.status == "O" }
            val b = o?.cart?.branch
            mapOf("data" to (0 until (p["count"]?.toIntOrNull() ?: 1).coerceIn(0, 10)).mapNotNull { i ->
                b?.let { mapOf("driver_id" to (p["id"]?.toIntOrNull() ?: 7), "lat" to it.lat + i * 0.001, "lon" to it.lon + i * 0.001) }
            })
        }
    }

    // ------------------------------------------------------------------ payments, cards, wallet

    private val cardTypes = setOf("SAVED_CARD", "WEB_VIEW", "APPLE_PAY", "SAMSUNG_PAY", "CARD", "CREDIT_CARD", "MADA")

    /** Records a card payment attempt; it is captured only when a test has set [BackendServer.paymentsSucceed]. */
    private fun charge(u: User, pay: Map<String, Any?>, amount: Double): Map<String, Any?> {
        val savedCard = pay.m("card")?.s("savedCardId")
        if (savedCard != null && savedCard.isNotEmpty() && u.cards.none { it.s("id") == savedCard }) bad("Card not found")
        val id = id("pay-")
        // Unpaid, the payment goes to the provider's page (the app's payment web view), which declines it.
        val result = mapOf("id" to id, "status" to if (server.paymentsSucceed) "CAPTURED" else "DECLINED", "totalAmount" to r2(amount),
            "idempotencyKey" to id, "redirectUrl" to if (server.paymentsSucceed) "" else "${server.url}/payment-page/$id")
        payments[id] = result
        if (server.paymentsSucceed) gifts.firstOrNull { it.ref == pay.s("reference") && it.buyer === u }?.paidOn = System.currentTimeMillis()
        return result
    }

    private fun paymentMethods(u: User?, division: String?): List<Map<String, Any?>> {
        val prime = division?.contains("PRIME", true) == true
        val base = if (prime) emptyList() else listOf(
            mapOf("id" to "cod", "name" to "COD", "paymentType" to "OTHER"),
            mapOf("id" to "wallet", "name" to "Wallet", "paymentType" to "OTHER"),
        )
        val cards = u?.cards.orEmpty().map { c -> mapOf("id" to c.s("id"), "name" to c.s("scheme"), "paymentType" to "SAVED_CARD",
            "card" to mapOf("scheme" to c.s("scheme"), "last4" to c.s("last4"), "expiry" to c.s("expiry"))) }
        return base + cards + listOf(mapOf("id" to "new-card", "name" to "GATEWAY", "paymentType" to "WEB_VIEW"))
    }

    private fun paymentRoutes() {
        on("GET", "payment-middleware/api/payment-methods") { r, _ -> paymentMethods(userOrNull(r), r.q("division")) }
        on("GET", "new-order/api/v4/payment-methods") { r, _ -> paymentMethods(userOrNull(r), null) }
        on("POST", "payment-middleware/api/pay") { r, _ -> charge(user(r), r.json, r.json.d("totalAmount")) }
        // The provider's page stand-in: no payment is taken; it sends the web view on to the declined result.
        on("GET", "payment-page/{id}") { _, p ->
            val declined = "${server.url}/payment-page/${p["id"]}/paymenterror"
            Reply(200, "<html><head><meta http-equiv=\"refresh\" content=\"1;url=$declined\"></head>" +
                "<body><p>Payment declined.</p><a href=\"$declined\">Back to the app</a></body></html>", "text/html")
        }
        on("GET", "payment-page/{id}/paymenterror") { _, _ -> Reply(200, "<html><body><p>Payment declined.</p></body></html>", "text/html") }
        on("GET", "payment-middleware/api/payment-methods/save-card") { r, _ ->
            user(r)
            val id = id("save-")
            // Adding a card goes through the payment provider's page, which this stand-in does not have.
            mapOf("id" to id, "status" to "DECLINED", "totalAmount" to 0.0, "idempotencyKey" to id, "redirectUrl" to "")
        }
        on("DELETE", "payment-middleware/api/payment-methods/card") { r, _ -> user(r).cards.removeIf { it.s("id") == r.q("savedCardId") } }
        on("GET", "hpay/retrieveAllCards") { r, _ ->
            val u = user(r)
            mapOf("creditCardList" to u.cards.mapIndexed { i, c -> mapOf("id" to i + 1, "title" to c.s("scheme"), "brandName" to c.s("scheme"),
                "cardNumber" to "**** ${c.s("last4")}", "lastFourDigits" to c.s("last4"), "cardHolderName" to c.s("holder"),
                "expiryMonth" to c.s("expiry").substringBefore('/'), "expiryYear" to c.s("expiry").substringAfter('/'), "expiryDate" to c.s("expiry"),
                "deleted" to false, "isDefault" to (i == 0), "tokenName" to c.s("id"), "paymentGateway" to "STAND_IN", "userName" to u.name) },
                "madaCardList" to emptyList<Any>())
        }
        on("GET", "wallet/api/v1/Wallets/getBalance") { r, _ ->
            val u = user(r)
            mapOf("balance" to u.wallet, "available_balance" to u.wallet)
        }
        on("GET", "order-earning/api/v1/Earnings/points") { r, _ ->
            val amount = r.qd("amount") ?: 0.0
            mapOf("statusCode" to 200, "message" to "", "providers" to cat.maps("loyaltyProviders").map {
                mapOf("providerId" to it.i("providerId"), "provider" to it.s("name"), "logo" to img(it.s("logo")), "points" to r2(amount * it.d("pointsPerRiyal")))
            })
        }
    }

    // ------------------------------------------------------------------ prime

    private fun primeRoutes() {
        on("GET", "membership/prime-plan") { _, _ ->
            cat.maps("primePlans").map { planJson(it) }
        }
        on("GET", "membership/prime-gift/plans") { _, _ -> cat.maps("primePlans").map { planJson(it) + mapOf("giftPlanId" to it.i("planId")) } }
        on("GET", "membership/plan-benefits") { r, _ ->
            cat.maps("primeBenefits").filter { r.qi("planId") == null || it.i("planId") == r.qi("planId") }.mapIndexed { i, b ->
                mapOf("benefitId" to b.i("benefitId"), "subscriptionPlanId" to b.i("planId"), "name" to b.s("name"), "description" to b.s("description"),
                    "imageUrl" to img("benefit-${b.i("benefitId")}"), "isActive" to true, "sortOrder" to i, "withPartners" to (b["withPartners"] == true))
            }
        }
        on("GET", "membership/plan-partners/v2") { r, _ ->
            val partners = cat.restaurants.filter { it.prime }
            val size = r.qi("size") ?: partners.size
            mapOf("partnersCount" to partners.size, "planPartners" to partners.take(size).mapIndexed { i, p ->
                mapOf("restaurantId" to p.id, "logoUrl" to img(p.logo), "countryCode" to cat.countryCode, "rank" to i + 1, "active" to true)
            })
        }
        on("GET", "membership/subscription/is-active-subscription") { r, _ ->
            val u = user(r)
            mapOf("activeSubscription" to u.isPrime, "expirationDate" to u.primeUntil?.let { isoDate(it) })
        }
        on("GET", "membership/subscription/active-subscription") { r, _ ->
            val u = user(r)
            if (!u.isPrime) notFound("No active subscription")
            val plan = cat.maps("primePlans").firstOrNull { it.i("planId") == u.primePlanId }
            val days = plan?.i("durationInDays") ?: 30
            mapOf("subscriptionId" to u.subscriptionId, "userId" to u.userId, "status" to "ACTIVE",
                "startedOn" to isoMillis(u.primeUntil!! - days * 86_400_000L), "expiresOn" to isoMillis(u.primeUntil!!),
                "planDetails" to plan?.let { planJson(it) }, "hasActiveRecurring" to u.recurring,
                "recurring" to if (u.recurring) mapOf("subscriptionRecurringId" to "rec-${u.subscriptionId}", "durationInDays" to days,
                    "amount" to plan?.d("price"), "nextBillingDate" to isoMillis(u.primeUntil!!)) else null)
        }
        on("POST", "membership/subscription/subscribe") { r, _ ->
            user(r)
            val plan = cat.maps("primePlans").firstOrNull { it.s("planId") == r.json.s("planId").substringBefore('.') } ?: notFound("Plan not found")
            val ref = id("sub-ref-")
            pendingSubscriptions[ref] = plan
            mapOf("reference" to ref)
        }
        on("POST", "payment-middleware/api/Subscription") { r, _ ->
            val u = user(r)
            val ref = r.json.s("reference")
            val plan = pendingSubscriptions[ref] ?: notFound("Subscription reference not found")
            val paid = server.paymentsSucceed
            // Unpaid, the subscription is refused: the app takes any answer it gets as a subscription made.
            if (!paid) throw HttpError(402, "Payment declined")
            val subId = id("sub-")
            if (paid) {
                u.primeUntil = max(u.primeUntil ?: 0, System.currentTimeMillis()) + plan.i("durationInDays") * 86_400_000L
                u.primePlanId = plan.i("planId"); u.subscriptionId = subId; u.recurring = plan["recurring"] == true
                pendingSubscriptions.remove(ref)
            }
            val status = if (paid) "CAPTURED" else "DECLINED"
            mapOf("id" to subId, "reference" to ref, "status" to status, "totalAmount" to plan.d("price"), "currency" to cat.currency,
                "provider" to "STAND_IN", "recurringStatus" to if (paid && u.recurring) "ACTIVE" else "INACTIVE",
                "startDate" to if (paid) isoDate(System.currentTimeMillis()) else null, "endDate" to if (paid) isoDate(u.primeUntil!!) else null,
                "savedCardId" to r.json.m("card")?.s("savedCardId"),
                "paymentOrder" to mapOf("id" to id("pay-"), "status" to status, "totalAmount" to plan.d("price"), "currency" to cat.currency,
                    "reference" to ref, "provider" to "STAND_IN", "redirectUrl" to "", "creationTime" to isoDate(System.currentTimeMillis())))
        }
        on("POST", "membership/subscription/cancel-subscription-recurring") { r, _ ->
            val u = user(r)
            // The app sends the recurring's id (subscriptionRecurringId) under this name.
            if (u.subscriptionId == null || r.json.s("subscriptionId") != "rec-${u.subscriptionId}") notFound("Subscription not found")
            u.recurring = false; mapOf("status" to true)
        }
        on("PUT", "membership/voucher/redeem") { r, _ ->
            val u = user(r)
            val code = r.q("voucherCode").orEmpty()
            // A refused code is an error answer: the voucher sheet shows an error's message, and nothing for isRedeemed false.
            val v = cat.maps("vouchers").firstOrNull { it.s("code").equals(code, true) } ?: bad("Voucher code is not valid")
            if (!u.vouchers.add(v.s("code"))) bad("Voucher already redeemed")
            u.primeUntil = max(u.primeUntil ?: 0, System.currentTimeMillis()) + v.i("days") * 86_400_000L
            u.primePlanId = v.i("planId"); u.subscriptionId = u.subscriptionId ?: id("sub-")
            mapOf("isRedeemed" to true, "message" to "Prime is active until ${isoDate(u.primeUntil!!).take(10)}")
        }
        on("GET", "membership/prime-gift/user-invoices") { r, _ ->
            val u = user(r)
            val last = gifts.lastOrNull { it.buyer === u && it.paidOn != null }
            mapOf("invoiceId" to last?.ref, "invoiceUrl" to last?.let { "${server.url}/invoices/${it.ref}" })
        }
        // A paid gift's invoice, for its buyer: a one-page PDF of the gift.
        on("GET", "invoices/{ref}") { r, p ->
            val u = user(r)
            val g = gifts.firstOrNull { it.ref == p["ref"] && it.buyer === u && it.paidOn != null } ?: notFound("Invoice not found")
            val vat = r2(g.plan.d("price") - g.plan.d("price") / 1.15)
            Reply(200, "", "application/pdf", bytes = invoicePdf(listOf("Prime gift invoice", "Invoice: ${g.ref}", "Date: ${isoDate(g.paidOn!!).take(10)}",
                "Bought by: ${u.name}", "Gift: ${g.plan.s("name")}, ${g.plan.i("durationInDays")} days", "To: +${g.receiver}", "From: ${g.sender}",
                "VAT (15%): ${"%.2f".format(Locale.US, vat)} ${cat.currency}", "Total: ${"%.2f".format(Locale.US, g.plan.d("price"))} ${cat.currency}")))
        }
        on("POST", "membership/prime-gift/send-gift") { r, _ ->
            val u = user(r)
            val mobile = r.json.s("receiverMobileNumber")
            val plan = cat.maps("primePlans").firstOrNull { it.i("planId") == r.json.i("planId") } ?: notFound("Plan not found")
            if (mobile.isBlank()) bad("Receiver mobile is required")
            // The app then pays for the reference (payment-middleware/api/pay), which makes the gift; a message here is shown as an error.
            val ref = id("gift-"); gifts += Gift(u, ref, plan, mobileOf(mobile), r.json.s("sender"))
            mapOf("reference" to ref)
        }
    }

    private val pendingSubscriptions = mutableMapOf<String, Map<String, Any?>>()

    /** A gift of a plan, sent once its payment is captured (at [paidOn]). */
    private class Gift(val buyer: User, val ref: String, val plan: Map<String, Any?>, val receiver: String, val sender: String) { var paidOn: Long? = null }
    private val gifts = mutableListOf<Gift>()

    /** One A4 page of text lines in Helvetica (printable ASCII; anything else is written as '?'). */
    private fun invoicePdf(lines: List<String>): ByteArray = PDDocument().use { doc ->
        val page = PDPage(PDRectangle.A4).also { doc.addPage(it) }
        PDPageContentStream(doc, page).use { s ->
            s.beginText(); s.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 12f); s.setLeading(18f); s.newLineAtOffset(56f, 780f)
            lines.forEach { line -> s.showText(line.map { if (it in ' '..'~') it else '?' }.joinToString("")); s.newLine() }
            s.endText()
        }
        ByteArrayOutputStream().also { doc.save(it) }.toByteArray()
    }

    private fun planJson(p: Map<String, Any?>) = mapOf(
        "planId" to p.i("planId"), "name" to p.s("name"), "description" to p.s("description"), "price" to p.d("price"),
        "currency" to cat.currency, "durationInDays" to p.i("durationInDays"), "isRecurrable" to (p["recurring"] == true),
        "segmentId" to p.s("segmentId"), "faqUrl" to "${server.url}/prime/faq",
    )

    // ------------------------------------------------------------------ coupons, loyalty

    private fun loyaltyRoutes() {
        on("GET", "VoucherService/coupon/user-coupons") { r, _ ->
            val u = user(r)
            val (expiredOnes, active) = cat.maps("coupons").partition { expired(it) || (u.couponUses[it.s("code")] ?: 0) >= it.i("perCustomer") }
            // The app reads the catalogue's type 1 (percentage) or 2 (fixed) as its sub-type's name.
            fun dto(c: Map<String, Any?>) = couponJson(c) + mapOf("type" to c.i("type").toString(),
                "subType" to if (c.i("type") == 1) "percentage" else "fixedAmount",
                "numberOfRestaurants" to c.list("restaurants").size,
                "restaurants" to c.list("restaurants").mapNotNull { cat.restaurant((it as Number).toInt()) }.map { restaurantJson(it, it.branches.first(), null, null) })
            mapOf("activeCoupons" to active.map { dto(it) }, "expiredCoupons" to expiredOnes.map { dto(it) })
        }
        on("POST", "order-earning/api/v1/provider/membership") { r, _ ->
            val u = user(r)
            val providerId = r.json.i("ProviderId")
            if (cat.maps("loyaltyProviders").none { it.i("providerId") == providerId }) bad("Unknown provider")
            val number = r.json.s("MembershipId")
            if (number.isBlank()) bad("Membership number is required")
            if (u.memberships.any { it.i("providerId") == providerId && it.s("membershipId") == number }) return@on mapOf("success" to false, "message" to "Already added")
            val isDefault = u.memberships.none { it.i("providerId") == providerId }
            if (isDefault) u.memberships.filter { it.i("providerId") == providerId }.forEach { it["isDefault"] = false }
            u.memberships += mutableMapOf("id" to seq++, "providerId" to providerId, "membershipId" to number, "isDefault" to isDefault)
            mapOf("success" to true, "message" to "Membership added")
        }
        on("PATCH", "order-earning/api/v1/provider/membership") { r, _ ->
            val u = user(r)
            val m = u.memberships.firstOrNull { it.i("id") == r.json.i("MembershipId") && it.i("providerId") == r.json.i("ProviderId") }
                ?: notFound("Membership not found")
            u.memberships.filter { it.i("providerId") == m.i("providerId") }.forEach { it["isDefault"] = false }
            m["isDefault"] = true
            mapOf("success" to true, "message" to "Default membership changed")
        }
        on("DELETE", "order-earning/api/v1/provider/membership/{id}") { r, p ->
            val u = user(r)
            val removed = u.memberships.removeIf { it.i("id").toString() == p["id"] }
            if (!removed) notFound("Membership not found")
            mapOf("success" to true, "message" to "Membership removed")
        }
        on("GET", "loyalty/api/Loyalty/points") { r, _ ->
            val u = user(r)
            val points = orders.values.filter { it.user === u && it.status == "D" }.sumOf { (it.cart.total * cat.pointsPerRiyal).toInt() }
            mapOf("Ok" to true, "Message" to "", "Data" to mapOf("UserPoints" to points + u.loyaltyPoints))
        }
    }

    // ------------------------------------------------------------------ partners, events, reels

    private fun miscRoutes() {
        on("POST", "jconnect/api/v1/ExternalToken") { r, _ ->
            val u = user(r)
            val provider = r.json.s("externalProviderId").ifBlank { bad("externalProviderId is required") }
            val token = jwtOf(mapOf("sub" to u.userId.toString(), "provider" to provider, "mobile" to u.mobile, "name" to u.name, "n" to seq++))
            externalTokens[token] = u
            mapOf("data" to mapOf("token" to token))
        }
        on("POST", "fendevik-events/api/v1/events") { r, _ -> events += r.jsonAny; null }
        on("POST", "short-videos/api/Events") { r, _ ->
            val list = (r.jsonAny as? List<*>) ?: listOf(r.jsonAny)
            list.filterIsInstance<Map<*, *>>().forEach { e ->
                reelEvents += e
                val id = e["videoId"]?.toString()
                if (id != null && e["videoEventType"]?.toString()?.toDoubleOrNull()?.toInt() == 2) reelLikes[id] = (reelLikes[id] ?: 0) + 1
            }
            null
        }
        on("GET", "short-videos/api/{what}") { r, _ -> reelsPage(r) }
        // Share links: a short link made from the deep link the app asks to share.
        on("POST", "engage/deep-links") { r, _ ->
            val path = r.json.s("android_deep_link_path").ifBlank { bad("android_deep_link_path is required") }
            val hash = java.security.MessageDigest.getInstance("SHA-1").digest(path.toByteArray()).take(6).joinToString("") { "%02x".format(it) }
            mapOf("url" to "https://shop.example/s/$hash")
        }
        on("GET", "short-videos/api/{what}/{more}") { r, _ -> reelsPage(r) }
    }

    private fun reelsPage(r: Req): Map<String, Any?> {
        val text = r.q("searchQuery") ?: r.q("search") ?: r.q("query")
        val restaurant = r.qi("restaurantId")
        val found = cat.maps("reels").filter { (text.isNullOrBlank() || it.s("title").contains(text, true)) && (restaurant == null || it.i("restaurantId") == restaurant) }
        // The app's reelId asks for that reel first.
        val first = r.q("reelId")
        val all = found.sortedBy { if (it.s("id") == first) 0 else 1 }
        val size = (r.qi("pageSize") ?: 10).coerceAtLeast(1)
        val pageNo = (r.qi("page") ?: r.qi("pageNumber") ?: 1).coerceAtLeast(1)
        val items = all.drop((pageNo - 1) * size).take(size).map { v -> mapOf(
            "id" to v.s("id"), "title" to v.s("title"), "titleAr" to v.s("title"), "description" to v.s("description"), "descriptionAr" to v.s("description"),
            "url" to "${server.url}/reels/${v.s("id")}.mp4", "viewDurationInSeconds" to v.d("seconds"),
            "categoryData" to mapOf("restId" to v.s("restaurantId"), "itemId" to v.s("itemId")), "categoryTextEn" to cat.restaurant(v.i("restaurantId"))?.name,
            // The app's category ids: 1 restaurant, 2 item.
            "categoryType" to if (v.s("itemId").isBlank()) 1 else 2,
            "likeCount" to v.i("likes") + (reelLikes[v.s("id")] ?: 0), "isLiked" to ((reelLikes[v.s("id")] ?: 0) > 0),
        ) }
        // The app's ReelsPageResponseDto reads "page" and "result".
        return mapOf("page" to pageNo, "result" to items)
    }

    // ------------------------------------------------------------------ shell live-order payloads

    private val progress = mapOf("N" to 0.1, "H" to 0.1, "A" to 0.4, "O" to 0.75, "D" to 1.0, "C" to 1.0, "T" to 1.0, "J" to 1.0)

    private fun liveActivityRoutes() {
        on("GET", "order/live-activity-payload/{id}") { _, p ->
            val o = orders[p["id"]?.toIntOrNull()] ?: notFound("Order not found")
            val final = o.status in finished
            val state = mapOf(
                "lang" to "en", "orderNr" to o.id.toString(), "status" to if (o.cart.request["scheduleDateTime"] != null) "scheduled" else o.status,
                "title" to "Order ${o.id}", "restaurantName" to o.cart.restaurant.name, "progressBarRatio" to (progress[o.status] ?: 0.1),
                "deliveryType" to "delivery", "isRiderRendered" to (o.status == "O"), "imageCode" to o.status,
                "estimate" to mapOf("time" to "${30 - ((System.currentTimeMillis() - o.created) / 60000).coerceAtMost(30)} min", "isDelayed" to false,
                    "title" to "Arriving in", "timestamp" to isoDate(o.created + 30 * 60000)),
                "isFinalState" to final, "isFailedOrder" to (o.status in setOf("C", "T", "J")), "isExternal" to false,
                "actionText" to "Track", "statusName" to statusName(o.status),
                "orderRef" to o.id.toString(), "orderRefText" to "#${o.id}", "orderStatusCode" to o.status, "description" to statusName(o.status),
                "linkUrl" to "${server.url}/orders/${o.id}",
            )
            mapOf("status" to "success", "data" to mapOf("aps" to mapOf("event" to if (final) "end" else "update",
                "timestamp" to System.currentTimeMillis() / 1000, "content-state" to state, "stale-date" to System.currentTimeMillis() / 1000 + 600)))
        }
        on("GET", "order-v2/orders/toast-messages") { _, _ ->
            mapOf("refreshInSec" to 30, "toastMessages" to orders.values.map { o ->
                mapOf("code" to o.id.toString(), "status" to when (o.status) { "D" -> "delivered"; "C", "T", "J" -> "cancelled"; else -> "processing" },
                    "deepLink" to "${server.url}/orders/${o.id}", "title" to "<strong>${o.cart.restaurant.name}</strong>", "message" to statusName(o.status))
            })
        }
    }

    private fun statusName(s: String) = when (s) {
        "N", "H" -> "Waiting for the restaurant"; "A" -> "Preparing"; "O" -> "On the way"; "D" -> "Delivered"
        "C" -> "Cancelled"; "T" -> "Timed out"; "J" -> "Declined"; else -> s
    }

    // ------------------------------------------------------------------ MinutesKit identity

    private fun minutesRoutes() {
        on("POST", "fendevik/login") { r, _ ->
            val token = listOf("refreshToken", "refresh_token", "token").map { r.json.s(it) }.firstOrNull { it.isNotEmpty() }.orEmpty()
            val u = externalTokens[token] ?: refreshTokens[token] ?: jwts[token] ?: throw HttpError(401, "Invalid token")
            val session = id("mk-")
            minutesSessions[session] = u
            Reply(200, json(mapOf("success" to true)).toString(), headers = mapOf("Set-Cookie" to "mk_session=$session; Path=/; HttpOnly"))
        }
        on("POST", "fendevik/token/generate") { r, _ ->
            val u = r.cookies["mk_session"]?.let { minutesSessions[it] } ?: r.bearer?.let { jwts[it] ?: accessTokens[it] } ?: throw HttpError(401, "Unauthorized")
            val token = jwtOf(mapOf("sub" to u.userId.toString(), "n" to seq++))
            externalTokens[token] = u
            mapOf("token" to token)
        }
        on("POST", "auth/sign-out") { r, _ ->
            r.cookies["mk_session"]?.let { minutesSessions.remove(it) }
            Reply(200, json(mapOf("success" to true)).toString(), headers = mapOf("Set-Cookie" to "mk_session=; Path=/; Max-Age=0"))
        }
        on("GET", "whoami-v1/whoami") { r, _ ->
            val u = r.cookies["mk_session"]?.let { minutesSessions[it] }
            mapOf("customer" to u?.let { mapOf("customerCode" to "C${it.userId}", "firstName" to it.name, "phone" to it.mobile) },
                "lat" to r.q("lat"), "lng" to r.q("lng"))
        }
    }

    private fun isoMillis(ms: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(ms))

    private fun isoDate(ms: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(ms))
}
