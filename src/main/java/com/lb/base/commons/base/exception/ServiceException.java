/*
 * Business exception carrying an error code, a message and an optional data payload; the static
 * logic overloads throw it when a condition holds. Each Boolean or message-only overload forwards
 * to logic(Supplier, String, String), filling in ERRORS' code or the ResultCode's code and
 * message, and wrapping a plain Boolean in a fixed supplier.
 */
package com.lb.base.commons.base.exception;

import com.lb.base.commons.base.pojo.vo.ResultCode;

import java.util.function.Supplier;

/**
 * 业务异常，携带错误码、提示信息及附加数据
 */
public class ServiceException extends BaseRuntimeException {

    /**
     * Defaults to ERRORS' code; only the ResultCode and (errorCode, errorMessage) constructors
     * replace it.
     */
    private String code = ResultCode.ERRORS.getCode();
    private final String msg;

    public static void logic(Supplier<Boolean> condition, String errorMsg) {
        logic(condition, ResultCode.ERRORS.getCode(), errorMsg);
    }

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static void logic(Boolean condition, String message) {
        logic(new BooleanValueSupplier(condition), ResultCode.ERRORS.getCode(), message);
    }

    public static void logic(Boolean condition, ResultCode resultCode) {
        logic(new BooleanHolderSupplier(condition), resultCode.getCode(), resultCode.getMsg());
    }

    /**
     * Optional payload, null unless one of the constructors taking data is used.
     */
    private Object data;

    public ServiceException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public ServiceException(String msg, Object data) {
        super(msg);
        this.msg = msg;
        this.data = data;
    }

    public static void logic(Supplier<Boolean> condition, String errorCode, String errorMsg) {
        // Calls get once and throws on true; a null Boolean fails the unboxing here with
        // NullPointerException instead.
        if (condition.get()) {
            throw new ServiceException(errorCode, errorMsg);
        }
    }

    /**
     * Only code and msg take the given ResultCode; super(msg) leaves the inherited getResultCode
     * at ERRORS.
     */
    public ServiceException(ResultCode result) {
        super(result.msg);
        this.msg = result.msg;
        this.code = result.code;
    }

    public ServiceException(ResultCode result, Object data) {
        super(result.msg);
        this.msg = result.msg;
        this.code = result.code;
        this.data = data;
    }

    public ServiceException(Throwable cause, String msg) {
        super(msg, cause);
        this.msg = msg;
    }

    public ServiceException(String errorCode, String errorMessage) {
        super(errorMessage);
        this.code = errorCode;
        this.msg = errorMessage;
    }
}
