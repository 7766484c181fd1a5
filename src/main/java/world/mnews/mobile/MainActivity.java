/*
 * Hosts the app's fragment screens. It injects its dependencies, starts a NavigationStack with the
 * home fragment, and switches screens from navigation menu items and from menu events received
 * while resumed; back presses also go through that stack. At start it subscribes to messaging
 * topics, requests notification permission on newer platforms, and opens ChipsActivity when the
 * onboarding store says chips are not enabled. It also replays a news link that
 * NotificationServiceExtension saved in the MyPrefs preferences while the app was in the
 * background.
 */
package world.mnews.mobile;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import com.google.firebase.messaging.FirebaseMessaging;
import com.wtoday.news.R;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.onesignal.OneSignal;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.core.util.EventSubjects;
import app.core.util.NavigationStack;
import app.core.util.PreferencesStore;
import app.core.util.RxSubscriptions;

import world.mnews.mobile.chips.ChipsActivity;
import world.mnews.mobile.detail.DetailActivity;
import world.mnews.mobile.feed.NewsFeedFragment;
import world.mnews.mobile.feed_p.ElmeNixFragment;
import world.mnews.mobile.home.HomeFragment;
import world.mnews.mobile.settings.SettingsFragment;

public class MainActivity extends BaseActivity {
    public static final String TAG = MainActivity.class.getName();

    /**
     * This class never assigns it; onResume adds the menu subscription to it and onPause passes it
     * to RxSubscriptions.unsubscribe.
     */
    public CompositeDisposable disposables;

    /**
     * Read in onCreate to decide whether ChipsActivity is started; like disposables, this class
     * never assigns it.
     */
    public PreferencesStore onboardingStore;
    /**
     * The private MyPrefs file, which NotificationServiceExtension also writes pending deep links
     * to. It is assigned in onCreate before openDetailFromPush, which writes to it too.
     */
    public SharedPreferences prefs;
    public boolean deepLinkHandled = false;  // Flag to track if a deep link has been handled
    public PendingIntent pendingIntent;
    /**
     * Incremented for each PendingIntent so every one gets its own request code, e.g. 0 then 1.
     * With a shared code, FLAG_UPDATE_CURRENT would rewrite the earlier intent's extras, because
     * intents differing only in extras count as equal.
     */
    public int pendingIntentCounter = 0;

    /**
     * Bridge from the EventSubjects menu stream subscribed in onResume to the same handler used
     * for direct menu selections.
     */
    private void onNavigationItemClick(MenuItem menuItem) {
        onNavigationItemSelected(menuItem);
    }


    /**
     * Every item first resets EventSubjects, then replaces the content of mainWrapper. Choosing
     * video news while an ElmeNixFragment is already current scrolls it to the top instead of
     * pushing another instance. Unknown ids change nothing, and false is returned in every case.
     */
    @Override
    public boolean onNavigationItemSelected(@org.jetbrains.annotations.NotNull MenuItem item) {
        Log.d(TAG, "onNavigationItemSelected");
        EventSubjects.getInstance().reset();
        switch (item.getItemId()) {
            case R.id.navigation_home:
                fragmentNavigator.navigateTo(this, R.id.mainWrapper, new HomeFragment());
                break;
            case R.id.navigation_video_news:
                if (fragmentNavigator.isCurrent(ElmeNixFragment.class.getName())
                        && fragmentNavigator.getCurrentFragment() instanceof ElmeNixFragment) {
                    ((ElmeNixFragment) fragmentNavigator.getCurrentFragment()).scrollToTop();
                } else {
                    fragmentNavigator.navigateTo(this, R.id.mainWrapper, new ElmeNixFragment());
                }
                break;
            case R.id.navigation_news_feed:
                fragmentNavigator.navigateTo(this, R.id.mainWrapper, new NewsFeedFragment());
                break;
            case R.id.navigation_settings:
                fragmentNavigator.navigateTo(this, R.id.mainWrapper, new SettingsFragment());
                break;
        }
        return false;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // With only the root fragment left, the default back behaviour runs, which normally
        // finishes the activity; otherwise the navigation stack goes back one screen.
        if (fragmentNavigator.getBackStackSize() == 1) {
            super.onBackPressed();
        } else {
            fragmentNavigator.navigateBack(this);
        }
    }



    /**
     * Created anew in each onCreate; navigation, back handling and hasFragment all go through it.
     */
    public NavigationStack fragmentNavigator;

    public static String getTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so that views built during creation use it.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");




        ((MyApplication) getApplicationContext()).getMainComponent().injectMainActivity(this);

        // Built before any navigation happens; addInitialFragment below puts the home screen on
        // it.
        fragmentNavigator = new NavigationStack();
        fragmentNavigator.clear(this);

        // Firebase is initialized before the topic subscriptions that follow.
        FirebaseApp.initializeApp(this);



