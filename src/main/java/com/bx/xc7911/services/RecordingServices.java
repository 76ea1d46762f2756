/*
 * A started-only service: onBind returns null, so clients cannot bind to it and get no interface.
 */
package com.bx.xc7911.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The recording service that Methods.checkAndStartRecording starts and stops. It is started, not
 * bound.
 */
public class RecordingServices extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
