/*
 * React Native module that lets JavaScript schedule and cancel local notifications through the
 * system AlarmManager. Scheduling sends a broadcast Intent to NotificationPublisher carrying the
 * id, message, title and a fixed cart deep link. The Intent is wrapped in a PendingIntent keyed by
 * id and set as a wake-up alarm at the parsed time. Cancelling rebuilds an Intent for the same
 * component with the same id to find that PendingIntent.
 */
package com.evbedex.buyerapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CartNotificationManager extends ReactContextBaseJavaModule {
    public CartNotificationManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "CartNotificationManager";
    }

    @ReactMethod
    public void scheduleNotification(Integer id, String message, String timestamp, String title) {
        if (getReactApplicationContext() == null)
              return;
  
        try {
            Intent notificationIntent = new Intent(getReactApplicationContext(), NotificationPublisher.class);
            notificationIntent.putExtra("notificationId", id);
            notificationIntent.putExtra("message", message);
            notificationIntent.putExtra("title", title);
            notificationIntent.putExtra("url", "shopapp://www.shop.example/cart");
            // The timestamp is read in the device's default time zone. A parse failure, a null
            // timestamp or a null id (unboxed at getBroadcast) throws into the catch below, so
            // nothing is scheduled.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(timestamp);
            long futureInMillis = date.getTime();
            // FLAG_UPDATE_CURRENT makes a reschedule with the same id replace the stored extras,
            // and the alarm set below replaces the earlier one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getReactApplicationContext(), id, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            Calendar c = Calendar.getInstance();
            AlarmManager alarmManager = (AlarmManager) getReactApplicationContext().getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP wakes the device at that wall-clock time. A time already past fires at
            // once.
            alarmManager.set( AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }  

    @ReactMethod
    public void removeNotification(Integer id){
        if (getReactApplicationContext() == null)
              return;
        try {
          Intent notificationIntent = new Intent(getReactApplicationContext(), NotificationPublisher.class);
          // FLAG_NO_CREATE returns null when nothing is scheduled for this id, so cancelling never
          // creates a PendingIntent.
          PendingIntent pendingIntent = PendingIntent.getBroadcast(getReactApplicationContext(), id, notificationIntent, PendingIntent.FLAG_NO_CREATE);
          if (pendingIntent != null) {
              pendingIntent.cancel();
              AlarmManager alarmManager = (AlarmManager) getReactApplicationContext().getSystemService(Context.ALARM_SERVICE);
              alarmManager.cancel(pendingIntent);
          }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
  }
