package com.lb.example;

import com.lb.base.commons.base.utils.crypto.CryptoPsCodeClient;
import com.lb.base.commons.base.utils.crypto.bo.CryptoBO;
import com.lb.base.commons.base.utils.crypto.client.SM2CryptoPsCodeClient;
import com.lb.base.commons.base.utils.crypto.utils.SM3CryptoUtils;
import com.lb.base.commons.modules.dev.enums.AlgorithmEnum;

/** Example of the commons' SM2/SM3 crypto: key pair, encrypt/decrypt, sign/verify, SM3 summary of a text. */
public class SmCryptoExample {
    public static void main(String[] args) {
        String text = args.length > 0 ? String.join(" ", args) : "hello 国密";
        SM2CryptoPsCodeClient client = (SM2CryptoPsCodeClient) CryptoPsCodeClient.getByAlgorithm(AlgorithmEnum.SM2);
        CryptoBO key = client.generateKey();
        String cipher = CryptoPsCodeClient.cryptoPsCode(text, key.getPubKey(), AlgorithmEnum.SM2);
        String sign = client.sign(key.getPriKey(), text);
        System.out.println("public key : " + key.getPubKey());
        System.out.println("cipher hex : " + cipher);
        System.out.println("decrypted  : " + CryptoPsCodeClient.decryptPsCode(cipher, key.getPriKey(), AlgorithmEnum.SM2));
        System.out.println("signature  : " + sign);
        System.out.println("verified   : " + client.verify(key.getPubKey(), text, sign));
        System.out.println("tampered   : " + client.verify(key.getPubKey(), text + "!", sign));
        System.out.println("SM3 summary: " + SM3CryptoUtils.summary(text));
    }
}
