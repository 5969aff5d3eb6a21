/*
 * Holds an expireDays value of 7, implicitly public static final as an interface field.
 */
package com.lb.base.commons.base.constant;

public interface TokenConstant {

  Integer expireDays = 7;

}
