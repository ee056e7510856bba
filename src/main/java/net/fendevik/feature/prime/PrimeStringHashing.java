package net.fendevik.feature.prime;

public abstract class PrimeStringHashing {
    public static int combineHash(String text, int initialHash, int hashFactor) {
        // Computes (text.hashCode() + initialHash) * hashFactor. For example "a" (97), initial 0,
        // factor 31 gives 3007.
        return (text.hashCode() + initialHash) * hashFactor;
    }
}
