/*
 * Static guards that throw ServiceException on a null value or on a set of conditions; isNull
 * returns its argument so validation and assignment fit one expression.
 */
package com.lb.base.commons.base.utils;

import com.lb.base.commons.base.enums.State;
import com.lb.base.commons.base.exception.ServiceException;

import java.util.Objects;

/**
 * 类ValidationUtils
 * 功能：校验工具
 */
public class ValidationUtils {

    public static <O> O isNull(O object) {
        return isNull(object, "params must not be null");
    }

    /**
     * 功能:
     * 当参数为打开状态时如果为null 则抛出失败
     */
    public static void stateOnValidation(State state, Object object, String message) {
        if (state.equals(State.ON) && Objects.isNull(object)) {
            throw new ServiceException(message);
        }
    }

    /**
     * Throws only when every condition is true: (m, true, false) returns, (m, true, true) throws,
     * no conditions at all throws, and a null element fails on unboxing.
     */
    public static void validation(String message, Boolean... conditionsIsTrue) {
        //短路模式：任一条件不成立即返回，全部成立才抛出
        for (Boolean condition : conditionsIsTrue) {
            if (!condition) {
                return;
            }
        }
        throw new ServiceException(message);
    }

    /**
     * 功能:
     * 校验方法参数是否为 null
     */
    public static <O> O isNull(O object, String message) {
        if (Objects.isNull(object)) {
            throw new ServiceException(new NullPointerException(), message);
        }
        return object;
    }

}
