package net.fendevik.core.cache;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface CacheMarker {
}
