/*
 * Static helpers for a wildcard string, cookie lifetimes in seconds and per-email cookie keys.
 */
package com.lb.base.commons.base.constant;

public class GlobalCommon {

  public static String wildcard = "*";

  public static final Integer hours = 1;
  public static final Integer secondsPerHour = hours * 3600;
  /**
   * Multiplies by 3600, so 2 hours gives 7200; a null argument throws on unboxing.
   */
  public static Integer appCookieExpireSeconds(Integer hours) {
    return hours * secondsPerHour;
  }

  public static String cookieKey(String email) {
    return "cookie_" + email;
  }
}
