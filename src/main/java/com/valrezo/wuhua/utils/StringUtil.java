package com.valrezo.wuhua.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtil {

    // 按分隔符拆分
    public static List<String> getAllInSymbol(String s, String symbol) {
        // The symbol is taken literally, so "." splits "a.b" into [a, b]; trailing empty pieces
        // are dropped, and the returned list is mutable.
        return new ArrayList<>(Arrays.asList(s.split(Pattern.quote(symbol))));
    }

    // 前n个字符
    public static String getIndexInSymbol(String s, int n) {
        // Throws if n exceeds the string length.
        return s.substring(0, n);
    }

    // 最后一个分隔符之后的部分
    public static String getLastIndexInSymbol(String s, String symbol) {
        int index = s.lastIndexOf(symbol);
        return index < 0 ? s : s.substring(index + symbol.length());
    }

    // 按长度分段
    public static List<String> getStrList(String s, int length) {
        List<String> list = new ArrayList<>();
        // length must be positive: "abcdefg" with 3 gives [abc, def, g], and an empty string gives
        // an empty list.
        for (int i = 0; i < s.length(); i += length) {
            list.add(s.substring(i, Math.min(i + length, s.length())));
        }
        return list;
    }
}
