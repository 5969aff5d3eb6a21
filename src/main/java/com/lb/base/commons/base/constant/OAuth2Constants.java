package com.lb.base.commons.base.constant;

/**
 * Groups two empty nested interfaces for exception messages and request headers.
 */
public class OAuth2Constants {
  public static interface ExceptionMessage {}

  public static interface RequestHeaders {}
}
