package com.belnovio.common;

public final class R {
  private R() {
  }

  public static final class string {
    public static int common_unknown_error_code = 2131951811;

    public static int validator_error_email = 2131952537;

    public static int error_field_generic = 2131951866;

    public static int error_field_confirmation = 2131951865;

    private string() {
    }
  }
}
