/*
 * Models three states as a sealed class: two singleton cases, Default and Disabled, and Enabled
 * carrying a nullable Boolean. Only Enabled overrides equals and hashCode, comparing by value so
 * two Enabled(true) instances are equal; the singletons rely on identity.
 */
package net.fendevik.core.flagvent;

import java.util.Objects;

/**
 * A flag's value on the feature flags screen: the default (enabled), disabled, or the remote
 * (experiment) boolean.
 */
public abstract sealed class FlagventBase permits FlagventBase.Default, FlagventBase.Disabled, FlagventBase.Enabled {

    public static final class Default extends FlagventBase {
        public static final Default INSTANCE = new Default();

        private Default() { }
    }

    public static final class Disabled extends FlagventBase {
        public static final Disabled INSTANCE = new Disabled();

        private Disabled() { }
    }

    public static final class Enabled extends FlagventBase {
        /**
         * Boxed Boolean, so null is allowed and equals another Enabled(null).
         */
        public final Boolean value;

        public Enabled(Boolean value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Enabled && Objects.equals(((Enabled) other).value, value);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(value);
        }
    }
}
