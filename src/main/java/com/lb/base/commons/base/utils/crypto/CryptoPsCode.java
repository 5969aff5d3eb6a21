package com.lb.base.commons.base.utils.crypto;

/**
 * 类CryptoPsCode
 * 功能：加解密
 */
public interface CryptoPsCode {

    /**
    * 参数说明:   对数据进行加密
    * 功能描述:   公钥为 16 进制
    */
    String cryptoPsCode(String data, String publicKeyHex);

    /**
    * 参数说明:   对数据进行解密
    * 功能描述:   私钥为 16 进制
    */
    String decryptPsCode(String data, String privateKeyHex);

}
