/*
 * Answers questions about the device's current connection through the system's connectivity and
 * telephony services. Whether there is a usable connection comes from the active network's
 * NetworkInfo. The transport type comes from the active network's capabilities. The operator name
 * and country come from the telephony service, and the IPv4 address is read by walking the network
 * interfaces. Each method looks its service up anew on each call, and no state is kept between
 * calls.
 */
package com.pelridor.xchat_framework.util.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * State of the device's network connection.
 */
public class NetworkUtils {

    /**
     * False when there is no connectivity service or no active network, since both lead to a null
     * NetworkInfo.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Connected and able to carry traffic; the app context is used when context is null.
     */
    public static boolean isNetworkStrictlyAvailable(Context context) {
        // Only this method falls back to the app context; the other methods read the context they
        // are given.
        NetworkInfo info = activeNetworkInfo(context != null ? context : BasicConfig.INSTANCE.getAppContext());
        // Beyond being connected, the network must also report itself as available.
        return info != null && info.isConnected() && info.isAvailable();
    }

    public static boolean isNetworkStrictlyAvailable() {
        return isNetworkStrictlyAvailable(null);
    }

    /**
     * "wifi", "mobile", "ethernet", "other", or "none".
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = connectivity(context);
        // With no connectivity service or no capabilities for the active network, the result is
        // "none".
        NetworkCapabilities caps = manager != null ? manager.getNetworkCapabilities(manager.getActiveNetwork()) : null;
        if (caps == null) {
            return "none";
        }
        // The checks run in a fixed order, so a network with several transports gets the first
        // match: wifi before mobile before ethernet.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "mobile";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        }
        // Any transport not checked above.
        return "other";
    }

    /**
     * Name of the mobile network operator, "" when unknown.
     */
    public static String getOperator(Context context) {
        // Without a telephony service the result is the empty string, not null.
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = telephony != null ? telephony.getNetworkOperatorName() : null;
        return name != null ? name : "";
    }

    /**
     * Country code (ISO 3166) of the mobile network, "" when unknown.
     */
    public static String getNetworkCountryIso(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = telephony != null ? telephony.getNetworkCountryIso() : null;
        return iso != null ? iso : "";
    }

    /**
     * The device's first non-loopback IPv4 address, null when there is none.
     */
    public static String getIPAddress(Context context) {
        try {
            // Every interface and each of its addresses is visited in enumeration order, and the
            // first match returns at once. On a device with several active interfaces, that order
            // decides which address is returned.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 and loopback addresses are skipped, so a device with only IPv6
                    // addresses gets null.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing the interfaces gives null, the same as finding no address.
            return null;
        }
        return null;
    }

    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Shared by both availability checks; null stands for "no connection" to its callers.
     */
    private static NetworkInfo activeNetworkInfo(Context context) {
        ConnectivityManager manager = connectivity(context);
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }
}
