/*
 * Accepts a currency and a branch status but keeps neither as a property.
 */
package net.fendevik.feature.grocery

class CurrencyBranchStatus(currency: String, branchStatus: String)
