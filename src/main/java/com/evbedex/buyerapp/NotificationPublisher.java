/*
 * Builds and posts a notification for an incoming broadcast, taking the link, text, id and
 * optional image addresses from the intent extras. With no image address it posts the notification
 * at once. Otherwise fetchBitmap downloads the image on a new thread, and its callback adds the
 * image to the shared builder and posts the notification after onReceive has returned.
 */
package com.evbedex.buyerapp;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class NotificationPublisher extends BroadcastReceiver {

  public void onReceive(final Context context, Intent intent) {
    String url = intent.getExtras().getString("url");

    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
    // Without a url extra, tapping falls back to a fixed default page instead of a null Uri.
    viewIntent.setData(Uri.parse(url != null ? url : "https://www.shop.example"));
    // Request code 0 with FLAG_UPDATE_CURRENT lets intents with equal action and data share one
    // PendingIntent, which is updated in place.
    PendingIntent pendingIntent = PendingIntent.getActivity(
      context,
      0,
      viewIntent,
      PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
    );


    String message = intent.getExtras().getString("message");
    intent.getExtras().getString("title");
    // getInt yields 0 when the extra is absent, so notifications posted without an id replace one
    // another.
    int notificationId = intent.getExtras().getInt("notificationId");
    String bigIconUrl = intent.getExtras().getString("bigIconUrl");
    String imageUrl = intent.getExtras().getString("imageUrl");

    final androidx.core.app.NotificationCompat.Builder notification = new NotificationCompat.Builder(context, "CHANNEL")
      .setContentIntent(pendingIntent)
      .setSmallIcon(R.drawable.ic_push_notification)
      .setContentTitle(intent.getStringExtra("title"))
      .setContentText(intent.getStringExtra("message"))
      .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
      .setPriority(NotificationCompat.PRIORITY_HIGH)
      .setDefaults(NotificationCompat.DEFAULT_ALL)
      .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.large_notification_icon))
      .setAutoCancel(true);

    // bigIconUrl takes precedence over imageUrl: with both set, only the large icon is fetched and
    // no big picture is shown.
    if (bigIconUrl != null && !bigIconUrl.isEmpty()) {
      // The notification is posted from the download thread only after the fetch. If the fetch
      // throws, it is posted without the image.
      fetchBitmap(bigIconUrl, bitmap -> {
        notification.setLargeIcon(bitmap);
        NotificationManager mNotificationManager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(notificationId, notification.build());
      });
    } else if (imageUrl != null && !imageUrl.isEmpty()) {
      fetchBitmap(imageUrl, bitmap -> {
        notification.setLargeIcon(bitmap);
        // Replaces the BigTextStyle set above, so the expanded view shows the image instead of the
        // full message.
        notification.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
        NotificationManager mNotificationManager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(notificationId, notification.build());
      });
    } else {
      NotificationManager mNotificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      mNotificationManager.notify(notificationId, notification.build());
    }
  }

  private void fetchBitmap(String urlPath, BitmapCallback callback) {
    // Network access is not allowed on the main thread, so the download and the callback both run
    // on this new thread.
    new Thread(() -> {
      HttpsURLConnection connection = null;
      try {
        URL url = new URL(urlPath);
        // A non-HTTPS address yields a plain HttpURLConnection, and the failed cast is caught
        // below like an I/O error.
        connection = (HttpsURLConnection) url.openConnection();
        connection.setDoInput(true);
        connection.connect();
        Bitmap bitmap;
        try (InputStream in = connection.getInputStream()) {
          // decodeStream returns null for bytes it cannot decode, so the callback may receive null
          // even when no exception is thrown.
          bitmap = BitmapFactory.decodeStream(in);
        }
        callback.onBitmapLoaded(bitmap);
      } catch (IOException | ClassCastException e) {
        Log.e("NotificationPublisher", "Error fetching bitmap", e);
        callback.onBitmapLoaded(null);
      } finally {
        if (connection != null) {
          connection.disconnect();
        }
      }
    }).start();
  }
}
