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

    /** The menu request failed with an HTTP status. */
    public static final class NetworkError extends MenuException {
        public final net.fendevik.core.common.data.FendevikError fendevikError;

        public NetworkError(net.fendevik.core.common.data.FendevikError fendevikError) {
            this.fendevikError = fendevikError;
        }
    }

    /** The backend answered with no menu (status 0). */
    public static final class EmptyListError extends MenuException {
        public static final EmptyListError INSTANCE = new EmptyListError();

        private EmptyListError() {
        }
    }

    /** The backend failed (status 500) or timed out. */
    public static final class ServerError extends MenuException {
        public static final ServerError INSTANCE = new ServerError();

        private ServerError() {
        }
    }

    /** There is no internet connection. */
    public static final class NoInternetError extends MenuException {
        public static final NoInternetError INSTANCE = new NoInternetError();

        private NoInternetError() {
        }
    }

    /** Any other failure; fendevikError is null when it was not a FendevikError. */
    public static final class GeneralError extends MenuException {
        public final net.fendevik.core.common.data.FendevikError fendevikError;

        public GeneralError(net.fendevik.core.common.data.FendevikError fendevikError) {
            this.fendevikError = fendevikError;
        }
    }
}
