package backend

import java.io.File
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * The backend stand-in's catalogue: what stubs/backend/catalogue.json holds (restaurants and
 * grocery stores with branches and menus, banners, tabs, attribute groups, offers, coupons, prime
 * plans and benefits, loyalty providers, vouchers, reels, seeded users and cards, app config),
 * read into plain Kotlin values. Everything else the stand-in answers is computed from requests.
 */
class Catalogue(val root: Map<String, Any?>) {
    class Option(val id: String, val name: String, val price: Double)
    class Modifier(val id: String, val name: String, val required: Boolean, val multi: Boolean, val min: Int, val max: Int, val options: List<Option>)
    class Item(
        val id: String, val name: String, val description: String, val price: Double, val originalPrice: Double?,
        val calories: Double, val prep: Long, val allergens: List<String>, val modifiers: List<Modifier>,
    )
    class Category(val id: String, val name: String, val items: List<Item>)
    /** [opens] and [closes] are "HH:mm" in the catalogue's [timeZone]; a close at or before the open ends the next day. */
    class Branch(val id: Int, val name: String, val city: String, val lat: Double, val lon: Double, val opens: String, val closes: String)
    class Restaurant(
        val id: Int, val name: String, val logo: String, val cuisines: List<String>, val rating: String,
        val partnerTypeId: Int, val grocery: Boolean, val prime: Boolean, val new: Boolean, val minimumOrder: Double,
        val attributeGroups: List<Int>, val tags: List<String>, val branches: List<Branch>, val categories: List<Category>,
    ) {
        val items get() = categories.flatMap { it.items }
    }

    val currency = str("currency")
    val countryCode = str("countryCode")
    val vatPercentage = num("vatPercentage")
    val deliveryBase = num("deliveryBase")
    val deliveryPerKm = num("deliveryPerKm")
    val primeMinimumOrder = num("primeMinimumOrder")
    val walletStart = num("walletStart")
    val pointsPerRiyal = num("pointsPerRiyal")
    val timeZone = str("timeZone")

    val restaurants: List<Restaurant> = list("restaurants").map { r ->
        Restaurant(
            id = r.i("id"), name = r.s("name"), logo = r.s("logo"), cuisines = r.strings("cuisines"),
            rating = r.s("rating"), partnerTypeId = r.i("partnerTypeId"), grocery = r["grocery"] == true,
            prime = r["prime"] == true, new = r["new"] == true, minimumOrder = r.d("minimumOrder"),
            attributeGroups = r.list("attributeGroups").map { (it as Number).toInt() }, tags = r.strings("tags"),
            branches = r.maps("branches").map { Branch(it.i("id"), it.s("name"), it.s("city"), it.d("lat"), it.d("lon"), it.s("opens"), it.s("closes")) },
            categories = r.maps("categories").map { c ->
                Category(c.s("id"), c.s("name"), c.maps("items").map { item ->
                    Item(
                        id = item.s("id"), name = item.s("name"), description = item.s("description"),
                        price = item.d("price"), originalPrice = (item["originalPrice"] as? Number)?.toDouble(),
                        calories = item.d("calories"), prep = item.d("prep").toLong(), allergens = item.strings("allergens"),
                        modifiers = item.maps("modifiers").map { m ->
                            Modifier(
                                m.s("id"), m.s("name"), m["required"] == true, m["multi"] == true, m.i("min"), m.i("max"),
                                m.maps("options").map { o -> Option(o.s("id"), o.s("name"), o.d("price")) },
                            )
                        },
                    )
                })
            },
        )
    }

    fun restaurant(id: Int?) = restaurants.firstOrNull { it.id == id }
    fun branch(id: Int?): Pair<Restaurant, Branch>? =
        restaurants.firstNotNullOfOrNull { r -> r.branches.firstOrNull { it.id == id }?.let { r to it } }
    fun item(id: String?): Pair<Restaurant, Item>? =
        restaurants.firstNotNullOfOrNull { r -> r.items.firstOrNull { it.id == id }?.let { r to it } }

    fun maps(key: String): List<Map<String, Any?>> = root.maps(key)
    private fun str(key: String) = root.s(key)
    private fun num(key: String) = root.d(key)
    private fun list(key: String) = root.maps(key)

    companion object {
        /** Reads the data file from the project dir, or from the nearest parent that has stubs/backend. */
        fun load(): Catalogue {
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null && !File(dir, "stubs/backend/catalogue.json").isFile) dir = dir.parentFile
            val file = dir?.let { File(it, "stubs/backend/catalogue.json") }
                ?: error("stubs/backend/catalogue.json not found above ${System.getProperty("user.dir")}")
            @Suppress("UNCHECKED_CAST")
            return Catalogue(kotlinx.serialization.json.Json.parseToJsonElement(file.readText()).plain() as Map<String, Any?>)
        }

        /** The Experiment variants of stubs/backend/flags.txt, beside the catalogue: flag key to value. */
        fun variants(): Map<String, String> {
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null && !File(dir, "stubs/backend/flags.txt").isFile) dir = dir.parentFile
            val file = dir?.let { File(it, "stubs/backend/flags.txt") } ?: return emptyMap()
            return file.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
                .associate { it.substringBefore(' ') to it.substringAfter(' ').trim() }
        }

        /**
         * The reels' video, stubs/backend/reel.mp4 beside the catalogue, served for every reel: a
         * placeholder clip of one grey 16x16 H.264 frame lasting 2 s.
         */
        fun reelClip(): ByteArray {
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null && !File(dir, "stubs/backend/reel.mp4").isFile) dir = dir.parentFile
            return File(dir ?: error("stubs/backend/reel.mp4 not found"), "stubs/backend/reel.mp4").readBytes()
        }

        /** Great-circle distance in km. */
        fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val r = 6371.0
            val dLat = Math.toRadians(lat2 - lat1)
            val dLon = Math.toRadians(lon2 - lon1)
            val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
            return 2 * r * asin(sqrt(a))
        }
    }
}

// --- plain values <-> JSON ---

fun JsonElement.plain(): Any? = when (this) {
    is JsonNull -> null
    is JsonObject -> mapValues { it.value.plain() }
    is JsonArray -> map { it.plain() }
    is JsonPrimitive -> if (isString) content else booleanOrNull ?: longOrNull ?: doubleOrNull
}

/** Maps, lists, numbers, strings, booleans and nulls to JSON; anything else by its toString(). */
fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to json(it.value) })
    is Iterable<*> -> JsonArray(value.map { json(it) })
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    else -> JsonPrimitive(value.toString())
}

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.maps(key: String): List<Map<String, Any?>> = (this[key] as? List<Map<String, Any?>>).orEmpty()
fun Map<String, Any?>.list(key: String): List<Any?> = (this[key] as? List<Any?>).orEmpty()
fun Map<String, Any?>.strings(key: String): List<String> = list(key).map { it.toString() }
fun Map<String, Any?>.s(key: String): String = this[key]?.toString().orEmpty()
fun Map<String, Any?>.d(key: String): Double = (this[key] as? Number)?.toDouble() ?: this[key]?.toString()?.toDoubleOrNull() ?: 0.0
fun Map<String, Any?>.i(key: String): Int = d(key).toInt()
@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.m(key: String): Map<String, Any?>? = this[key] as? Map<String, Any?>
