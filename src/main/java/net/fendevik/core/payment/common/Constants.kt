/*
 * Collects compile-time string and integer constants for payment method codes, card brands,
 * payment types, display names and payment result markers, so that callers compare against the
 * same literals.
 */
package net.fendevik.core.payment.common

object Constants {
    const val APPLE_PAY = "APPLE-PAY-CREDIT-CARD"
    const val APPLE_PAY_MADA = "APPLE-PAY-MADA"

    /**
     * These two values differ only by an underscore versus a hyphen, so a match must use the exact
     * spelling that the incoming value has.
     */
    const val PAYFORT_CREDIT_CARD2 = "PAYFORT_CREDIT_CARD"
    const val PAYFORT_CREDIT_CARD = "PAYFORT-CREDIT-CARD"

    /**
     * The integer codes 0 to 2 pair by name with the string keys declared below them.
     */
    const val WALLET_TYPE = 0
    const val QITAF_TYPE = 1
    const val MOKAFAA_TYPE = 2

    const val WALLET = "WALLET"
    const val QITAF = "QITAF"
    const val MOKAFAA = "MOKAFAA"

    /**
     * These are negative numbers held as strings, so they compare as text, not as numbers.
     */
    const val QITAF_ID = "-100"
    const val MOKAFAA_ID = "-101"


    const val TAMARA = "Tamara"
    const val KNET = "KNET"
    const val MASTER = "MASTER"
    const val VISA = "VISA"
    const val MADA = "MADA"
    const val SAMSUNG_PAY = "SAMSUNG_PAY"

    const val AMEX = "AMEX"
    const val CREDITCARD = "CREDITCARD"

    const val GATEWAY = "GATEWAY"
    const val MASTERCARD = "MASTERCARD"
    const val DIGITAL_WALLETS = "DigitalWallets"
    const val BENEFIT = "BENEFIT"
    const val CASH = "CASH"

    /**
     * The two markers use different letter case, so an exact-match comparison has to keep that
     * case.
     */
    const val PAYMENT_SUCCEEDED = "PaymentSuccess"
    const val PAYMENT_FAILED = "paymenterror"


    const val PAYMENT_TYPE_SAVED_CARD = "SAVED_CARD"
    const val PAYMENT_TYPE_WEB_VIEW = "WEB_VIEW"
    const val PAYMENT_TYPE_LOYALITY = "LOYALITY"
    const val PAYMENT_TYPE_QITAF = "QITAF"
    const val PAYMENT_TYPE_APPLE_PAY = "APPLE_PAY"
    const val PAYMENT_TYPE_OTHER = "OTHER"

    const val PAYMENT_NAME_WALLET = "Wallet"
    const val PAYMENT_NAME_QITAF = "Qitaf"
    const val PAYMENT_NAME_BENEFIT = "Benefit"
    const val PAYMENT_NAME_CASH_ON_DELIVERY = "COD"
    const val PAYMENT_NAME_GATEWAY = "Gateway"
    const val PAYMENT_NAME_AMERICAN_EXPRESS = "AmericanExpress"
    const val PAYMENT_NAME_VISA = "Visa"
    const val PAYMENT_NAME_MASTERCARD = "Mastercard"
    const val PAYMENT_NAME_CARDS = "Cards"

    const val SELECTED_PAYMENT_METHOD_DS_KEY = "SELECTED_PAYMENT_METHOD_DS_KEY"
}
