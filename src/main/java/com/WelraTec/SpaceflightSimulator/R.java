package com.WelraTec.SpaceflightSimulator;

public final class R {
  public static final class style {
    public static final int
      BaseUnityTheme=0x7f040000,
      UnityThemeSelector=0x7f040001,
      UnityThemeSelector_Translucent=0x7f040002,
      VrActivityTheme=0x7f040003;
  }
  public static final class string {
    public static final int
      app_name=0x7f030000,
      game_view_content_description=0x7f030001;
  }
  public static final class mipmap {
    public static final int
      app_icon=0x7f020000,
      app_icon_round=0x7f020001;
  }
  public static final class drawable {
    public static final int
      app_banner=0x7f010000,
      unity_static_splash=0x7f010001;
  }
}
