package net.fendevik.noon.sdk;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_fendevik_prime = 2131231879;
        public static int ic_fendevik_prime_text = 2131231880;

        private drawable() {
        }
    }
}
