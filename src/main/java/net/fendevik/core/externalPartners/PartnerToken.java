/*
 * Holds one string value in a final field set by the constructor.
 */
package net.fendevik.core.externalPartners;

public final class PartnerToken {
    public final String value;

    public PartnerToken(String value) {
        this.value = value;
    }
}
