/*
 * Both directions are delegated to Tools; the UTC variant differs only by passing true to
 * Tools.format.
 */
package com.ixdator.vaccine.utils;

/**
 * 时间与字符串互转；本地时区，UTC 版本用于把时长显示成时钟（如 3723000 毫秒为 01:02:03）
 */
public class TimeUtil {

    public static String convertMillisToData(long millis, String pattern) {
        return Tools.format(millis, pattern);
    }

    public static String convertMillisToDataUTC(long millis, String pattern) {
        return Tools.format(millis, pattern, true);
    }

    /**
     * 按本地时区解析；解析失败返回 0。不含字母的格式只匹配原文，得到本地时区的 1970-01-01 00:00:00
     */
    public static long convertToMills(String date, String pattern) {
        return Tools.parseToLong(date, pattern);
    }
}
