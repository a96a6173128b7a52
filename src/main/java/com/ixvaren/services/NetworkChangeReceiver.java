/*
 * Handles connectivity broadcasts and forwards the connection state to a
 * ConnectivityReceiverListener. onReceive first computes isConnected, which counts Wi-Fi or
 * cellular only, and passes it to the listener. For CONNECTIVITY_CHANGE actions it then passes a
 * second value from ConnectionStateMonitor, which also accepts Ethernet and Bluetooth. A receiver
 * built without a listener only logs.
 */
package com.ixvaren.services;

import static android.net.NetworkCapabilities.TRANSPORT_CELLULAR;
import static android.net.NetworkCapabilities.TRANSPORT_WIFI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Log;

public class NetworkChangeReceiver extends BroadcastReceiver
{

    static String networkStatus = "network_status"  ;

    ConnectivityReceiverListener connectivityReceiverListener;

    /**
     * With this constructor the listener stays null, so onReceive notifies nobody.
     */
    public NetworkChangeReceiver()
    {}

    public NetworkChangeReceiver(ConnectivityReceiverListener connectivityReceiverListener)
    {

        this.connectivityReceiverListener = connectivityReceiverListener;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.d("onNetworkConnection" , " onReceive > called");


        // Checking internet  connection
        boolean isConnected = isConnected(context);


        if (connectivityReceiverListener != null)
        {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);

            // The two notifications can disagree. On an Ethernet-only network, the first call
            // passes false and the second passes true.
            int status = ConnectionStateMonitor.getConnectivityStatus(context);

            Log.e("Sulod sa network reciever", "Sulod sa network reciever");

            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                // Only for CONNECTIVITY_CHANGE broadcasts is the listener called a second time,
                // with true when getConnectivityStatus reports a usable network.
                connectivityReceiverListener.onNetworkConnectionChanged(status != ConnectionStateMonitor.NETWORK_STATUS_NOT_CONNECTED);
            }

               }
    }


    public interface ConnectivityReceiverListener
    {
        void onNetworkConnectionChanged(boolean isConnected);
    }


    public static boolean isConnected(Context context)
    {
        ConnectivityManager connectivityManager =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);



        // When there is no ConnectivityManager, the method returns false instead of throwing.
        if (connectivityManager != null)
        {
            NetworkCapabilities capabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());

            // Null capabilities, or a network with neither Wi-Fi nor cellular transport, give
            // false.
            if (capabilities != null)
            {
                return  capabilities.hasTransport(TRANSPORT_WIFI)
                        || capabilities.hasTransport(TRANSPORT_CELLULAR);
            }
        }
        return false;
    }
}
