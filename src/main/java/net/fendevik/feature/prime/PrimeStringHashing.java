package net.fendevik.feature.prime;

public abstract class PrimeStringHashing {
    public static int combineHash(String str, int initialHash, int hashFactor) {
        // Computes (str.hashCode() + initialHash) * hashFactor. For example "a" (97), initial 0,
        // factor 31 gives 3007.
        return (str.hashCode() + initialHash) * hashFactor;
    }
}
