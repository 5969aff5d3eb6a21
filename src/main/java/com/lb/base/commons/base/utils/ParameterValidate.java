package com.lb.base.commons.base.utils;

/**
 * 标记接口：实现它的对象可做参数校验
 */
public interface ParameterValidate {
}
