package com.appsee;

/**
 * Stand-in for the Appsee session-recording analytics SDK: there is no analytics service here, so
 * start records nothing.
 */
public class Appsee {

    public static void start() {
    }
}
