package net.fendevik.core.utils;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int ic_onesignal_large_icon_default = 2131232067;
    public static int ic_stat_onesignal_default = 2131232144;

    private drawable() {
    }
  }

  public static final class string {
    public static int onesignal_notification_accent_color = 2131953671;

    private string() {
    }
  }
}
