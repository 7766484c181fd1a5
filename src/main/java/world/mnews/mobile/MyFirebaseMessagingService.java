/*
 * Handles messages and token refreshes from Firebase Cloud Messaging. A data payload whose url
 * value is longer than five characters opens that address in whichever app handles ACTION_VIEW,
 * and every data message then enqueues a one-time MyWorker job. The notification part of a message
 * is only logged. Token refreshes are logged and passed to sendRegistrationTokenToServer, which
 * also only logs.
 */
package world.mnews.mobile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.messaging.FirebaseMessagingService;

import androidx.work.WorkManager;
import androidx.work.OneTimeWorkRequest;

import com.google.firebase.messaging.RemoteMessage.Notification;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {
   public static final MyFirebaseMessagingService.Companion companion = new MyFirebaseMessagingService.Companion();

   @Override
   public void onMessageReceived(RemoteMessage remoteMessage) {
      Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
      Map<String, String> data = remoteMessage.getData();
      String url;
      Integer urlLength;
      if (!data.isEmpty()) {
         Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
         url = remoteMessage.getData().get("url");
         if (url != null) {
            urlLength = url.length();
         } else {
            urlLength = null;
         }

         if (urlLength != null && urlLength.intValue() > 5) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
         }

         // shouldRunShortTask returns true, so every message with data takes the worker branch.
         if (this.shouldRunShortTask()) {
            this.scheduleMyWorker();
         } else {
            this.handleShortLivedTask();
         }
      }

      Notification notification = remoteMessage.getNotification();
      if (notification != null) {
         Log.d("MyFirebaseMsgService", "Message Notification Body: " + notification.getBody());
      }

   }

   @Override
   public void onNewToken(String token) {
      Log.d("MyFirebaseMsgService", "Refreshed token: " + token);
      this.sendRegistrationTokenToServer(token);
   }

   public final void handleShortLivedTask() {
      Log.d("MyFirebaseMsgService", "Short lived task is done.");
   }

   public final boolean shouldRunShortTask() {
      return true;
   }

   /**
    * Enqueues one MyWorker run, with no constraints or input data, through this process's
    * WorkManager instance.
    */
   public final void scheduleMyWorker() {
      OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MyWorker.class).build();
      WorkManager.getInstance(this).beginWith(request).enqueue();
   }

   public final void sendRegistrationTokenToServer(String token) {
      Log.d("MyFirebaseMsgService", "sendRegistrationTokenToServer(" + token + ")");
   }

   /**
    * The worker body does no work and reports success at once.
    */
   public static final class MyWorker extends Worker {
      @Override
      public ListenableWorker.Result doWork() {
         return ListenableWorker.Result.success();
      }

      public MyWorker(Context appContext, WorkerParameters workerParams) {
         super(appContext, workerParams);
      }
   }

   public static final class Companion {
      public Companion() {
      }
   }
}
