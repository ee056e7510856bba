/*
 * Abstract base class with no fields or methods, so subclasses inherit nothing from it.
 */
package net.fendevik.feature.grocery;

public abstract class GroceryBaseState {
}
