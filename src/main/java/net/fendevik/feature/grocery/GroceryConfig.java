package net.fendevik.feature.grocery;

/**
 * Declares no members, so any type can implement it freely.
 */
public interface GroceryConfig {
}
