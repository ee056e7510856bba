package net.fendevik.core.flagvent;

/**
 * Empty marker interface with no members.
 */
public interface FlagventMarkerInterface {
}
