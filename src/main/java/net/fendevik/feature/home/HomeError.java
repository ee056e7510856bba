/*
 * Base Throwable for home errors that stores its own message field.
 */
package net.fendevik.feature.home;

public abstract class HomeError extends Throwable {
    public final String message;

    public HomeError() {
        super((String) null);
        // The no-argument constructor leaves the message null.
        this.message = null;
    }

    @Override
    public final String getMessage() {
        // Returns the stored field rather than deferring to Throwable.
        return this.message;
    }

    public HomeError(String message) {
        super(message);
        this.message = message;
    }
}
