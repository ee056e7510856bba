package net.fendevik.feature.auth;

/**
 * Abstract class with no members, serving only as a common supertype.
 */
public abstract class AuthEvent {
}
