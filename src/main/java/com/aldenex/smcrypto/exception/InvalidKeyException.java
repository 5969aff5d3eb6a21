/*
 * Checked exception for an invalid signing or verification public key, with a message and an
 * optional cause.
 */
package com.aldenex.smcrypto.exception;

/**
 * 签名、验签公钥异常.
 */
public class InvalidKeyException extends Exception {
    private static final long serialVersionUID = 1L;

    public InvalidKeyException(String msg) {
        super(msg);
    }

    public InvalidKeyException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
