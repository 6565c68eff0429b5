/*
 * Holds the networking constants shared by the app: an RSA public key text, the backend API base
 * address, the image host, the request timeout and two web page addresses. The key, the base
 * address and the image host can each be overridden by a JVM system property, read once when the
 * class initializes; without the property the built-in default applies.
 */
package com.valrezo.wuhua.utils.HttpUtil;

public class HttpConfig {

    //进行rsa加密的公钥
    public static final String RSA_PUBLICE = System.getProperty("wuhua.rsa_public", "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAvF5p84FCcNfAD9VmQ93I\n" +
            "Za9XnyWtYmGor5CVA3MKr4+soQ1W1AxQ7WAS3xabalGKSpbHV4r/Vc+gLbUrUE1L\n" +
            "nrTxQInq1BWgQkxlmSa4VJx5SYIfyTnSp73WkFWYYgtR7TP+4yelVeCmTCOh5xXO\n" +
            "e30Rs67IX2wt1BSWOPNdg6TnddUpmnZ0so3mZ/kkUEIAkGlPVfHVZhzckuGB9sui\n" +
            "bf/PsJBVy34TqbLxRy1JWj4W08YeCcXnS9UD1wmKnh1v5OOLnc+AvhUz+hpfZ23B\n" +
            "7PVrO519CMftXVgdeBD0CdA+dlllmrN7IGRVgxqgcO2pBXrCnkDEKtt5XTnxKtuF\n" +
            "1IS0vzlNPGkcEherPkCxV+d/p0JMU/yBTHLkKr2oRPdqAfPnVOKW2k8tAoQPRkEV\n" +
            "Q1janzntRC6V2sSmsqu1OWMW6GGlbopIvXwKGr31JRtUzbnrp0Pt8sIXMYTTFfJI\n" +
            "Li3A7OFm5gkVGJ+TGe0GbH63v2DsiN1k9W53wqbBbl3LWf1oOqmihaS1XLUvlOY4\n" +
            "YUBz2QmH8snsjeGhdU+rMMfSmBxermjpWvICyOZm/aO9XETLCAm3n8/SGQ8F63sT\n" +
            "aVijlwICmkPMr4qu5lctNJrVXmpDSjMVCLqi71qliBRu/7YwvAbOt+05ceWgjQur\n" +
            "tgXCuuE3SMRGDF/scnE+jyMCAwEAAQ==");

    //与后台通信的IP,域名地址
    public static final String BASE_URL = System.getProperty("wuhua.base_url", "http://203.0.113.10:8088/v1/");

    /**
     * Read from the wuhua.img_url property; its default is the same host as the default BASE_URL
     * but without the path segment.
     */
    public static final String IMG_URL = System.getProperty("wuhua.img_url", "http://203.0.113.10:8088");

    /**
     * Timeout in milliseconds. RetrofitFactory applies it separately to connect, read and write,
     * so 3000 lets each phase take up to 3 seconds.
     */
    public static final long HTTP_TIME = 3000;

    /**
     * Ends with order_id= so an order id appended directly forms the contract page address.
     */
    public static final String CONTRACT_URL = "http://app.example/home/mobile/contract?order_id=";
    public static final String USER_AGREEMENT = "http://app.example/home/mobile/agreement";
}
