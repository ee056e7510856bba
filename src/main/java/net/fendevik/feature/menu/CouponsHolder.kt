/*
 * Wraps a list of coupons of any type; message is a constructor-only argument.
 */
package net.fendevik.feature.menu

class CouponsHolder(val couponsList: ArrayList<Any>, message: String)
