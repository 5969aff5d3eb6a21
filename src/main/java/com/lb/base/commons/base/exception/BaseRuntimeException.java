/*
 * Unchecked exception carrying a ResultCode that getResultCode exposes to whoever catches it. The
 * constructor chosen sets the code: the no-arg form uses INTERNAL_SERVER_ERROR, the message and
 * cause forms use ERRORS, and the ResultCode forms keep the code passed in.
 */
package com.lb.base.commons.base.exception;

import com.lb.base.commons.base.pojo.vo.ResultCode;

public class BaseRuntimeException extends RuntimeException {

    private static final long serialVersionUID = -2667884954567161281L;

    /**
     * Final and assigned by every constructor; it is null only if a caller passes a null
     * ResultCode.
     */
    private final ResultCode resultCode;

    public ResultCode getResultCode() {
        return resultCode;
    }

    public BaseRuntimeException() {
        this.resultCode = ResultCode.INTERNAL_SERVER_ERROR;
    }

    public BaseRuntimeException(String message) {
        super(message);
        this.resultCode = ResultCode.ERRORS;
    }


    public BaseRuntimeException(Throwable cause) {
        super(cause);
        this.resultCode = ResultCode.ERRORS;
    }


    public BaseRuntimeException(String message, Throwable cause) {
        super(message, cause);
        this.resultCode = ResultCode.ERRORS;
    }


    public BaseRuntimeException(String message,
                                Throwable cause,
                                boolean enableSuppression,
                                boolean writableStackTrace) {

        super(message, cause, enableSuppression, writableStackTrace);
        this.resultCode = ResultCode.ERRORS;

    }

    /**
     * Calls the no-arg super constructor, so getMessage returns null even when the given
     * ResultCode has its own message.
     */
    public BaseRuntimeException(ResultCode resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * The message is the exception text only; no constructor copies it into the shared result code.
     */
    public BaseRuntimeException(ResultCode resultCode, String message) {
        super(message);
        this.resultCode = resultCode;
    }

    public BaseRuntimeException(ResultCode resultCode, String message, Throwable cause) {
        super(message, cause);
        this.resultCode = resultCode;
    }
}
