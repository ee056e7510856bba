/*
 * Memberless class; as it is not a data class, instances are equal only by identity.
 */
package net.fendevik.feature.reels

class ReelCreator
