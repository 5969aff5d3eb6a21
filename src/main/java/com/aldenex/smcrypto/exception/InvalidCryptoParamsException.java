/*
 * Unchecked exception for invalid crypto parameters, so callers need not declare it; carries a
 * message and an optional cause.
 */
package com.aldenex.smcrypto.exception;

public class InvalidCryptoParamsException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public InvalidCryptoParamsException(String msg) {
        super(msg);
    }

    public InvalidCryptoParamsException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
