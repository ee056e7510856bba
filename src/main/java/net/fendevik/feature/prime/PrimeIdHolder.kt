/*
 * Wraps one immutable id string in a dedicated type.
 */
package net.fendevik.feature.prime

class PrimeIdHolder(val id: String)
