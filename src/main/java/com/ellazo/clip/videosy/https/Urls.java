/*
 * Mutable static settings: the base URL, and OS_TYPE, which is sent as rtype and hashed into
 * tokens.
 */
package com.ellazo.clip.videosy.https;

public class Urls {
    public static String API_BASE_OFF_URL = "https://api.recipe.example";
    public static int OS_TYPE = 0;
}
