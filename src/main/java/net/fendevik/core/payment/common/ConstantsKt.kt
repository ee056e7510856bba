/*
 * A top-level constant that Java code reaches as ConstantsKt.PAYMENT_WEB_RESULT.
 */
@file:JvmName("ConstantsKt")

package net.fendevik.core.payment.common

const val PAYMENT_WEB_RESULT = "PAYMENT_WEB_RESULT"
