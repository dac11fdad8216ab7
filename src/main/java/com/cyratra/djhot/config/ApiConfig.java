/*
 * Static, reassignable strings holding a server base URL, a site name and three request paths.
 */
package com.cyratra.djhot.config;

public class ApiConfig {
    public static String baseUrl = "http://api.songhub.example";
    public static String siteName = "songhub";
    public static String listPath = "/djhot";
    public static String djhotPath = "/djhot";
    public static String submitPath = "/submit";
}
