/*
 * SM2 public-key encryption, decryption, signing and verification over the sm2p256v1 curve, with
 * keys exchanged as hex strings. The constructor builds the curve domain parameters once, and
 * every operation reuses them to rebuild key objects from hex. Text is converted as UTF-8 both
 * ways. Failures inside each operation are wrapped in ServiceException, so callers see one
 * exception type rather than parse or crypto errors.
 */
package com.lb.base.commons.base.utils.crypto.client;

import com.lb.base.commons.base.exception.ServiceException;
import com.lb.base.commons.base.utils.HexUtil;
import com.lb.base.commons.base.utils.crypto.CryptoPsCode;
import com.lb.base.commons.base.utils.crypto.bo.CryptoBO;
import com.lb.crypto.sm.SM2Util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;
import org.bouncycastle.util.encoders.Hex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 类SM2CryptoPsCodeClient
 * 功能：国密加解密
 */
public class SM2CryptoPsCodeClient implements CryptoPsCode {

    private final static Logger logger = LoggerFactory.getLogger(SM2CryptoPsCodeClient.class);


    /**
     * Curve, base point and order shared by all key operations; set once in the constructor and
     * never reassigned.
     */
    private final ECDomainParameters domainParams;

    public SM2CryptoPsCodeClient() {
        /**
         * Get the parameters of the SM2 curve.
         */
        X9ECParameters parameters = GMNamedCurves.getByName("sm2p256v1");
        domainParams = new ECDomainParameters(parameters.getCurve(), parameters.getG(), parameters.getN());
    }

    /**
     * 将十六进制字符串转换为字节数组
     *
     * @param hexStr 十六进制字符串
     * @return byte[]
     */
    public static byte[] hexString2byte(String hexStr) {
        // Returns null for null, odd-length or "null"-containing input instead of throwing;
        // non-hex pairs still fail in parseInt with NumberFormatException.
        if (hexStr == null || hexStr.length() % 2 != 0 || hexStr.contains("null")) {
            return null;
        }
        byte[] bytes = new byte[hexStr.length() / 2];
        // Each two-character pair becomes one byte, so "0a1F" yields {0x0A, 0x1F}.
        for (int i = 0; i < hexStr.length(); i += 2) {
            bytes[i / 2] = (byte) (Integer.parseInt(hexStr.substring(i, i + 2), 16) & 0XFF);
        }
        return bytes;
    }

    public static void main(String[] args){
        SM2CryptoPsCodeClient client =new SM2CryptoPsCodeClient();

        String pubkey = "04e04b46b035b9feb644f9a3fdb3dca0188dbb91fbb72d83edf2093fb7919fd09ad5dc212a5bf420901c59cfe58edcddc0cbb8b975bd7786dea24fcf64d326833e2fea24dae17006fc368dc7f6954a0b171b7fa58bbf9d79f12afbcb3b72ed7ec66c2f38fe54f93d822fe5d618cec7319a5c9a4487469b312ef03d8c825c68d8aa";
        String prikey = "YOUR_SM2_PRIVATE_KEY_HEX";
        String aa = client.decryptPsCode(pubkey,prikey);
        System.out.println(aa);
    }

    /**
     * 功能描述:   加密
     *
     * @param data      要加密字符串
     * @param publicKey 公钥 16进制
     * @return java.lang.String
     */
    @Override
    public String cryptoPsCode(String data, String publicKey) {
        try {

            // The public key must be a hex-encoded curve point, compressed or uncompressed; a null
            // from hexString2byte or an off-curve point fails inside the try and is wrapped.
            ECPoint publicPoint = domainParams.getCurve().decodePoint(hexString2byte(publicKey));

            ECPublicKeyParameters publicKeyParameters = new ECPublicKeyParameters(publicPoint, domainParams);
            byte[] encrypt = SM2Util.encrypt(publicKeyParameters, data.getBytes(StandardCharsets.UTF_8));
            return (HexUtil.encodeToString((encrypt)));

        } catch (Exception e) {
            logger.error("加密失败！",e);
            throw new ServiceException(e,"加密失败！");
        }
    }

    /**
     * 功能描述:   解密密文
     *
     * @param data       密文
     * @param privateKey 私钥
     * @return java.lang.String
     */
    @Override
    public String decryptPsCode(String data, String privateKey) {
        try {

            // Expects hex ciphertext; any decode, key or decryption failure, including a wrong
            // key, is reported as an integrity error.
            byte[] bytes = Hex.decode(data);
            // The private key is parsed as a plain base-16 integer with no prefix; the priKey from
            // generateKey has this form.
            ECPrivateKeyParameters d = new ECPrivateKeyParameters(new BigInteger(privateKey, 16), domainParams);
            return new String(SM2Util.decrypt(d, bytes), StandardCharsets.UTF_8);

        } catch (Exception e) {
            logger.error("数据完整性被破坏！",e);
            throw new ServiceException(e,"数据完整性被破坏！");
        }
    }

    /**
     * 功能描述:   生成钥匙对
     *
     * @return CryptoBO
     */
    public CryptoBO generateKey() {
        try {

            ECKeyPairGenerator generator = new ECKeyPairGenerator();
            // Key generation draws from a SHA1PRNG SecureRandom over the shared curve parameters.
            generator.init(new ECKeyGenerationParameters(domainParams, SecureRandom.getInstance("SHA1PRNG")));
            AsymmetricCipherKeyPair ecKeyPair = generator.generateKeyPair();
            // BigInteger.toString(16) drops leading zeros, so this hex can be shorter than 64
            // characters; the base-16 parsing in decryptPsCode and sign still reads it.
            String privateKeyHex = ((ECPrivateKeyParameters) ecKeyPair.getPrivate()).getD().toString(16);
            // Uncompressed point encoding: 0x04 followed by 32-byte X and Y, 65 bytes or 130 hex
            // characters, which cryptoPsCode and verify decode.
            byte[] publicKey = ((ECPublicKeyParameters) ecKeyPair.getPublic()).getQ().getEncoded(false);
            String pubKeyHex = Hex.toHexString(publicKey);
            return new CryptoBO().setPubKey(pubKeyHex).setPriKey(privateKeyHex);

        } catch (Exception e) {
            throw new ServiceException(e,"生成公钥私钥失败！");
        }
    }

    public String sign(String privateKeyHex, String data) {
        try {

            ECPrivateKeyParameters privateKey = new ECPrivateKeyParameters(new BigInteger(privateKeyHex, 16), domainParams);
            // Signs the UTF-8 bytes of data; verify must receive the same text together with this
            // hex signature.
            byte[] sign = SM2Util.sign(privateKey, data.getBytes(StandardCharsets.UTF_8));
            return (ByteUtils.toHexString(sign));

        } catch (Exception e) {
            throw new ServiceException(e,"签名失败！");
        }
    }

    public Boolean verify(String publicKeyHex, String data, String sign) {
        try {

            ECPoint ecPoint = domainParams.getCurve().decodePoint(hexString2byte(publicKeyHex));
            ECPublicKeyParameters publicKey = new ECPublicKeyParameters(ecPoint, domainParams);
            // Any exception from decoding the key or signature hex or from verifying is rethrown
            // as ServiceException rather than returned as false.
            return SM2Util.verify(publicKey, data.getBytes(StandardCharsets.UTF_8), ByteUtils.fromHexString(sign));

        } catch (Exception e) {
            throw new ServiceException(e,"非法请求，签名已被篡改！");
        }

    }


}
