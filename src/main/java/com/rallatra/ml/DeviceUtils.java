/*
 * Static helpers that identify the device. getDeviceId returns the eth0 MAC address on dt builds
 * (judged by the version literal's suffix) and the Android ID otherwise. getEchoSerial reads a
 * serial number through EchoSN and returns null on any failure. getMacAddresses collects interface
 * MAC addresses and pads the list to at least three entries.
 */
package com.rallatra.ml;

import android.content.Context;
import android.provider.Settings;

import com.echo.sn.EchoSN;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceUtils {

    public static String getDeviceId(Context c) {
        // dt builds use the eth0 MAC address; everything else falls back to the Android ID
        if ("1.66.ml".endsWith("dt")) {
            try {
                // If there is no eth0 interface, or it has no hardware address, the loop ends
                // without returning and control falls through to the Android ID below.
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface intf : interfaces) {
                    if (intf.getName().equals("eth0")) {
                        byte[] mac = intf.getHardwareAddress();
                        if (mac == null) {
                            continue;
                        }
                        StringBuilder buf = new StringBuilder();
                        for (byte aMac : mac) {
                            // Each byte becomes two uppercase hex digits and a colon, with
                            // negative bytes shown as unsigned. For example, bytes 0x0A and 0xFF
                            // give "0A:FF:", and the trailing colon is then removed to give
                            // "0A:FF".
                            buf.append(String.format("%02X:", aMac));
                        }
                        if (buf.length() > 0) {
                            buf.deleteCharAt(buf.length() - 1);
                        }
                        return buf.toString();
                    }
                }
            } catch (Exception ignored) {
                // Any exception, such as a SocketException while listing interfaces, falls back to
                // the Android ID.
                return Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        return Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getEchoSerial(Context c) {
        try {
            EchoSN echoSN = new EchoSN(c);
            return echoSN.getSerialNumber();
        } catch (Exception e) {
            return null;
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }

    public static ArrayList<String> getMacAddresses() {
        ArrayList<String> macAddresses = new ArrayList<>();
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                byte[] mac = intf.getHardwareAddress();
                if (mac == null) {
                    continue;
                }
                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    buf.append(String.format("%02X:", aMac));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                String address = buf.toString();
                // Skips any address with three zero bytes in a row; the colons keep the match
                // aligned to byte boundaries.
                if (address.contains("00:00:00")) {
                    continue;
                }
                // If an exception occurs part way through, the addresses gathered so far are kept
                // and the exception is dropped.
                macAddresses.add(address);
            }
        } catch (Exception ignored) {
        }
        // Pads with "na" up to three entries, so one address gives [address, "na", "na"]. A list
        // of three or more is left unchanged and can be longer than three.
        if (macAddresses.size() == 0) {
            macAddresses.add("na");
        }
        if (macAddresses.size() == 1) {
            macAddresses.add("na");
        }
        if (macAddresses.size() == 2) {
            macAddresses.add("na");
        }
        return macAddresses;
    }
}
