/*
 * Checks the settings tab of MainActivity: each row's indicator text, the screens and links its
 * rows open, the theme, font and language dialogs, and the info and donation screens. openSettings
 * starts the app, taps the tab and discards the activities started at launch, then keeps the tab's
 * root view for the text and tap helpers. Theme and language changes queue a restart through
 * ActivityUtils, which restartQueued finds and takes off the main message queue. The test then
 * calls openSettings again to play the restarted app.
 */
package world.mnews.mobile.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.wtoday.news.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import world.mnews.mobile.AppTestSupport;
import world.mnews.mobile.MainActivity;
import world.mnews.mobile.settings.bookmarks.BookmarksActivity;
import world.mnews.mobile.topics.TopicsActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private SharedPreferences prefs;
    private MainActivity main;
    /**
     * Root view of the settings fragment from the latest openSettings, read by text and by the tap
     * calls.
     */
    private View view;

    @Before
    public void setUp() {
        AppTestSupport.server();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("pref_chips", true).putString("pref_category_ids_en", "[7,3]").commit();
    }

    /** Starts the app from the launcher and taps the settings tab. */
    private SettingsFragment openSettings() {
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        tab(R.id.navigation_settings);
        // Drains every activity start queued so far, so a later next() returns only what a tap
        // started.
        while (next() != null) {
            // the notification permission request at start
        }
        // Read after the tab switch and the drain, so it is the settings fragment's view.
        view = main.fragmentNavigator.getCurrentFragment().getView();
        return (SettingsFragment) main.fragmentNavigator.getCurrentFragment();
    }

    private void tab(int id) {
        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(id);
        // Idles so the fragment switch has run before the caller looks up the fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapInDialog(int id) {
        // A dialog has its own window, so the lookup starts from the latest dialog's decor view.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Whether ActivityUtils.restartApp queued its restart (due in at most 500 ms); takes it off
     * the main queue, as run it would end the JVM.
     */
    private static boolean restartQueued() {
        // Walks the queue's pending messages through its private head and next fields.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
             m != null; m = ReflectionHelpers.getField(m, "next")) {
            if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith("app.core.util.ActivityUtils")) {
                // A positive due time of at most 500 ms means the restart is pending and has not
                // yet run.
                long due = m.getWhen() - SystemClock.uptimeMillis();
                // Removed before returning, so a later call only finds a new restart.
                m.getTarget().removeCallbacks(m.getCallback());
                return due > 0 && due <= 500;
            }
        }
        return false;
    }

    @Test
    public void rowsShowSavedValuesAndOpenTheirScreens() {
        openSettings();
        // The categories indicator counts the two saved ids.
        assertEquals("System default,Medium,English,2", text(R.id.prefItemThemeIndicator) + ","
                + text(R.id.prefItemFontIndicator) + "," + text(R.id.prefItemLanguageIndicator) + ","
                + text(R.id.prefItemCategoriesIndicator));
        int[] rows = {R.id.prefItemCategories, R.id.prefItemBookmarks, R.id.prefItemInfo, R.id.prefItemDonation};
        Class<?>[] screens = {TopicsActivity.class, BookmarksActivity.class, InfoActivity.class, DonationActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // The rows and screens arrays pair up by index, and each tap must start the paired
            // activity.
            tap(view, rows[i]);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        int[] links = {R.id.prefItemHumanRights, R.id.prefItemVerumMsg, R.id.prefItemBitCoinPay};
        String[] urls = {"https://human-rights.example", "https://messenger.example", "https://coin-pay.example"};
        for (int i = 0; i < links.length; i++) {
            tap(view, links[i]);
            Intent intent = next();
            assertEquals(Intent.ACTION_VIEW + " " + urls[i], intent.getAction() + " " + intent.getDataString());
        }

        tap(view, R.id.prefItemMaterials);
        // With no app to take the mail intent, nothing starts and a dialog gives the reason.
        assertNull(next());
        assertEquals("No e-mail app is installed on this device.", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@company.example"));
        // Registering a resolver for the same mailto intent lets the second tap start it;
        // filterEquals compares action, data, type, class, package and categories, not extras.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        tap(view, R.id.prefItemMaterials);
        assertTrue(mail.filterEquals(next()));

        tap(view, R.id.shareTheApp);
        // The share row starts a chooser that wraps a send intent holding the store link.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.wtoday.news",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void dialogsSaveThemeFontAndLanguageAndTheRestartedAppTakesTheLanguage() {
        openSettings();
        tap(view, R.id.prefItemTheme);
        tapInDialog(R.id.dark_btn);
        // Dark is stored as 2, and this change queues a restart.
        assertEquals(2, prefs.getInt("pref_theme", -1));
        assertTrue(restartQueued());

        tap(view, R.id.prefItemFont);
        tapInDialog(R.id.large_btn);
        assertEquals(120, prefs.getInt("pref_font", -1));
        assertEquals("Large", text(R.id.prefItemFontIndicator));
        // A font change takes effect without a restart.
        assertFalse(restartQueued());

        tap(view, R.id.prefItemLanguage);
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radioGroup)).check(1);
        tapInDialog(R.id.apply_btn);
        assertEquals("de", prefs.getString("pref_language", null));
        assertTrue(restartQueued());

        // Building the activity again plays the restarted app, which must pick up the saved theme
        // and language.
        openSettings(); // what the restart brings up
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("de", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Deutsch", text(R.id.prefItemLanguageIndicator));
        tab(R.id.navigation_news_feed);
        TabLayout tabs = main.findViewById(R.id.categoriesTabLayout);
        // Only the English ids were saved, and with no German list all four categories show as
        // tabs, now with German names.
        AppTestSupport.waitUntil(() -> tabs.getTabCount() == 4);
        assertEquals("Welt", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void infoShowsTheVersionAndDonationCopiesTheWallet() {
        openSettings();
        tap(view, R.id.prefItemInfo);
        // The started intent is replayed into a real InfoActivity so its version text can be read.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, next()).setup().get();
        assertEquals("version 1.1.0", info.tvAppVersion.getText().toString());

        tap(view, R.id.prefItemDonation);
        DonationActivity donation = Robolectric.buildActivity(DonationActivity.class, next()).setup().get();
        // Tapping the wallet text copies it to the clipboard and shows a toast.
        tap(donation.getWindow().getDecorView(), R.id.tvBitcoinWallet);
        ClipboardManager clipboard = donation.getSystemService(ClipboardManager.class);
        assertEquals("wallet-address-placeholder", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Wallet address copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontIndexFollowsItsBoundsAndThemeAndLanguageSelectTheirEntries() {
        prefs.edit().putInt("pref_theme", 1).putString("pref_language", "de").commit();
        SettingsFragment settings = openSettings();
        // Sizes below 90 give index 0, 90 to 109 give 1, and 110 and up give 2; the pairs 89/90
        // and 109/110 test the edges.
        int[] sizes = {50, 80, 89, 90, 109, 110, 200};
        int[] indexes = {0, 0, 0, 1, 1, 2, 2};
        for (int i = 0; i < sizes.length; i++) {
            prefs.edit().putInt("pref_font", sizes[i]).commit();
            assertEquals("size " + sizes[i], indexes[i], settings.getFontIndex());
        }

        assertEquals("Light", text(R.id.prefItemThemeIndicator));
        tap(view, R.id.prefItemTheme);
        // System default is stored as 0 and also queues a restart.
        tapInDialog(R.id.system_btn);
        assertEquals(0, prefs.getInt("pref_theme", -1));
        assertTrue(restartQueued());

        assertEquals("Deutsch", text(R.id.prefItemLanguageIndicator));
        tap(view, R.id.prefItemLanguage);
        // The saved German language preselects radio id 1 when the dialog opens.
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(1)).isChecked());
        tapInDialog(R.id.apply_btn); // unchanged: neither saved nor restarted
        // Applying the language already saved queues no restart.
        assertFalse(restartQueued());
        prefs.edit().putString("pref_language", "fr").commit();
        // getLanguageIndex reads the saved value on each call, so changing the preference alone
        // moves the index, here to 0 for fr.
        assertEquals(0, settings.getLanguageIndex());
    }
}
