/*
 * Interface declaring no methods, so implementing it adds no obligations.
 */
package net.fendevik.feature.more;

public interface MoreNavigator {
}
