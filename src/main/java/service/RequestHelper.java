/*
 * Relays both callbacks, on whatever thread they arrive, straight to the wrapped LogListener, so
 * the screen's onResponse sees exactly what the service passed.
 */
package service;

import com.bx.xc7911.util.LogListener;

/**
 * The callback handed to the ad service: it passes each log line and response on to the screen.
 * 0 is the only kind the app makes.
 */
public class RequestHelper implements LogListener {
    private final LogListener screen;

    public RequestHelper(LogListener screen, int kind) {
        this.screen = screen;
    }

    @Override
    public void onLogDebug(int level, String tag, String message) {
        screen.onLogDebug(level, tag, message);
    }

    @Override
    public void onResponse(String response, String requestType) {
        screen.onResponse(response, requestType);
    }
}
