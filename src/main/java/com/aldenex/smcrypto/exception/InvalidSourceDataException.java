/*
 * Checked exception for invalid source data given to encryption or decryption, with a message and
 * an optional cause.
 */
package com.aldenex.smcrypto.exception;

/**
 * 加密或解密源数据异常.
 */
public class InvalidSourceDataException extends Exception {
    private static final long serialVersionUID = 1L;

    public InvalidSourceDataException(String msg) {
        super(msg);
    }

    public InvalidSourceDataException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
