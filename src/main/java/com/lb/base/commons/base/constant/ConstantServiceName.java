/*
 * Service-name class with no members beyond the default public constructor.
 */
package com.lb.base.commons.base.constant;

public class ConstantServiceName {
}
