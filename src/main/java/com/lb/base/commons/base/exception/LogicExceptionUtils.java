package com.lb.base.commons.base.exception;

import com.lb.base.commons.base.pojo.vo.ResultCode;

import java.util.function.Supplier;

/**
 * 逻辑判断错误(条件为真时抛错)
 */
public class LogicExceptionUtils {
    
    /**
     * 校验逻辑是否成功.
     *
     * @param condition      function
     * @param errorMsg 错误提示信息
     */
    public static LogicExceptionUtils exec(Supplier<Boolean> condition, String errorMsg) {
        // Throws when the condition is true, using the ERRORS code.
        return exec(condition, ResultCode.ERRORS.getCode(), errorMsg);
    }

    /**
     * 校验逻辑是否成功.
     *
     * @param condition function
     * @param errorMsg  错误提示信息
     */
    public LogicExceptionUtils chain(Supplier<Boolean> condition, String errorMsg) {
        // Throws on a true condition with the ERRORS code; otherwise a new instance is returned so
        // further checks can be chained.
        if (condition.get()) {
            throw new ServiceException(errorMsg);
        }
        return new LogicExceptionUtils();
    }

    /**
     * 校验逻辑是否成功.
     *
     * @param condition  function
     * @param resultCode 错误响应结果
     */
    public static LogicExceptionUtils exec(Supplier<Boolean> condition, ResultCode resultCode) {
        // The message comes from the result code, so the thrown text matches its code.
        return exec(condition, resultCode.getCode(), resultCode.getMsg());
    }

    /**
     * 校验逻辑是否成功.
     *
     * @param condition    function
     * @param errorCode 错误码
     * @param errorMsg  错误提示消息
     */
    public static LogicExceptionUtils exec(Supplier<Boolean> condition, String errorCode, String errorMsg) {
        // The supplier is called exactly once; a null result fails on unboxing.
        if (condition.get()) {
            throw new ServiceException(errorCode, errorMsg);
        }
        return new LogicExceptionUtils();
    }
}
