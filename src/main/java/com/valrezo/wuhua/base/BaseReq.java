/*
 * Collects request parameters in insertion order and serializes them to JSON. getSecret encrypts
 * that JSON with the RSA public key anew on each call. setSecret and getSecrets carry a value that
 * was prepared separately.
 */
package com.valrezo.wuhua.base;

import com.valrezo.wuhua.utils.HttpUtil.Rsa;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseReq {
    private Map<String, String> keys = new LinkedHashMap<>();
    private String secrets;

    public void setKey(String key, String value) {
        // A repeated key replaces its value but keeps its original position in the JSON output.
        keys.put(key, value);
    }

    // 明文参数(JSON)
    public String getString() {
        return new Gson().toJson(keys);
    }

    // 由参数加密得到的secret
    public String getSecret() {
        return Rsa.encryptByPublic(getString());
    }

    // 预先加密好的secret(发帖分段加密)
    public void setSecret(String secret) {
        secrets = secret;
    }

    public String getSecrets() {
        return secrets;
    }
}
