package com.elnodor.image.nten.util;

/**
 * The app server's base address (ends with "/"): the system property "app.server.url", by default
 * the address the app names. Runs and tests point it at the local stand-in server.
 */
public class ServerConfig {

    public static String getBaseUrl() {
        return System.getProperty("app.server.url", "http://203.0.113.10/");
    }
}
