/*
 * Stand-in for the Umeng SDK's device info helper
 * (com.umeng.commonsdk.statistics.common.DeviceConfig); the real SDK is served but does not start
 * on the JVM (see com.umeng.commonsdk.UMConfigure).
 * getDeviceIdForGeneral(context) reads the device's Settings.Secure.ANDROID_ID;
 * getMac(context) reads the hardware address of the "wlan0" network interface as
 * aa:bb:cc:dd:ee:ff. Either is null when it cannot be read. Each logs, under the tag "Umeng":
 * "getDeviceIdForGeneral <value>" / "getMac <value>".
 */
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.net.NetworkInterface;

public class DeviceConfig {

    public static String getDeviceIdForGeneral(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("Umeng", "getDeviceIdForGeneral " + id);
        return id;
    }

    public static String getMac(Context context) {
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
            Log.w("Umeng", "getMac failed: " + e);
        }
        Log.i("Umeng", "getMac " + mac);
        return mac;
    }
}
