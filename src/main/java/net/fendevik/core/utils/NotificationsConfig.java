/*
 * Declares an interface with no members and no methods to implement.
 */
package net.fendevik.core.utils;

public interface NotificationsConfig {
}
