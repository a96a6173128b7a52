/*
 * Stores refreshed FCM tokens and turns each incoming data message into a system notification that
 * opens MainActivity. onMessageReceived reads a counter from SharedPreferenceClass to use as the
 * notification id. sendNotification then builds the tap intent from the message's url key and
 * creates the high-importance channel on Android O and later. It shows the notification either at
 * once or after Glide loads the image key from WebApi.IMAGE_LOCATION. showNoImageNotification
 * builds it from the title and message keys, adding a big picture when it is given a bitmap.
 */
package com.ixvaren.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvaren.MainActivity;
import com.ixvaren.utility.CommonMthods;
import com.ixvaren.utility.SharedPreferenceClass;
import com.ixvaren.utility.WebApi;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    String tag = this.getClass().getName();
    SharedPreferenceClass cookies;
    String myChannel = "my_channel";
    /**
     * Holds the value read from preferences for each message and becomes that message's
     * notification id. A repeated id replaces the earlier notification that has the same id.
     */
    int notificationCount = 0;
    CommonMthods cMethods = new CommonMthods();

    @Override
    public void onNewToken(String s) {
        Log.e("Refreshed TOKEN=>", s);
        cookies = new SharedPreferenceClass(getApplicationContext());
        cookies.saveFcmToken(s);
        super.onNewToken(s);
    }

    /* Receive FCM Message */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        cookies = new SharedPreferenceClass(getApplicationContext());
        // The count is read before the save below, so this message uses the value stored before 1
        // is written.
        notificationCount = cookies.retriveNotificationCount();
        cookies.saveNotificationCount(1);

        // Only the data payload is used. The title or body of a notification payload is not read
        // here.
        sendNotification(remoteMessage.getData());
    }

    private void sendNotification(Map<String, String> messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("notif", "Notification");

        // The data map itself becomes the JSON object below.
        String fcmMessage = messageBody.toString();
        Log.d(tag, "sendNotification messageBody fcmMessage: " + messageBody);
        Log.d(tag, "sendNotification fcmMessage: " + fcmMessage);
        if (fcmMessage == null || fcmMessage.length() <= 0)
            return;
        try {
            // Each map entry becomes a string member, so optString returns the value, or "" when a
            // key is absent.
            JSONObject jObject = new JSONObject(messageBody);
            if (jObject.length() == 0)
                return;

            // A missing image key gives "", which the length check below treats as no image.
            String imageUrl = jObject.optString("image");
            // The whole URL, with its scheme, as MainActivity expects it.
            intent.putExtra("notification_url", jObject.optString("url").trim());
            // If MainActivity is already in the task, the activities above it are removed so the
            // tap lands on it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // This message's id: a later message changes notificationCount while the image loads.
            final int notificationId = notificationCount;
            // The request code is the notification id, so each notification keeps its own url.
            // FLAG_ONE_SHOT lets this tap intent be sent only once; FLAG_IMMUTABLE keeps its extras.
            final PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);


            final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = "my_channel";
                String description = "This is my channel";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                // Creating a channel that already exists under this id does not change its sound,
                // light or vibration settings, so later edits here only reach new installs or a
                // new channel id.
                final NotificationChannel mChannel = new NotificationChannel(myChannel, name, importance);
                mChannel.setDescription(description);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.enableVibration(true);
                // Values alternate between off and on durations in milliseconds, starting with a
                // 100 ms wait.
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                mChannel.setShowBadge(false);
                notificationManager.createNotificationChannel(mChannel);
            }
            final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Only a value longer than five characters counts as an image path. For example,
            // "a.png" has 5 characters and is skipped, while "ab.png" is loaded.
            if (imageUrl.length() > 5) {
                Glide.with(this)
                        .asBitmap()
                        .load(WebApi.IMAGE_LOCATION + imageUrl)
                        .listener(new RequestListener<Bitmap>() {


                            // Both callbacks return false, so Glide still delivers the result to
                            // its target. The notification is shown either way, with the bitmap or
                            // without it.
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                showNoImageNotification(notificationManager, pendingIntent, defaultSoundUri, jObject, resource, notificationId);
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                showNoImageNotification(notificationManager, pendingIntent, defaultSoundUri, jObject, null, notificationId);
                                return false;
                            }

                        })
                        .submit();
            } else {
                showNoImageNotification(notificationManager, pendingIntent, defaultSoundUri, jObject, null, notificationId);
            }
        } catch (RuntimeException e) {
            // Runtime failures while building the intent, the channel or the request end here, and
            // no notification is shown.
            e.printStackTrace();
            cMethods.cmShowLog("tag", cMethods.getCatchErrorLogText());
        }
    }


    void showNoImageNotification(NotificationManager notificationManager, PendingIntent pendingIntent, Uri defaultSoundUri, JSONObject jObject, Bitmap imageBitmap, int notificationId) {
        // Uses the channel created above on Android O and later. On older versions the channel id
        // is ignored.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, myChannel)
                .setSmallIcon(com.ixvaren.R.mipmap.ic_launcher)
                .setContentTitle(jObject.optString("title"))
                .setContentText(jObject.optString("message"))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        // A null bitmap, from a failed load or from no image, leaves a plain title-and-text
        // notification.
        if (imageBitmap != null) {
            // bigLargeIcon(null) hides the large icon while the notification is expanded, so the
            // picture is not shown twice.
            notificationBuilder
                    .setLargeIcon(imageBitmap)
                    .setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(imageBitmap)
                            .bigLargeIcon(null));
        }
        notificationManager.notify(notificationId, notificationBuilder.build());
    }
}
