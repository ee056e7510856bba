/*
 * Final class with no members beyond the implicit public constructor.
 */
package net.fendevik.core.utils;

public final class UtilsHolder {
}
