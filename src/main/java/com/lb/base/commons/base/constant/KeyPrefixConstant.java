package com.lb.base.commons.base.constant;

/**
 * Fields declared in this interface are implicitly public, static and final.
 */
public interface KeyPrefixConstant {

}
