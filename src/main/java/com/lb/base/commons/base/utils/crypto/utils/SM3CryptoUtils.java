package com.lb.base.commons.base.utils.crypto.utils;

import java.nio.charset.StandardCharsets;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.encoders.Hex;

/**
 * 国密SM3摘要
 */
public class SM3CryptoUtils {

    /**
     * 功能描述: 计算字符串(UTF-8)的SM3摘要
     *
     * @return 64位小写十六进制
     */
    public static String summary(String data) {
        byte[] in = data.getBytes(StandardCharsets.UTF_8);
        SM3Digest digest = new SM3Digest();
        digest.update(in, 0, in.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return Hex.toHexString(out);
    }
}
