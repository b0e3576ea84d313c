/*
 * Turns Firebase Cloud Messaging data payloads into a system notification and, when the messaging
 * token changes, sends the new token to the signed-in user's profile. onMessageReceived reads
 * plain string fields from the payload, maps the action code to display text, and passes
 * everything to showNotification. showNotification first sets up a notification channel, then
 * loads the sender's avatar synchronously through Glide. It then posts one notification that opens
 * MainActivity with the status and comment ids. Both callbacks build a fresh SharedPrefs from this
 * service before reading it.
 */
package com.vallerel.urdushayari.editor.social.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.repositories.Repository;
import com.vallerel.urdushayari.editor.social.utils.AppConstants;
import com.vallerel.urdushayari.editor.social.ui.activities.MainActivity;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;
import com.vallerel.urdushayari.editor.social.utils.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ExecutionException;

public class FcmListenerService extends FirebaseMessagingService {

    /**
     * Reassigned on every callback rather than kept from a previous one, so it always reflects the
     * current stored preferences.
     */
    SharedPrefs prefs;

    public FcmListenerService() {

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Utility.logCat("msg > " + data.toString());

        prefs = new SharedPrefs(this);

        // Each missing key falls back to an empty string or 0. A present but non-numeric id makes
        // Integer.parseInt throw NumberFormatException, and no notification is shown.
        String action = data.get("action") == null ? "" : data.get("action").toString();
        String senderName = data.get("sender") == null ? "" : data.get("sender").toString();
        String ProfileImage = data.get("profileImage") == null ? "" : data.get("profileImage").toString();
        int senderId = data.get("senderId") == null ? 0 : Integer.parseInt(data.get("senderId").toString());
        int commentId = data.get("commentId") == null ? 0 : Integer.parseInt(data.get("commentId").toString());
        int statusId = data.get("statusId") == null ? 0 : Integer.parseInt(data.get("statusId").toString());

        // Only "like" and "comment" get display text. Any other code, including a missing one,
        // leaves the message empty, but the notification is still posted with the sender name as
        // title.
        switch (action) {
            case "like":
                action = "Liked your post";
                break;
            case "comment":
                action = "commented on your post";
                break;
            default:
                action = "";
                break;
        }

        showNotification(senderName, action, ProfileImage, commentId, statusId);

    }


    void showNotification(String title, String message, String imageLink, int commentId, int statusId) {

        // Always "bundle_notification_100", so every notification from this service joins the same
        // group.
        String GROUP_KEY_NOTIFICATION = "bundle_notification_" + 100;
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("status_id", statusId);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("user_name", title);

        // A fixed request code with FLAG_UPDATE_CURRENT means all notifications share one
        // PendingIntent. Its status_id, comment_id and user_name extras are overwritten by
        // whichever notification was built last.
        int requestID = 0;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 onward. The channel created depends on how many channels
        // the app already has: more than two creates "bundle_channel_id", otherwise "channel_id".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            if (notificationManager.getNotificationChannels().size() > 2) {
                NotificationChannel bundleChannel = new NotificationChannel("bundle_channel_id", "bundle_channel_name",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(bundleChannel);
            } else {
                NotificationChannel channel = new NotificationChannel("channel_id", "channel_name", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
        }

        Bitmap imageBitmap = null;
        if (imageLink != null && !imageLink.isEmpty()) {
            // futureTarget.get() blocks until Glide has downloaded and decoded the image. If the
            // load fails or is interrupted, imageBitmap stays null and the notification is posted
            // without a large icon.
            try {
                FutureTarget<Bitmap> futureTarget = Glide.with(this).asBitmap()
                        .load(AppConstants.USER_IMAGE + imageLink).submit();
                imageBitmap = futureTarget.get();

                Glide.with(this).clear(futureTarget);
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
        }


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel_id");

        notificationBuilder
                .setTicker(title)
                .setGroup(GROUP_KEY_NOTIFICATION)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        if (imageBitmap != null)
            notificationBuilder.setLargeIcon(imageBitmap);

        notificationBuilder.setContentIntent(pendingIntent);
        if (notificationManager != null) {
            // A constant id makes each new notification replace the previous one instead of
            // stacking.
            notificationManager.notify(99 /* ID of notification */, notificationBuilder.build());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        prefs = new SharedPrefs(this);
        // The token is sent only when a user id above 0 is stored. Otherwise nothing is sent from
        // here.
        if (prefs.getUserId() > 0) {
            Repository repository = new Repository();

            JsonObject profileObject = new JsonObject();
            profileObject.addProperty("fcmId", token);
            repository.updatedUserProfileLiveData(prefs.getUserId(), profileObject);
        }

    }

}
