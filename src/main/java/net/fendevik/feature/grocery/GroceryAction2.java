package net.fendevik.feature.grocery;

/**
 * Declares no members; it serves only as a common type tag.
 */
public interface GroceryAction2 {
}
