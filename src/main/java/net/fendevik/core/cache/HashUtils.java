/*
 * Adds value.hashCode() to hash, then multiplies; int overflow wraps.
 */
package net.fendevik.core.cache;

public abstract class HashUtils {
   public static int combineHash(String value, int hash, int multiplier) {
      return (value.hashCode() + hash) * multiplier;
   }
}
