/*
 * Base throwable for grocery errors that keeps its message in its own field and returns it from
 * getMessage. The no-argument constructor leaves the message null.
 */
package net.fendevik.feature.grocery;

public abstract class GroceryException extends Throwable {
    public final String message;

    public GroceryException(String message) {
        super(message);
        this.message = message;
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        return this.message;
    }

    public GroceryException() {
        super((String) null);
        this.message = null;
    }
}
