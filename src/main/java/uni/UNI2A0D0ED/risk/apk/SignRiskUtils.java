/*
 * Compares the SHA-256 digest of the app's first signing certificate with an expected digest.
 * geSignInfo reads the certificate from the package manager, getSignHash digests it and
 * hex-encodes it through byteToHex, and normalizeSign strips separators and lowercases both sides
 * so that forms written with colons or spaces still compare equal. A failed package lookup or
 * digest yields an empty hash, which fails the comparison unless the expected hash is itself
 * empty.
 */
package uni.UNI2A0D0ED.risk.apk;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;
import java.util.Locale;

public final class SignRiskUtils {

    private SignRiskUtils() {
    }

    /**
     * 字节数组转16进制字符串
     */
    @NonNull
    public static String byteToHex(@NonNull byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            // Each byte becomes exactly two lowercase hex digits, and "%02x" prints a negative
            // byte as unsigned: (byte) -1 gives "ff". A 32-byte SHA-256 digest therefore yields 64
            // characters.
            sb.append(String.format("%02x", aByte));
        }
        return sb.toString();
    }

    /**
     * 验证签名
     *
     * @param application 全局Context
     * @return 结果
     */
    public static boolean check(@NonNull Application application) {
        // The expected hash goes through the same normalization as the runtime hash, so a
        // colon-separated or uppercase form of the constant would still match.
        String prodSignHash = normalizeSign("006d3ca4b3dcb0a4e425a2903e20c1634b37eb62415bd83155b73b7ec6a8cb82");
        // An empty expected hash turns the check off and reports the signature as valid.
        if (TextUtils.isEmpty(prodSignHash)) {
            return true;
        }
        // If the current hash could not be computed it is "", which never equals a non-empty
        // expected value, so the check fails.
        return TextUtils.equals(prodSignHash, getCurrentSignHash(application));
    }

    /**
     * 获取签名信息
     * @param application 全局Context
     * @param packageName 包名
     * @return 签名信息
     */
    @Nullable
    public static Signature geSignInfo(@NonNull Application application, @NonNull String packageName) {
        try {
            // 签名信息
            Signature signature = null;
            // From API 28 the signing-info API is used and only the first current signer is taken.
            // On older releases the first entry of the legacy signatures array is taken instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo packageInfo = application.getPackageManager().
                        getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                if (packageInfo.signingInfo != null &&
                        packageInfo.signingInfo.getApkContentsSigners() != null &&
                        packageInfo.signingInfo.getApkContentsSigners().length > 0) {
                    signature = packageInfo.signingInfo.getApkContentsSigners()[0];
                }
            } else {
                PackageInfo packageInfo = application.getPackageManager().
                        getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                if (packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                    signature = packageInfo.signatures[0];
                }
            }
            return signature;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    public static String getCurrentSignHash(@NonNull Application application) {
        // Hashes this app's own package with SHA-256 and normalizes the result so it compares
        // directly with the expected constant.
        return normalizeSign(getSignHash(application, application.getPackageName(), "SHA-256"));
    }

    /**
     * 获取指定包名的已安装应用的签名信息
     * @param application 全局Context
     * @param packageName 包名
     * @param algorithm MD5/SHA/SHA-256
     * @return 签名哈希
     */
    @NonNull
    public static String getSignHash(@NonNull Application application, @NonNull String packageName, @NonNull String algorithm) {
        Signature signature = geSignInfo(application, packageName);
        if (signature == null) {
            return "";
        }
        // The digest is taken over the full encoded bytes returned by Signature.toByteArray.
        byte[] cert = signature.toByteArray();
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] publicKey = md.digest(cert);
            return byteToHex(publicKey);
        } catch (Exception e) {
            return "";
        }
    }

    @NonNull
    public static String normalizeSign(String sign) {
        if (TextUtils.isEmpty(sign)) {
            return "";
        }
        // Example: "AB:CD ef" becomes "abcdef". Locale.ROOT keeps the lowercasing independent of
        // the device locale, and trim removes any remaining leading or trailing control characters
        // such as tabs.
        return sign.replace(":", "")
                .replace(" ", "")
                .replace("\n", "")
                .replace("\r", "")
                .toLowerCase(Locale.ROOT)
                .trim();
    }
}
