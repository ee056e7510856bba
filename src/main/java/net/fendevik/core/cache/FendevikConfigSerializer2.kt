/*
 * Converts FendevikConfig to and from any kotlinx.serialization format by one shared element
 * numbering: the descriptor names 32 optional elements, childSerializers gives each index a
 * nullable serializer, and deserialize reads them back by that same index. Decoding fills one
 * local per element, records arrivals in an Int bitmask, and after endStructure passes the mask
 * and all values to a FendevikConfig constructor. Encoding hands the element writes to a static
 * method on FendevikConfig, wrapped in beginStructure and endStructure. Both directions use the
 * one descriptor, so its element order is the contract every path depends on.
 */
package net.fendevik.core.cache

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

import net.fendevik.core.cache.data.local.data.config.ConfigItem
import net.fendevik.core.cache.data.local.data.config.FendevikConfig

/**
 * Serializer for FendevikConfig with 32 nullable, optional elements. Each element index is shared by
 * the descriptor, childSerializers, both decode paths and the bit in the presence mask. Adding,
 * removing or reordering a field means changing all of them together.
 */
object FendevikConfigSerializer2 : GeneratedSerializer<FendevikConfig> {
    /**
     * Serial name is the fully qualified class name and the element count is 32, exactly the width
     * of the Int mask in deserialize, so one more element would have no free bit left in that Int.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.fendevik.core.cache.data.local.data.config.FendevikConfig", this, 32).apply {
            // Passing true to addElement marks the element optional in the descriptor. Call order
            // fixes the element indices, starting here at 0, and the mask bit in deserialize for
            // each one is 1 shl index.
            addElement("restaurantWaitingTime", true)
            addElement("countryCode", true)
            addElement("countryId", true)
            addElement("closingSoonMinute", true)
            // Index 4, served by DoubleSerializer in childSerializers; its mask bit is 1 shl 4,
            // which is 16.
            addElement("maxDeliveryPriceWithNoWarning", true)
            addElement("privacyAr", true)
            addElement("privacyEn", true)
            addElement("isPrimeEnabled", true)
            addElement("primeContactPhone", true)
            addElement("contactPhone", true)
            addElement("aboutAr", true)
            addElement("aboutEn", true)
            addElement("customPhoneNumberEnabled", true)
            addElement("requiredUpdate", true)
            addElement("optionalUpdate", true)
            // Index 15; together with index 4 these are the only two elements read as Double.
            addElement("optionalVersion", true)
            addElement("forceRefreshJwtToken", true)
            addElement("didRecentlyLoggedIn", true)
            addElement("countdownStartTime", true)
            addElement("leap", true)
            addElement("eventCollectionIntervalInSeconds", true)
            addElement("zibdaUrl", true)
            addElement("shortVideosTitleAr", true)
            addElement("shortVideosTitleEn", true)
            // Indices 24 and 25 are the two elements decoded with ConfigItemSerializer rather than
            // a primitive serializer.
            addElement("beneficiaryRights", true)
            addElement("joinUsAs", true)
            addElement("noonTermsConditionsAr", true)
            addElement("noonTermsConditionsEn", true)
            addElement("noonCustomerServiceDeeplink", true)
            addElement("impressionVerticalScrollingVelocity", true)
            addElement("impressionHorizontalScrollingVelocity", true)
            // Index 31, the last element; its mask bit is the Int sign bit.
            addElement("impressionMinimumViewInMilliSeconds", true)
        }

    /**
     * Position in this array must equal the element index in the descriptor: entry 0 serves
     * restaurantWaitingTime and entry 31 serves impressionMinimumViewInMilliSeconds. Every entry
     * is wrapped with nullable, so a format may carry an explicit null for any element.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            LongSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            LongSerializer.nullable,
            DoubleSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            DoubleSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            LongSerializer.nullable,
            BooleanSerializer.nullable,
            LongSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            ConfigItemSerializer.nullable,
            ConfigItemSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            LongSerializer.nullable,
            LongSerializer.nullable,
            LongSerializer.nullable,
        )

    /**
     * Reads elements into locals that start as null, records which ones arrived in a bitmask, then
     * builds FendevikConfig once the structure is closed. An absent element stays null in its local,
     * and its bit stays clear.
     */
    override fun deserialize(decoder: Decoder): FendevikConfig {
        // Read once into a local; every decode call below takes this same descriptor so indices
        // line up with childSerializers and the mask bits.
        val descriptor = this.descriptor
        // All element reads go through compositeDecoder, and it must be closed with endStructure
        // before the object is built.
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Local types mirror childSerializers entry by entry: Long for indices 0, 3, 18, 20 and 29
        // to 31, Double for 4 and 15, Boolean for 7, 12 to 14, 16, 17 and 19, ConfigItem for 24
        // and 25, and String for the rest.
        var restaurantWaitingTime: Long? = null
        var countryCode: String? = null
        var countryId: String? = null
        var closingSoonMinute: Long? = null
        var maxDeliveryPriceWithNoWarning: Double? = null
        var privacyAr: String? = null
        var privacyEn: String? = null
        var isPrimeEnabled: Boolean? = null
        var primeContactPhone: String? = null
        var contactPhone: String? = null
        var aboutAr: String? = null
        var aboutEn: String? = null
        var customPhoneNumberEnabled: Boolean? = null
        var requiredUpdate: Boolean? = null
        var optionalUpdate: Boolean? = null
        var optionalVersion: Double? = null
        var forceRefreshJwtToken: Boolean? = null
        var didRecentlyLoggedIn: Boolean? = null
        var countdownStartTime: Long? = null
        var leap: Boolean? = null
        var eventCollectionIntervalInSeconds: Long? = null
        var zibdaUrl: String? = null
        var shortVideosTitleAr: String? = null
        var shortVideosTitleEn: String? = null
        var beneficiaryRights: ConfigItem? = null
        var joinUsAs: ConfigItem? = null
        var noonTermsConditionsAr: String? = null
        var noonTermsConditionsEn: String? = null
        var noonCustomerServiceDeeplink: String? = null
        var impressionVerticalScrollingVelocity: Long? = null
        var impressionHorizontalScrollingVelocity: Long? = null
        var impressionMinimumViewInMilliSeconds: Long? = null


        // Despite its name, index is the presence mask: bit i is set once element i has been
        // decoded. It starts at 0, meaning nothing has been read yet.
        var index = 0
        // decodeSequentially returns true only for decoders that promise every element in
        // descriptor order, so this branch reads indices 0 to 31 straight through without asking
        // for an index.
        if (compositeDecoder.decodeSequentially()) { // sequential decoding protocol
            // previousValue is null here because in this branch each element is read exactly once.
            restaurantWaitingTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, LongSerializer, null)
            countryCode = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
            countryId = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
            closingSoonMinute = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, LongSerializer, null)
            maxDeliveryPriceWithNoWarning = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, DoubleSerializer, null)
            privacyAr = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
            privacyEn = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, StringSerializer, null)
            isPrimeEnabled = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, BooleanSerializer, null)
            primeContactPhone = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, StringSerializer, null)
            contactPhone = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, StringSerializer, null)
            aboutAr = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, StringSerializer, null)
            aboutEn = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, StringSerializer, null)
            customPhoneNumberEnabled = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, BooleanSerializer, null)
            requiredUpdate = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, BooleanSerializer, null)
            optionalUpdate = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, BooleanSerializer, null)
            optionalVersion = compositeDecoder.decodeNullableSerializableElement(descriptor, 15, DoubleSerializer, null)
            forceRefreshJwtToken = compositeDecoder.decodeNullableSerializableElement(descriptor, 16, BooleanSerializer, null)
            didRecentlyLoggedIn = compositeDecoder.decodeNullableSerializableElement(descriptor, 17, BooleanSerializer, null)
            countdownStartTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 18, LongSerializer, null)
            leap = compositeDecoder.decodeNullableSerializableElement(descriptor, 19, BooleanSerializer, null)
            eventCollectionIntervalInSeconds = compositeDecoder.decodeNullableSerializableElement(descriptor, 20, LongSerializer, null)
            zibdaUrl = compositeDecoder.decodeNullableSerializableElement(descriptor, 21, StringSerializer, null)
            shortVideosTitleAr = compositeDecoder.decodeNullableSerializableElement(descriptor, 22, StringSerializer, null)
            shortVideosTitleEn = compositeDecoder.decodeNullableSerializableElement(descriptor, 23, StringSerializer, null)
            // ConfigItem elements go through ConfigItemSerializer; the nullable variant of the
            // call lets the input hold null for them as well.
            beneficiaryRights = compositeDecoder.decodeNullableSerializableElement(descriptor, 24, ConfigItemSerializer, null)
            joinUsAs = compositeDecoder.decodeNullableSerializableElement(descriptor, 25, ConfigItemSerializer, null)
            noonTermsConditionsAr = compositeDecoder.decodeNullableSerializableElement(descriptor, 26, StringSerializer, null)
            noonTermsConditionsEn = compositeDecoder.decodeNullableSerializableElement(descriptor, 27, StringSerializer, null)
            noonCustomerServiceDeeplink = compositeDecoder.decodeNullableSerializableElement(descriptor, 28, StringSerializer, null)
            impressionVerticalScrollingVelocity = compositeDecoder.decodeNullableSerializableElement(descriptor, 29, LongSerializer, null)
            impressionHorizontalScrollingVelocity = compositeDecoder.decodeNullableSerializableElement(descriptor, 30, LongSerializer, null)
            // Last sequential read, index 31; decodeElementIndex is never called in this branch,
            // so no DECODE_DONE is checked.
            impressionMinimumViewInMilliSeconds = compositeDecoder.decodeNullableSerializableElement(descriptor, 31, LongSerializer, null)
            // 0.inv() is -1, all 32 bits set, because this branch has read every element; bit 24
            // for beneficiaryRights, for example, is set even when the decoded value was null.
            index = 0.inv()
        } else while (true) {
            // Decoders that may skip or reorder elements report the next index themselves, so
            // elements can arrive in any order and any subset of them can arrive.
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                // DECODE_DONE is the only way out of the loop other than an exception.
                CompositeDecoder.DECODE_DONE -> break
                0 ->
                {
                    // The current local is passed as previousValue, so if the same element appears
                    // twice the second read is handed the first result; for a nullable Long the
                    // later value is what ends up in the local.
                    restaurantWaitingTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, LongSerializer, restaurantWaitingTime)
                    // Bit for element i is 1 shl i; here 1 shl 0 is 1. Setting a bit again for a
                    // repeated element leaves the mask unchanged.
                    index = index or 1
                }

                1 ->
                {
                    countryCode = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, countryCode)
                    index = index or 2
                }

                2 ->
                {
                    countryId = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, countryId)
                    index = index or 4
                }

                3 ->
                {
                    closingSoonMinute = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, LongSerializer, closingSoonMinute)
                    index = index or 8
                }

                4 ->
                {
                    // Same pattern as every case: the index in the call equals the when branch,
                    // and the serializer equals childSerializers entry 4, here DoubleSerializer.
                    maxDeliveryPriceWithNoWarning = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, DoubleSerializer, maxDeliveryPriceWithNoWarning)
                    // 1 shl 4 is 16. If only elements 0 and 4 arrive, the mask ends as 1 or 16,
                    // which is 17, and every other local stays null.
                    index = index or 16
                }

                5 ->
                {
                    privacyAr = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, StringSerializer, privacyAr)
                    index = index or 32
                }

                6 ->
                {
                    privacyEn = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, StringSerializer, privacyEn)
                    index = index or 64
                }

                7 ->
                {
                    isPrimeEnabled = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, BooleanSerializer, isPrimeEnabled)
                    index = index or 128
                }

                8 ->
                {
                    primeContactPhone = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, StringSerializer, primeContactPhone)
                    index = index or 256
                }

                9 ->
                {
                    contactPhone = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, StringSerializer, contactPhone)
                    index = index or 512
                }

                10 ->
                {
                    aboutAr = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, StringSerializer, aboutAr)
                    index = index or 1024
                }

                11 ->
                {
                    aboutEn = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, StringSerializer, aboutEn)
                    index = index or 2048
                }

                12 ->
                {
                    customPhoneNumberEnabled = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, BooleanSerializer, customPhoneNumberEnabled)
                    index = index or 4096
                }

                13 ->
                {
                    requiredUpdate = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, BooleanSerializer, requiredUpdate)
                    index = index or 8192
                }

                14 ->
                {
                    optionalUpdate = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, BooleanSerializer, optionalUpdate)
                    index = index or 16384
                }

                15 ->
                {
                    // Double element at index 15, with mask bit 1 shl 15, which is 32768.
                    optionalVersion = compositeDecoder.decodeNullableSerializableElement(descriptor, 15, DoubleSerializer, optionalVersion)
                    index = index or 32768
                }

                16 ->
                {
                    forceRefreshJwtToken = compositeDecoder.decodeNullableSerializableElement(descriptor, 16, BooleanSerializer, forceRefreshJwtToken)
                    index = index or 65536
                }

                17 ->
                {
                    didRecentlyLoggedIn = compositeDecoder.decodeNullableSerializableElement(descriptor, 17, BooleanSerializer, didRecentlyLoggedIn)
                    index = index or 131072
                }

                18 ->
                {
                    countdownStartTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 18, LongSerializer, countdownStartTime)
                    index = index or 262144
                }

                19 ->
                {
                    leap = compositeDecoder.decodeNullableSerializableElement(descriptor, 19, BooleanSerializer, leap)
                    index = index or 524288
                }

                20 ->
                {
                    eventCollectionIntervalInSeconds = compositeDecoder.decodeNullableSerializableElement(descriptor, 20, LongSerializer, eventCollectionIntervalInSeconds)
                    index = index or 1048576
                }

                21 ->
                {
                    zibdaUrl = compositeDecoder.decodeNullableSerializableElement(descriptor, 21, StringSerializer, zibdaUrl)
                    index = index or 2097152
                }

                22 ->
                {
                    shortVideosTitleAr = compositeDecoder.decodeNullableSerializableElement(descriptor, 22, StringSerializer, shortVideosTitleAr)
                    index = index or 4194304
                }

                23 ->
                {
                    shortVideosTitleEn = compositeDecoder.decodeNullableSerializableElement(descriptor, 23, StringSerializer, shortVideosTitleEn)
                    index = index or 8388608
                }

                24 ->
                {
                    // beneficiaryRights is passed back as previousValue, so on a repeated element
                    // ConfigItemSerializer is given the earlier object rather than null.
                    beneficiaryRights = compositeDecoder.decodeNullableSerializableElement(descriptor, 24, ConfigItemSerializer, beneficiaryRights)
                    // 1 shl 24 is 16777216; joinUsAs below uses 1 shl 25, which is 33554432.
                    index = index or 16777216
                }

                25 ->
                {
                    joinUsAs = compositeDecoder.decodeNullableSerializableElement(descriptor, 25, ConfigItemSerializer, joinUsAs)
                    index = index or 33554432
                }

                26 ->
                {
                    noonTermsConditionsAr = compositeDecoder.decodeNullableSerializableElement(descriptor, 26, StringSerializer, noonTermsConditionsAr)
                    index = index or 67108864
                }

                27 ->
                {
                    noonTermsConditionsEn = compositeDecoder.decodeNullableSerializableElement(descriptor, 27, StringSerializer, noonTermsConditionsEn)
                    index = index or 134217728
                }

                28 ->
                {
                    noonCustomerServiceDeeplink = compositeDecoder.decodeNullableSerializableElement(descriptor, 28, StringSerializer, noonCustomerServiceDeeplink)
                    index = index or 268435456
                }

                29 ->
                {
                    impressionVerticalScrollingVelocity = compositeDecoder.decodeNullableSerializableElement(descriptor, 29, LongSerializer, impressionVerticalScrollingVelocity)
                    index = index or 536870912
                }

                30 ->
                {
                    impressionHorizontalScrollingVelocity = compositeDecoder.decodeNullableSerializableElement(descriptor, 30, LongSerializer, impressionHorizontalScrollingVelocity)
                    // 1 shl 30 is 1073741824, the largest single bit that is still positive in an
                    // Int.
                    index = index or 1073741824
                }

                31 ->
                {
                    // Index 31 is the highest one accepted; an index of 32 or more, or any
                    // negative index other than DECODE_DONE, reaches the else branch and throws
                    // UnknownFieldException.
                    impressionMinimumViewInMilliSeconds = compositeDecoder.decodeNullableSerializableElement(descriptor, 31, LongSerializer, impressionMinimumViewInMilliSeconds)
                    // 1 shl 31 overflows into the Int sign bit, which is Int.MIN_VALUE; with all
                    // 32 elements present in this loop the mask ends as -1, the same value the
                    // sequential branch sets.
                    index = index or Int.MIN_VALUE
                }

                else -> throw UnknownFieldException(i)
            }
        }
        // Runs after either branch and before construction; if any decode call above throws, this
        // line is not reached and no FendevikConfig is built.
        compositeDecoder.endStructure(descriptor)
        // First argument is the presence mask from above, second is passed as 0, then the 32
        // values in descriptor order, then null. The call is positional, so the value order here
        // must match the element order.
        return FendevikConfig(
            index,
            0,
            restaurantWaitingTime,
            countryCode,
            countryId,
            closingSoonMinute,
            maxDeliveryPriceWithNoWarning,
            privacyAr,
            privacyEn,
            isPrimeEnabled,
            primeContactPhone,
            contactPhone,
            aboutAr,
            aboutEn,
            customPhoneNumberEnabled,
            requiredUpdate,
            optionalUpdate,
            optionalVersion,
            forceRefreshJwtToken,
            didRecentlyLoggedIn,
            countdownStartTime,
            leap,
            eventCollectionIntervalInSeconds,
            zibdaUrl,
            shortVideosTitleAr,
            shortVideosTitleEn,
            beneficiaryRights,
            joinUsAs,
            noonTermsConditionsAr,
            noonTermsConditionsEn,
            noonCustomerServiceDeeplink,
            impressionVerticalScrollingVelocity,
            impressionHorizontalScrollingVelocity,
            impressionMinimumViewInMilliSeconds,
            null,
        )
    }

    /**
     * Element writing is delegated to FendevikConfig.`write$Self$core_cache_productionRelease`, given
     * this descriptor. beginStructure and endStructure must bracket that call.
     */
    override fun serialize(encoder: Encoder, obj: FendevikConfig) {
        val descriptor = this.descriptor
        // Every element write goes through this compositeEncoder rather than the outer encoder.
        val compositeEncoder = encoder.beginStructure(descriptor)
        // obj goes in with the open compositeEncoder and this same descriptor, so the element
        // indices written use the numbering that deserialize reads back.
        FendevikConfig.`write$Self$core_cache_productionRelease`(obj, compositeEncoder, descriptor)
        // Closes the structure opened above; it is skipped if the write call throws.
        compositeEncoder.endStructure(descriptor)
    }
}
