/*
 * Server addresses. host is set at start from the api_host setting.
 */
package net.duohuo.magappx;

public class API {

    public static String host;

    public static String fixUrl(String path) {
        return host + path;
    }
}
