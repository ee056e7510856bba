/*
 * Declares an empty interface with no methods.
 */
package net.fendevik.core.externalPartners;

public interface ExternalPartnerCallback { }
