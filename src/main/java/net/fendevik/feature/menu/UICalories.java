/*
 * UI value that pairs a calorie figure with a burn rate in minutes. Only the calorie figure has a
 * getter, and equality and hash use both fields.
 */
package net.fendevik.feature.menu;

public final class UICalories {

    public final double value;
    public final int burnRateInMinutes;

    public UICalories(double value, int burnRateInMinutes) {
        this.value = value;
        this.burnRateInMinutes = burnRateInMinutes;
    }

    public final double getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UICalories)) {
            return false;
        }
        UICalories uICalories = (UICalories) other;
        // Double.compare treats NaN as equal to itself, so a NaN value still equals an identical
        // copy.
        return Double.compare(this.value, uICalories.value) == 0 && this.burnRateInMinutes == uICalories.burnRateInMinutes;
    }

    @Override
    public final int hashCode() {
        // Calorie hash times 31 plus the burn rate, which keeps the hash consistent with equals.
        return Integer.hashCode(this.burnRateInMinutes) + (Double.hashCode(this.value) * 31);
    }

    @Override
    public final String toString() {
        return "UICalories(value=" + this.value + ", burnRateInMinutes=" + this.burnRateInMinutes + ")";
    }
}
