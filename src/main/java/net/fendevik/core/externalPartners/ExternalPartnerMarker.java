/*
 * Declares an empty interface that carries no methods.
 */
package net.fendevik.core.externalPartners;

public interface ExternalPartnerMarker { }
