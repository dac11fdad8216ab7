/*
 * Wraps text in single quotes, turning each inner quote into &#39; null returns null.
 */
package com.cyratra.djhot.data;

public class SqlUtil {
    public static String quote(String text) {
        if (text == null) {
            return null;
        }
        return "'" + text.replaceAll("'", "&#39") + "'";
    }
}
