/*
 * Checked exception for invalid signing or verification data, carrying a message and optionally
 * the underlying cause.
 */
package com.aldenex.smcrypto.exception;

/**
 * 签名、验签数据异常.
 */
public class InvalidCryptoDataException extends Exception {
    private static final long serialVersionUID = 1L;

    public InvalidCryptoDataException(String msg) {
        super(msg);
    }

    public InvalidCryptoDataException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
