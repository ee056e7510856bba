/*
 * Immutable value that pairs a calorie count with a burn rate in minutes, with equality, hash and
 * text form built from both fields.
 */
package net.fendevik.feature.menu;

public final class DomainMetadataHolder {

    public final double calories;
    public final int burnRateInMinutes;

    public DomainMetadataHolder(double calories, int burnRateInMinutes) {
        this.calories = calories;
        this.burnRateInMinutes = burnRateInMinutes;
    }

    public final int getBurnRateInMinutes() {
        return this.burnRateInMinutes;
    }

    public final double getCalories() {
        return this.calories;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DomainMetadataHolder)) {
            return false;
        }
        DomainMetadataHolder domainMetadataHolder = (DomainMetadataHolder) other;
        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which == does
        // not.
        return Double.compare(this.calories, domainMetadataHolder.calories) == 0 && this.burnRateInMinutes == domainMetadataHolder.burnRateInMinutes;
    }

    @Override
    public final int hashCode() {
        // Calorie hash times 31 plus the burn-rate hash; it uses the same two fields as equals, so
        // equal objects hash alike.
        return Integer.hashCode(this.burnRateInMinutes) + (Double.hashCode(this.calories) * 31);
    }

    @Override
    public final String toString() {
        return "DomainMetadataHolder(calories=" + this.calories + ", burnRateInMinutes=" + this.burnRateInMinutes + ")";
    }
}
