/*
 * Declares an empty interface in the keys package with no members.
 */
package net.fendevik.core.network.data.local.source.keys;

public interface NetworkKeys {
}
