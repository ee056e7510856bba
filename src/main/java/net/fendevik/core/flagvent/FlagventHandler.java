/*
 * Declares an interface that has no methods.
 */
package net.fendevik.core.flagvent;

public interface FlagventHandler { }
