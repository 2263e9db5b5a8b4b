/*
 * Stand-in for the Umeng SDK's device info helper (com.c.b.f.a.b), which no registry here serves.
 * u(context) reads the device's Settings.Secure.ANDROID_ID; n(context) reads the hardware address
 * of the "wlan0" network interface as aa:bb:cc:dd:ee:ff. Either is null when it cannot be read.
 * Each logs, under the tag "Umeng": "u <value>" / "n <value>".
 */
package com.c.b.f.a;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.net.NetworkInterface;

public class b {

    public static String u(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("Umeng", "u " + id);
        return id;
    }

    public static String n(Context context) {
        String mac = null;
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address != null) {
                StringBuilder sb = new StringBuilder();
                for (byte part : address) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02x", part & 0xff));
                }
                mac = sb.toString();
            }
        } catch (Exception e) {
            Log.w("Umeng", "n failed: " + e);
        }
        Log.i("Umeng", "n " + mac);
        return mac;
    }
}
