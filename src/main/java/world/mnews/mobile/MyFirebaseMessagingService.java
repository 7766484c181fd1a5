package world.mnews.mobile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.messaging.FirebaseMessagingService;

import d.g0.h0;
import d.g0.i0;
import d.g0.u;

import f.d.d.d0.a1;
import f.d.d.d0.b1;

import java.util.Map;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {
   public static final MyFirebaseMessagingService.Companion companion = new MyFirebaseMessagingService.Companion();

   @Override
   public void q(b1 remoteMessage) {
      Log.d("MyFirebaseMsgService", "From: " + remoteMessage.h());
      Map<String, String> data = remoteMessage.g();
      String url;
      Integer urlLength;
      if (!data.isEmpty()) {
         Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.g());
         url = (String) remoteMessage.g().get("url");
         if (url != null) {
            urlLength = url.length();
         } else {
            urlLength = null;
         }

         if (urlLength != null && urlLength.intValue() > 5) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setFlags(268435456);
            this.startActivity(intent);
         }

         if (this.shouldRunShortTask()) {
            this.scheduleMyWorker();
         } else {
            this.handleShortLivedTask();
         }
      }

      a1 notification = remoteMessage.k();
      if (notification != null) {
         Log.d("MyFirebaseMsgService", "Message Notification Body: " + notification.a());
      }

   }

   @Override
   public void s(String token) {
      Log.d("MyFirebaseMsgService", "Refreshed token: " + token);
      this.sendRegistrationTokenToServer(token);
   }

   public final void handleShortLivedTask() {
      Log.d("MyFirebaseMsgService", "Short lived task is done.");
   }

   public final boolean shouldRunShortTask() {
      return true;
   }

   public final void scheduleMyWorker() {
      i0 workRequest = (new u.a(MyWorker.class)).b();
      u request = (u)workRequest;
      h0.h(this).a(request).a();
   }

   public final void sendRegistrationTokenToServer(String token) {
      Log.d("MyFirebaseMsgService", "sendRegistrationTokenToServer(" + token + ")");
   }

   public static final class MyWorker extends Worker {
      @Override
      public ListenableWorker.a doWork() {
         ListenableWorker.a result = ListenableWorker.a.c();
         return result;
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
