/*
 * Interface with no members, so implementing it adds no obligations.
 */
package net.fendevik.feature.grocery;

public interface GroceryContract {
}
