package net.fendevik.core.flagvent;

/**
 * Abstract base with no members, extended by FlagValueWrapper.
 */
public abstract class WrapperBase {
}
