/*
 * Holds an SM2 encryption result as byte arrays: the parts c1, c2 and c3 plus the combined
 * ciphertext, exposed through plain getters and setters.
 */
package com.lb.crypto.sm;

/**
 * SM2加密后参数
 */
public class SM2Cipher {

    private byte[] c1;
    private byte[] c2;
    private byte[] c3;
    /**
     * Nothing here checks that this array matches the three parts; setters keep the passed array
     * reference.
     */
    private byte[] cipherText;

    public byte[] getC1() {
        return c1;
    }

    public byte[] getC2() {
        return c2;
    }

    public byte[] getC3() {
        return c3;
    }

    public byte[] getCipherText() {
        return cipherText;
    }

    public void setC1(byte[] c1) {
        this.c1 = c1;
    }

    public void setC2(byte[] c2) {
        this.c2 = c2;
    }

    public void setC3(byte[] c3) {
        this.c3 = c3;
    }

    public void setCipherText(byte[] cipherText) {
        this.cipherText = cipherText;
    }

}
