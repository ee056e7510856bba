package net.fendevik.feature.menu;

/**
 * It extends Throwable directly, so a catch of Exception does not catch it.
 */
public abstract class MenuException extends Throwable {
    public final String message;

    public MenuException() {
        super((String) null);
        message = null;
    }

    @Override
    public final String getMessage() {
        return message;
    }

    public MenuException(String message) {
        super(message);
        this.message = message;
    }
}
