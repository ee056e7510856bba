/*
 * A final class with no members, so it cannot be subclassed and holds no state.
 */
package net.fendevik.feature.grocery;

public final class GroceryPlaceholder {
}
