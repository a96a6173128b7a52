/*
 * Reports whether the device has an active network that uses Wi-Fi, cellular, Ethernet or
 * Bluetooth transport. isNetworkAvailable gives the answer as a boolean. getConnectivityStatus
 * wraps it and returns 1 or NETWORK_STATUS_NOT_CONNECTED (0).
 */
package com.ixvaren.services;

import static android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH;
import static android.net.NetworkCapabilities.TRANSPORT_CELLULAR;
import static android.net.NetworkCapabilities.TRANSPORT_ETHERNET;
import static android.net.NetworkCapabilities.TRANSPORT_WIFI;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class ConnectionStateMonitor
{

    /**
     * The constructor is package-private; the class is used through its static methods.
     */
    ConnectionStateMonitor()
    {}


    public static final int NETWORK_STATUS_NOT_CONNECTED = 0;


    public static int getConnectivityStatus(Context context)
    {

        int conn = NETWORK_STATUS_NOT_CONNECTED;

        if(isNetworkAvailable(context))
        {
            conn = 1;
        }

        else
        {
            conn      = NETWORK_STATUS_NOT_CONNECTED;
        }


        return conn;
    }



    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager connMgr = (ConnectivityManager)context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        Network network        = connMgr.getActiveNetwork();

        // With no active network the answer is false, and capabilities are never queried.
        if(network == null) return false;

        NetworkCapabilities networkCapabilities = connMgr.getNetworkCapabilities(network);



        // The answer is true only when capabilities exist and include at least one of the four
        // listed transports. Any other transport type gives false.
        return networkCapabilities != null &&

                (     networkCapabilities.hasTransport(TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(TRANSPORT_CELLULAR)
                        || networkCapabilities.hasTransport(TRANSPORT_ETHERNET)
                        || networkCapabilities.hasTransport(TRANSPORT_BLUETOOTH));
    }
}
