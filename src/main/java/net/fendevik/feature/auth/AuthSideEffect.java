package net.fendevik.feature.auth;

/**
 * Declares an interface with no members and no methods to implement.
 */
public interface AuthSideEffect {
}
