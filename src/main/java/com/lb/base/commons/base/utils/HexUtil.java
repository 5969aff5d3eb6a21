package com.lb.base.commons.base.utils;

import org.bouncycastle.util.encoders.Hex;

/**
 * 十六进制工具
 */
public class HexUtil {

    /**
     * 字节数组转小写十六进制字符串
     */
    public static String encodeToString(byte[] bytes) {
        return Hex.toHexString(bytes);
    }
}