        // Subscribes this install to the "all" topic asynchronously; onCreate does not wait, and
        // success or failure is only logged.
        FirebaseMessaging.getInstance().subscribeToTopic("all").addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                Log.d(MainActivity.getTag(), "Subscribed to topic <all>");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@org.jetbrains.annotations.NotNull Exception e) {
                Log.d(MainActivity.getTag(), "Subscribed to topic <all> failed " + e.getMessage());
            }
        });

        // Same asynchronous, log-only subscription for the "android" topic.
        FirebaseMessaging.getInstance().subscribeToTopic("android").addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                Log.d(MainActivity.getTag(), "Subscribed to topic <android>");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@org.jetbrains.annotations.NotNull Exception e) {
                Log.d(MainActivity.getTag(), "Subscribed to topic <android> failed " + e.getMessage());
            }
        });



        // Retrieve the stored values
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // An empty string and -1 mean nothing is saved; NotificationServiceExtension writes these
        // keys when a notification with a url arrives while the app is in the background.
        String url = prefs.getString("url", "");
        int newsId = prefs.getInt("newsId", -1);

        // Clear the stored values after retrieving them
        SharedPreferences.Editor editor = prefs.edit();
        // The keys are removed before they are acted on, so a saved link is replayed at most once,
        // even if opening it fails.
        editor.remove("url");
        editor.remove("newsId");
        editor.apply();

        // A saved url with newsId 42 opens the detail screen only on a launcher start. A start
        // from any other intent, an empty url or newsId -1 skips it, and the values are discarded
        // anyway.
        if (isLauncherIntent() && !url.isEmpty() && newsId != -1) {
            deepLinkHandled = true;
            openDetailFromPush(url, newsId);
        }

        // The home fragment is added whether or not a deep link was replayed.
        fragmentNavigator.addInitialFragment(this, R.id.mainWrapper, new HomeFragment());



        // startActivity does not finish this activity, so it stays underneath ChipsActivity.
        if (!onboardingStore.getChipsEnabled()) {
            startActivity(new Intent(this, ChipsActivity.class));
        }
        // POST_NOTIFICATIONS is a runtime permission only above Android 12L (API 32), that is, on
        // API 33 and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            requestNotificationPermission();

        }

        // OneSignal is initialized with this activity's context and then given its app id.
        OneSignal.initWithContext(this);

        OneSignal.setAppId( "YOUR_ONESIGNAL_APP_ID");

    }


    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        // Pairs with onResume, which subscribes anew on every resume, so the subscriptions
        // gathered since then are handed to RxSubscriptions.unsubscribe here.
        RxSubscriptions.unsubscribe(disposables);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Menu events from EventSubjects reach onNavigationItemSelected only between onResume and
        // onPause.
        disposables.add(EventSubjects.getInstance().menuItemObservable()
                .subscribe(item -> onNavigationItemClick(item)));
    }

    /**
     * Repeats the API 33 check so the request is made only where the permission exists, whoever
     * calls this method.
     */
    public void requestNotificationPermission() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 122);
            }
        } catch (Exception unused) {
        }
    }


    /**
     * Starts DetailActivity for a single article by sending a PendingIntent. The extras carry the
     * url and id both singly and as one-element lists, matching the url_list, post_id_list,
     * item_id and position keys that NotificationServiceExtension sets. Afterwards it records
     * notificationHandled in MyPrefs and clears the activity's intent, so isLauncherIntent returns
     * false from then on.
     */
    public final void openDetailFromPush(String url, int newsId) {
        // Create the intent to start DetailActivity
        Intent intent = new Intent(this, DetailActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.putExtra("url", url);
        intent.putExtra("newsId", newsId);
        ArrayList<String> url_list = new ArrayList<>();
        url_list.add(url);
        ArrayList<Integer> post_id_list = new ArrayList<>();
        post_id_list.add(newsId);
        intent.putStringArrayListExtra("url_list", url_list);
        intent.putIntegerArrayListExtra("post_id_list", post_id_list);
        intent.putExtra("item_id", 0);
        intent.putExtra("position", 1);

        // Create a PendingIntent with FLAG_IMMUTABLE
        pendingIntent = PendingIntent.getActivity(this, pendingIntentCounter++, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Log before sending the PendingIntent
        if (pendingIntent != null) {
            Log.i("OneSignalExample", "PendingIntent created successfully.");
        } else {
            Log.e("OneSignalExample", "Failed to create PendingIntent.");
        }

        // Send the PendingIntent to open DetailActivity
        try {
            // Sending fires the intent at once; a CanceledException is only logged, and the steps
            // after the try still run.
            pendingIntent.send();
            Log.i("OneSignalExample", "PendingIntent sent successfully.");
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            Log.e("OneSignalExample", "Error sending PendingIntent: " + e.getMessage());
        }

        // Mark the notification as handled
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("notificationHandled", true);
        editor.apply();

        setIntent(null);  // Clear the intent after processing
    }


    /**
     * Delegates to the navigation stack's isCurrent check for the given class name.
     */
    public boolean hasFragment(String fragmentName) {
        return fragmentNavigator.isCurrent(fragmentName);
    }


    /**
     * A launcher start is ACTION_MAIN with CATEGORY_LAUNCHER; a null intent, as left by
     * openDetailFromPush, yields false.
     */
    public final boolean isLauncherIntent() {
        Intent intent = getIntent();
        return intent != null && Intent.ACTION_MAIN.equals(intent.getAction()) &&
                intent.hasCategory(Intent.CATEGORY_LAUNCHER);
    }
}
