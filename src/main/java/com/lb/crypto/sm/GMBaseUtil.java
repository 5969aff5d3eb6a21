/*
 * Registers the Bouncy Castle security provider once, when this class is first initialized.
 */
package com.lb.crypto.sm;

import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class GMBaseUtil {
    /**
     * 注册BC provider
     */
    static {
        Security.addProvider(new BouncyCastleProvider());
    }

}
