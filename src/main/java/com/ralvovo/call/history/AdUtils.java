package com.ralvovo.call.history;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check for the ads and the exit screen's page address.
 */
public class AdUtils {

    /**
     * The exit screen's page address, in the encrypted form that Fake_call_sms_act_custom.decrypt
     * reads. Its value is not part of these sources, so it stays empty.
     */
    public static String adsUrl = "";

    /**
     * True when a network is active and connected.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
