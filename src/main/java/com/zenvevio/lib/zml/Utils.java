/*
 * Hands device facts to the bridge pages: the device, model, manufacturer and SDK strings come
 * straight from ZmlUtils.INSTANCE, the id from DeviceUtils and the language from the JVM default
 * locale. Nothing is cached, so each call reads the value afresh.
 */
package com.zenvevio.lib.zml;

import android.content.Context;

import com.cyvozo.lib.basic.utils.DeviceUtils;

import java.util.Locale;

/**
 * Device facts the bridge hands to pages; the model strings are those of the zml kit.
 */
public class Utils {

    /**
     * Manufacturer, model and Android version, e.g. "Google Pixel7 Android14".
     */
    public static String getDevice() {
        return com.dorlario.zml.util.ZmlUtils.INSTANCE.getDevice();
    }

    /**
     * The model without any whitespace.
     */
    public static String getModel() {
        return com.dorlario.zml.util.ZmlUtils.INSTANCE.getModel();
    }

    public static String getManufacturer() {
        return com.dorlario.zml.util.ZmlUtils.INSTANCE.getManufacturer();
    }

    public static String getSDKVersionName() {
        return com.dorlario.zml.util.ZmlUtils.INSTANCE.getSDKVersionName();
    }

    /**
     * The app's stable id of this device.
     */
    public static String getDeviceUniqID(Context context) {
        return DeviceUtils.getDeviceID(context);
    }

    /**
     * The language of the default locale, e.g. "zh".
     */
    public static String getDeviceLanguage() {
        // The locale is read on each call, so a locale change while the app runs shows up in the
        // next call.
        return Locale.getDefault().getLanguage();
    }
}
