package net.fendevik.core.flagvent;

/**
 * The events repository, bound in Koin under this type. Empty marker interface with no members.
 */
public interface FeatureFlagRepository {
}
