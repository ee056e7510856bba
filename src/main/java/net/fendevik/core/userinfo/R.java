package net.fendevik.core.userinfo;

public final class R {
  private R() {
  }
}
