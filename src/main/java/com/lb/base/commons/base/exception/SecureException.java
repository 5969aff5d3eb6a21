/*
 * Unchecked authentication and permission error holding a ResultCode, which is NOT_AUTHORIZED when
 * only a message is given.
 */
package com.lb.base.commons.base.exception;

import com.lb.base.commons.base.pojo.vo.ResultCode;

/**
 * 认证和权限的错误
 */
public class SecureException extends RuntimeException {

    private static final long serialVersionUID = 2359767895161832954L;

    private final ResultCode resultCode;

    public ResultCode getResultCode() {
        return resultCode;
    }

    public SecureException(String message) {
        super(message);
        this.resultCode = ResultCode.NOT_AUTHORIZED;
    }

    public SecureException(ResultCode resultCode) {
        // The exception message comes from the ResultCode, so getMessage and the code agree.
        super(resultCode.getMsg());
        this.resultCode = resultCode;
    }

    public SecureException(ResultCode resultCode, Throwable cause) {
        super(cause);
        this.resultCode = resultCode;
    }

    /**
     * 不填充堆栈信息
     */
    @Override
    public Throwable fillInStackTrace() {
        // Returning this without recording frames makes construction cheaper, but logged instances
        // carry no stack trace.
        return this;
    }
}
