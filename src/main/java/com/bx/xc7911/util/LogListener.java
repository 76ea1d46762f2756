/*
 * Implemented by the screen and by RequestHelper, which relays both callbacks to it.
 */
package com.bx.xc7911.util;

/**
 * Receives the log lines and the responses of requests.
 */
public interface LogListener {
    void onLogDebug(int level, String tag, String message);

    void onResponse(String response, String requestType);
}
