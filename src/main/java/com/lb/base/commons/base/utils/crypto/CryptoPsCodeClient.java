/*
 * Stateless dispatcher that hands encryption, decryption and implementation lookup to the
 * CryptoPsCode held by the given AlgorithmEnum constant, passing data and hex keys through
 * unchanged.
 */
package com.lb.base.commons.base.utils.crypto;

import com.lb.base.commons.modules.dev.enums.AlgorithmEnum;

public class CryptoPsCodeClient {

    /**
    * 方法: 对ps进行加密
    * algorithmEnum: 加密算法
    */
    public static String cryptoPsCode(String data, String publicKeyHex, AlgorithmEnum algorithmEnum){
        return algorithmEnum.getCryptoPsCode().cryptoPsCode(data, publicKeyHex);
    }

    /**
    * 方法: 对ps解密
    * data: 加密后的数据
    * algorithmEnum: 加密算法
    */
    public static String decryptPsCode(String data, String privateKeyHex, AlgorithmEnum algorithmEnum){
        return algorithmEnum.getCryptoPsCode().decryptPsCode(data, privateKeyHex);
    }

    public static CryptoPsCode getByAlgorithm(AlgorithmEnum algorithmEnum){
        return algorithmEnum.getCryptoPsCode();
    }

}
