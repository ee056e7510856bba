package net.fendevik.core.flagvent;

/**
 * Interface for the Data Access Object.
 */
public interface EventDataSource { }
