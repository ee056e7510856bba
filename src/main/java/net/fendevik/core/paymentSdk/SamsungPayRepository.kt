package net.fendevik.core.paymentSdk

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json

/**
 * What the Samsung Pay manager works with: the app context, the wallet gateway, the dispatcher
 * the SDK calls run on and the Json that decodes payment credentials.
 */
internal class SamsungPayRepository(
    val context: Context,
    val gateway: SamsungPayGateway,
    val dispatcher: CoroutineDispatcher,
    val json: Json,
)
