/*
 * Shared location constants: two-letter codes, two parallel sets of string country IDs keyed by
 * those codes, an unknown-country sentinel and preference keys.
 */
package net.fendevik.core.location.common

const val KEY_IS_PRIME: String = "isPrime"
const val UNKOWN_COUNTRY_ID = "-1"
const val MAPS_MINIMUM_DISTANCE: Int = 10

const val BH = "BH"
const val KW = "KW"
const val SA = "SA"

const val BH_COUNTRY_ID = "17"
const val KW_COUNTRY_ID = "116"
const val SA_COUNTRY_ID = "193"

const val BITES_KW_COUNTRY_ID = "114"
const val BITES_SA_COUNTRY_ID = "2"
const val BITES_BH_COUNTRY_ID = "20"

const val SAR_CURRENCY = "SAR"

const val CAN_SHOW_PERMISSION_KEY = "CAN_SHOW_PERMISSION_KEY"
