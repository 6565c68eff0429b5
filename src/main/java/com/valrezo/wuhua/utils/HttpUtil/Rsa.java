/*
 * Encrypts text with the RSA public key from HttpConfig and returns Base64. Content over 501 UTF-8
 * bytes is split into 100-character pieces, each encrypted on its own, and the results are joined
 * with commas.
 */
package com.valrezo.wuhua.utils.HttpUtil;

import android.util.Base64;

import com.valrezo.wuhua.utils.LogUtils;
import com.valrezo.wuhua.utils.StringUtil;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

import javax.crypto.Cipher;

public class Rsa {
    // 4096位密钥PKCS1填充单段最多501字节
    private static final int MAX_BYTES = 501;

    /**
     * 公钥加密(RSA/ECB/PKCS1Padding)，Base64输出；
     * 超长时与发帖相同：按100字分段加密，逗号连接
     */
    public static String encryptByPublic(String content) {
        if (content.getBytes(StandardCharsets.UTF_8).length <= MAX_BYTES) {
            return encrypt(content);
        }
        // Each piece of 100 UTF-16 units encodes to at most 300 UTF-8 bytes, under the 501-byte
        // limit; a 250-character text gives three pieces.
        List<String> list = StringUtil.getStrList(content, 100);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(i == 0 ? "" : ",").append(encrypt(list.get(i)));
        }
        return sb.toString();
    }

    private static String encrypt(String content) {
        try {
            // The key is decoded and rebuilt on every call. Any failure is logged and yields an
            // empty string, which then appears as an empty comma-separated piece.
            byte[] keyBytes = Base64.decode(HttpConfig.RSA_PUBLICE.replace("\n", ""), Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.e("rsa==>" + e.toString());
            return "";
        }
    }
}
