package com.lb.crypto.sm;

import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;

import java.security.SecureRandom;

/**
 * SM2加解密与签名（密文按 C1C3C2 排列，签名为 DER 编码，默认用户ID）
 */
public class SM2Util extends GMBaseUtil {

    public static byte[] encrypt(ECPublicKeyParameters pubKey, byte[] data) throws InvalidCipherTextException {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(pubKey, new SecureRandom()));
        return engine.processBlock(data, 0, data.length);
    }

    public static byte[] decrypt(ECPrivateKeyParameters priKey, byte[] cipherText) throws InvalidCipherTextException {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(false, priKey);
        return engine.processBlock(cipherText, 0, cipherText.length);
    }

    public static byte[] sign(ECPrivateKeyParameters priKey, byte[] data) throws CryptoException {
        SM2Signer signer = new SM2Signer();
        signer.init(true, new ParametersWithRandom(priKey, new SecureRandom()));
        signer.update(data, 0, data.length);
        return signer.generateSignature();
    }

    public static boolean verify(ECPublicKeyParameters pubKey, byte[] data, byte[] sign) {
        SM2Signer signer = new SM2Signer();
        signer.init(false, pubKey);
        signer.update(data, 0, data.length);
        return signer.verifySignature(sign);
    }
}
