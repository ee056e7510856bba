/*
 * Home event that carries a latitude and longitude pair, with value-based equality, hashing and a
 * readable toString.
 */
package net.fendevik.feature.home;

public final class GetFendevikConfig implements HomeEvent {
    public final double latitude;
    public final double longitude;

    public GetFendevikConfig(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetFendevikConfig)) {
            return false;
        }
        GetFendevikConfig getFendevikConfig = (GetFendevikConfig) other;
        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0. This matches
        // Double.hashCode, so equal objects always hash alike.
        return Double.compare(this.latitude, getFendevikConfig.latitude) == 0 && Double.compare(this.longitude, getFendevikConfig.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines both coordinates with the usual multiply-by-31 scheme, so swapping latitude and
        // longitude usually changes the hash.
        return (Double.hashCode(this.latitude) * 31) + Double.hashCode(this.longitude);
    }

    @Override
    public final String toString() {
        return "GetFendevikConfig(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
