/*
 * Holds one shared placeholder plan built from minimum-value sentinels, zero, a currency code and
 * empty strings.
 */
package net.fendevik.feature.prime;

/**
 * Double.MIN_VALUE is the smallest positive double, not a negative number, so a sentinel check on
 * the price must compare for equality.
 */
public abstract class PriceDefaults {

    /**
     * Sentinel empty plan.
     */
    public static final DomainPlan empty = new DomainPlan(
            Double.MIN_VALUE,   // sentinel
            0,
            Integer.MIN_VALUE,  // sentinel
            "SAR",
            "",
            "",
            "",
            false
    );
}
