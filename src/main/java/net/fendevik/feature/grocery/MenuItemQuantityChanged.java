/*
 * An event value that carries a menu item quantity. Two instances are equal exactly when their
 * quantities match, and hashCode uses the same int, so equal events hash alike.
 */
package net.fendevik.feature.grocery;

public final class MenuItemQuantityChanged implements GroceryContract {
    /**
     * Any int is accepted, including zero and negative values, because no range is checked.
     */
    public final int quantity;

    public MenuItemQuantityChanged(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public final String toString() {
        return "MenuItemQuantityChanged(quantity=" + this.quantity + ')';
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.quantity);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuItemQuantityChanged)) {
            return false;
        }
        if (this.quantity != ((MenuItemQuantityChanged) obj).quantity) {
            return false;
        }
        return true;
    }
}
