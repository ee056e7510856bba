/*
 * Abstract class with no members; it cannot be instantiated directly.
 */
package net.fendevik.feature.more;

public abstract class MoreScreenBase {
}
