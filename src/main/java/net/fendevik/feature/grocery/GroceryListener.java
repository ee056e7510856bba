/*
 * Declares no methods, so implementing it requires no code.
 */
package net.fendevik.feature.grocery;

public interface GroceryListener {
}
