package com.lb.base.commons.base.utils.crypto;

import com.lb.base.commons.modules.dev.enums.AlgorithmEnum;

/**
 * Static entry points that hand off to the CryptoPsCode held by the given AlgorithmEnum. A null
 * enum throws NullPointerException.
 */
public class CryptoPsCodeClient {

    /**
    * 方法: 对ps进行加密
    * algorithmEnum: 加密算法
    */
    public static String cryptoPsCode(String ecode, String password, AlgorithmEnum algorithmEnum){
        // ecode is passed on as the plaintext and password as the hex public key.
        return algorithmEnum.getCryptoPsCode().cryptoPsCode(ecode, password);
    }

    /**
    * 方法: 对ps解密
    * password: 加密后的数据
    * algorithmEnum: 加密算法
    */
    public static String decryptPsCode(String password, String ecode, AlgorithmEnum algorithmEnum){
        // password is the hex ciphertext and ecode the hex private key.
        return algorithmEnum.getCryptoPsCode().decryptPsCode(password, ecode);
    }

    public static CryptoPsCode getByAlgorithm(AlgorithmEnum algorithmEnum){
        return algorithmEnum.getCryptoPsCode();
    }

}
