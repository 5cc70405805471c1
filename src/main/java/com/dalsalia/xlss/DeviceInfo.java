/*
 * Gathers device identifiers once per process: the Android ID, up to two IMEI values and a Wi-Fi
 * MAC address, exposed as public fields of a lazily created singleton. The constructor reads the
 * telephony data first. It then tries three MAC sources in turn, moving to the next only while the
 * result is null or equals DEFAULT_MAC_ADDRESS. Every lookup goes through
 * XLSSEventManager.getContext(), so that context must be available before instance() is first
 * called.
 */
package com.dalsalia.xlss;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceInfo {

    /**
     * Each MAC result is compared against this value to decide whether to try the next source.
     */
    public static final String DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00";
    /**
     * This is a field initializer, so it runs before the constructor body.
     */
    public String androidId = Settings.Secure.getString(XLSSEventManager.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    private static DeviceInfo instance;
    public String imei;
    public String imei2;
    public String mac;

    private DeviceInfo() {
        TelephonyManager tManager = (TelephonyManager) XLSSEventManager.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // From API 26 the two IMEI slots are read separately, while older versions fill both
        // fields with the same getDeviceId value. These calls sit outside any try block, so their
        // exceptions propagate out of instance().
        imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tManager.getImei(0) : tManager.getDeviceId();
        imei2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tManager.getImei(1) : tManager.getDeviceId();

        IMac mac = new WifiMac();
        this.mac = mac.macAddress();

        if (this.mac == null || DEFAULT_MAC_ADDRESS.equals(this.mac)) {
            mac = new FileMac();
            this.mac = mac.macAddress();
        }

        // Reached only when both earlier sources failed. The result here may still be null or the
        // placeholder, and it is kept as is.
        if (this.mac == null || DEFAULT_MAC_ADDRESS.equals(this.mac)) {
            mac = new HardwareMac();
            this.mac = mac.macAddress();
        }
    }

    /**
     * Double-checked locking creates the instance once, and later calls return the same object
     * without locking.
     */
    public static DeviceInfo instance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo();
                }
            }
        }

        return instance;
    }

    private interface IMac {
        String macAddress();
    }

    private static class WifiMac implements IMac {
        @Override
        public String macAddress() {
            try {
                WifiManager wifi = (WifiManager) XLSSEventManager.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // Any exception, including missing connection info or a missing MAC, is logged and
                // becomes a null result, so the caller moves on to the next source.
                return wifi.getConnectionInfo().getMacAddress().toUpperCase();
            } catch (Exception e) {
                e.printStackTrace();
                L.logError(EConstant.TAG, e.getMessage());
            }

            return null;
        }
    }

    private static class FileMac implements IMac {
        @Override
        public String macAddress() {
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
                // Returns the first line exactly as read, without the upper-casing that WifiMac
                // applies.
                return bufferedReader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
                L.logError(EConstant.TAG, e.getMessage());
            }

            return null;
        }
    }

    private static class HardwareMac implements IMac {
        @Override
        public String macAddress() {
            try {
                List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : all) {
                    // Only the interface named wlan0, in any letter case, is considered. If none
                    // exists, the loop ends and null is returned.
                    if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                        continue;
                    }

                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return null;
                    }

                    StringBuilder macBuilder = new StringBuilder();
                    for (byte b : macBytes) {
                        // %02X prints a byte as two upper-case unsigned hex digits, so bytes 0x0A
                        // and -1 give "0A:FF:" before the trailing colon is removed.
                        macBuilder.append(String.format("%02X:", b));
                    }

                    if (macBuilder.length() > 0) {
                        macBuilder.deleteCharAt(macBuilder.length() - 1);
                    }
                    return macBuilder.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
                L.logError(EConstant.TAG, e.getMessage());
            }

            return null;
        }
    }
}
