package net.fendevik.feature.grocery;

/**
 * Has no members, so implementing it adds no methods.
 */
public interface GroceryAction {
}
