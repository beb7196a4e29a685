/*
 * Offers one static check that treats null and whitespace-only strings as empty.
 */
package com.zenbevan.youge.utils;

//空值判断
public class EmptyUtil {

    // null 或只有空白字符都算空
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
