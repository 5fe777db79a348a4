package xyz.calretra.amps;

public final class R {
  private R() {}

  public static final class style {
    public static final int AMPSMixRewardTheme = 2131886081;

    public static final int TransparentActivityTheme = 2131886636;

    private style() {}
  }
}
