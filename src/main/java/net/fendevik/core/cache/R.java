package net.fendevik.core.cache;

public final class R {
   private R() {
   }
}
