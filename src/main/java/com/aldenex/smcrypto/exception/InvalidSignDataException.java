/*
 * Checked exception signalling wrong signing or verification data, holding a message and
 * optionally the cause.
 */
package com.aldenex.smcrypto.exception;

/**
 * 抛出异常表明签名、验签数据错误.
 */
public class InvalidSignDataException extends Exception {
    private static final long serialVersionUID = 1L;

    public InvalidSignDataException(String msg) {
        super(msg);
    }

    public InvalidSignDataException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
