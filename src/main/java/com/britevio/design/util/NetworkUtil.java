package com.britevio.design.util;

import okhttp3.HttpUrl;

/**
 * Where the app's server lives. The base URL is a setting: the system property
 * {@value #BASE_URL_PROPERTY} overrides the default, so a run or a test can point the app at
 * another server.
 */
public class NetworkUtil {

    public static final String BASE_URL_PROPERTY = "britevio.baseUrl";

    private static final String DEFAULT_BASE_URL = "https://api.example.com/";

    private NetworkUtil() {
    }

    /**
     * Always ends with a slash, since the ApiInterface paths are relative to it.
     */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Scheme, host and port of the base URL, e.g. "https://api.example.com".
     */
    public static String getHost() {
        HttpUrl url = HttpUrl.get(getBaseUrl());
        String host = url.scheme() + "://" + url.host();
        if (url.port() != HttpUrl.defaultPort(url.scheme())) {
            host += ":" + url.port();
        }
        return host;
    }
}
