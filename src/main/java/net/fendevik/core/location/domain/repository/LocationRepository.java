/*
 * Declares an empty interface with no methods, usable as a type.
 */
package net.fendevik.core.location.domain.repository;

public interface LocationRepository {
}
