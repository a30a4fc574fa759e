/*
 * Builds short request signatures: query parameters parsed from a URL are merged with extra
 * parameters and an optional timestamp in a key-sorted map, concatenated as key=value pairs with
 * the key appended, hashed through MD5Utils and cut to seven characters. url2Map feeds getSign,
 * and the overload taking the key first only reorders its arguments.
 */
package com.pelridor.xchat_framework.util.util;

import android.text.TextUtils;

import com.pelridor.xchat_framework.util.util.codec.MD5Utils;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SignUtils {
    /**
     * 生成签名加密串
     *
     * @param str 待加密字符串
     * @return 加密结果，出错时返回空串
     */
    public static String getSign(String str) {
        try {
            // Any exception from the encoder makes this return an empty string rather than
            // propagate.
            return MD5Utils.encode(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 用于解析URL
     *
     * @param url URL地址
     * @return 按键升序排列的参数表
     */
    public static Map<String, String> url2Map(String url) {
        // Sorting keys by natural string order makes the signed string independent of input order,
        // e.g. "?b=2&a=1" is iterated as a then b.
        Map<String, String> paramsMap = new TreeMap<>(String::compareTo);// 升序
        if (!TextUtils.isEmpty(url)) {
            String[] urlParts = url.split("\\?");
            // Only a URL with exactly one "?" is parsed; no "?" or several give an empty map.
            if (urlParts != null && urlParts.length == 2) {
                String query = urlParts[1];
                String[] params = query.split("&");
                for (String param : params) {
                    // "a=1" gives [a, 1]; "a" and "a=" both give [a] because split drops trailing
                    // empties, so they map to ""; "a=b=c" has three parts and is skipped.
                    String[] p = param.split("=");
                    if (p.length == 2) {
                        paramsMap.put(p[0], p[1]);
                    } else if (p.length == 1) {
                        paramsMap.put(p[0], "");
                    }
                }
            }

        }
        return paramsMap;
    }

    /**
     * 对URL及其参数进行签名
     *
     * @param url          URL地址
     * @param params       参数列表
     * @param secureKey    密钥
     * @param timeStampStr 时间戳
     * @return 返回签名后的字符串
     */
    public static String getSign(String url, Map<String, String> params, String secureKey, String timeStampStr) {
        String sign = "";
        Map<String, String> kvMaps = SignUtils.url2Map(url);
        if (params != null) {
            // Explicit parameters overwrite URL parameters with the same key.
            kvMaps.putAll(params);
        }

        if (timeStampStr != null) {
            // The timestamp always wins over any "t" from the URL or params.
            kvMaps.put("t", timeStampStr);
        }
        StringBuffer signatureSb = new StringBuffer();
        if (kvMaps.size() > 0) {
            Set set = kvMaps.entrySet();

            for (Object aSet : set) {
                Map.Entry entry = (Map.Entry) aSet;
                // Pairs are joined without separators, e.g. {a=1, t=9} with key K hashes
                // "a=1t=9K".
                signatureSb.append(entry.getKey() + "=" + entry.getValue());
            }
        }
        signatureSb.append(secureKey);
        try {
            sign = MD5Utils.getMD5String(signatureSb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed hash leaves the empty string, which is returned as is.
        return sign.length() > 7 ? sign.substring(0, 7) : sign;
    }

    /**
     * 对URL及其参数进行签名
     *
     * @param signKey      密钥
     * @param url          URL地址
     * @param paramMap     参数列表
     * @param timeStampStr 时间戳
     * @return 返回签名后的字符串
     */
    public static String getSign(String signKey, String url, Map<String, String> paramMap, String timeStampStr) {
        return getSign(url, paramMap, signKey, timeStampStr);
    }
}
