package net.fendevik.core.flagvent;

/**
 * Empty abstract base class with no fields or methods.
 */
public abstract class FlagventBase { }
