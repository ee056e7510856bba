/*
 * Class built from one message string, with no members of its own.
 */
package net.fendevik.feature.prime

class MessageWrapper(message: String)
