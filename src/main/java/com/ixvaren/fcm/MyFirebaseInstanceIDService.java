/*
 * Sends a push token to the WebApi.SAVE_DEVICE endpoint and records the outcome in
 * SharedPreferenceClass flags. Callers set pushType and then call sendRegistrationToServer, which
 * creates the preferences object that the request and its callbacks use. An in-progress flag stays
 * true from before the request until its answer or error arrives. The answer sets either the FCM
 * or the OneSignal saved status, depending on pushType.
 */
package com.ixvaren.fcm;

import android.content.Context;
import android.net.TrafficStats;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.ixvaren.utility.CommonMthods;
import com.ixvaren.utility.SharedPreferenceClass;
import com.ixvaren.utility.WebApi;

public class MyFirebaseInstanceIDService {
    String tag = this.getClass().getName();
    SharedPreferenceClass cookies;
    /**
     * Sent as the type parameter and compared with cMethods.getFcm() when the answer arrives. If
     * left empty, it is sent as an empty string, and the answer updates the OneSignal flag.
     */
    String pushType = "";
    CommonMthods cMethods = new CommonMthods();

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    /**
     * Creates cookies, which sendFcmTokenToServer reads, then sends the token to the admin panel.
     */
    public void sendRegistrationToServer(String token, Context context) {
        Log.d(tag, "sendRegistrationToServer token =>" + token);
        cookies = new SharedPreferenceClass(context);
        sendFcmTokenToServer(token);
    }

    /* Save FCM token to server */
    private void sendFcmTokenToServer(String token) {
        Log.d(tag, "sendFcmTokenToServer token " + token);
        Log.i(tag, "responseHandling -  updatingFcmTokenAPiStatus - to true as api is called now ");
        Log.i(tag, "fcm status is not updated to server run api again - \n and no other api is called for fcm");
        // The in-progress flag is set to true before the request, and reset to false when the
        // answer or the error arrives.
        cookies.updatingTokenAPiStatus(true);
        // Tags the sockets opened on this thread with the thread id, for Android's network usage
        // accounting.
        TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());

        // device_id is the token argument: the FCM or the OneSignal token, as pushType says.
        AndroidNetworking.post(WebApi.SAVE_DEVICE)

                .addBodyParameter("unique_id", cookies.retreiveUniqueId())
                .addBodyParameter("type", pushType)
                .addBodyParameter("device_id", token)
                .addBodyParameter("phone", "")
                .addBodyParameter("user_id", "")
                .setTag(tag)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        cMethods.cmShowLog(tag, "toekn response : " + response);
                        // responseHandling runs before the in-progress flag is cleared, so the
                        // saved status is already written by the time the flag reads false.
                        responseHandling(response, pushType);
                        cookies.updatingTokenAPiStatus(false);
                    }


                    @Override
                    public void onError(ANError error) {
                        // An error marks both token types as unsaved, whatever pushType was.
                        cookies.updatStatusFcmToken(false);
                        cookies.updatStatusOneSignalToken(false);
                        cookies.updatingTokenAPiStatus(false);
                        cMethods.cmShowLog(tag, "error on fcm api : " + error.getErrorDetail());
                        Log.i(tag, "responseHandling -  error occurred while json - saving status false");
                        Log.i(tag, "responseHandling -  updatingFcmTokenAPiStatus - to false as api is over now ");
                    }
                });
    }

    private void responseHandling(String response, String pushType) {
        // Only an exact match, ignoring case, counts. "Saved" gives true; "saved " with a trailing
        // space, or any error text, gives false.
        boolean status = (response.equalsIgnoreCase("saved"));
        if (pushType.equalsIgnoreCase(cMethods.getFcm())) {
            cookies.updatStatusFcmToken(status);
        } else {
            // Any type other than the FCM one, including an empty string, lands here.
            cookies.updatStatusOneSignalToken(status);
        }
    }
}
