package com.evbedex.minuteskit;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int dot_shape = 2131231302;

    public static int jahezlogo_en = 2131232215;

    public static int minutes_logo_ar = 2131233165;

    public static int minutest_logo = 2131233166;
  }

  public static final class font {
    private font() {}

    public static int cairo_regular = 2131296263;

    public static int figtree_regular = 2131296274;
  }

  public static final class id {
    private id() {}

    public static int dot1 = 2131362102;

    public static int dot2 = 2131362103;

    public static int dot3 = 2131362104;

    public static int headerComposeView = 2131362483;

    public static int loadingContainer = 2131362550;

    public static int webView = 2131363582;

    public static int webViewContainer = 2131363583;
  }

  public static final class layout {
    private layout() {}

    public static int bouncing_dots_loader = 2131558437;

    public static int fragment_minutes = 2131558478;
  }
}
