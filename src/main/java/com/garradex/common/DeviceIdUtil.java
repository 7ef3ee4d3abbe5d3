/*
 * Returns a device identifier string, preferring the platform ANDROID_ID and falling back to a
 * generated id kept through PrefsHelper.
 */
package com.garradex.common;

import android.content.Context;
import android.provider.Settings;

import com.garradex.config.PrefsHelper;

import java.util.UUID;

public class DeviceIdUtil {
    private static final String KEY_DEVICE_ID = "deviceId";

    /**
     * ANDROID_ID, or else a random UUID made once and kept in prefs. A null context gives "".
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty ANDROID_ID counts as missing, just as null does.
        if (id != null && !id.isEmpty()) {
            return id;
        }
        // The default must be non-null, because the next line calls isEmpty on the result.
        id = PrefsHelper.getString(context, KEY_DEVICE_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            PrefsHelper.putString(context, KEY_DEVICE_ID, id);
        }
        return id;
    }
}
