// Stand-in for Zoho SalesIQ (the Mobilisten SDK and its React Native library,
// com.zohosalesiq.reactlibrary), which no Maven registry here serves. Only the members the app
// calls; the chat service is out of reach.
package com.zoho.salesiqembed.ktx

/** A string holding Base64 text. */
@JvmInline
value class Base64String(val value: String)

fun Int?.orZero(): Int = this ?: 0
