/*
 * Koin wiring that builds one Samsung Pay payment manager for the whole app.
 */
package net.fendevik.core.paymentSdk.common.di

import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import net.fendevik.core.paymentSdk.SamsungPayGatewayImpl
import net.fendevik.core.paymentSdk.SamsungPayPaymentManager
import net.fendevik.core.paymentSdk.SamsungPayRepository
import net.fendevik.core.paymentSdk.domain.manager.PaymentManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The Samsung Pay wallet behind PaymentManager. */
val paymentSdkModule = module {
    // single makes every PaymentManager injection share one instance and one repository.
    single<PaymentManager> {
        // The Json ignores unknown keys, so extra credential fields do not fail decoding; the
        // repository gets Dispatchers.IO.
        SamsungPayPaymentManager(
            SamsungPayRepository(
                context = androidContext(),
                gateway = SamsungPayGatewayImpl(androidContext()),
                dispatcher = Dispatchers.IO,
                json = Json { ignoreUnknownKeys = true },
            )
        )
    }
}
