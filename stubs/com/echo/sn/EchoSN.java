/*
 * Stand-in for the Echo set-top boxes' serial number reader (com.echo.sn), which no registry serves.
 * A plain replacement written from DeviceUtils.getEchoSerial: it reads the device's own serial.
 */
package com.echo.sn;

import android.content.Context;
import android.os.Build;

public class EchoSN {

    public EchoSN(Context context) {
    }

    public String getSerialNumber() {
        return Build.SERIAL;
    }
}
