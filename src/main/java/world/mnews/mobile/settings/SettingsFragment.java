/*
 * Shows the current font size, theme, language and topic count, and handles taps on the settings
 * rows. When the view is created, the views, string arrays and title are bound, the preference
 * store is injected, and its values are read to fill the indicator texts. Every row tap goes to
 * one click handler. It either opens another screen, a URL, an email composer or a share sheet, or
 * shows a bottom-anchored dialog for font, language or theme. The dialogs write to the preference
 * store: a font change refreshes its indicator when the dialog closes, while language and theme
 * changes restart the app.
 */
package world.mnews.mobile.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AlertDialog;

import com.wtoday.news.R;

import app.core.util.ActivityUtils;
import app.core.util.PreferencesStore;
import app.base.BaseFragment;

import world.mnews.mobile.MyApplication;
import world.mnews.mobile.settings.bookmarks.BookmarksActivity;
import world.mnews.mobile.topics.TopicsActivity;

public class SettingsFragment extends BaseFragment 
{
	@BindView(R.id.prefItemThemeIndicator) public TextView mPrefItemThemeIndicator;
	@BindView(R.id.prefItemFontIndicator) public TextView mPrefItemFontIndicator;
	@BindView(R.id.prefItemLanguageIndicator) public TextView mPrefItemLanguageIndicator;
	@BindView(R.id.prefItemCategoriesIndicator) public TextView mPrefItemCategoriesIndicator;

	@BindString(R.string.title_settings_fragment) public String mTitle;
	/**
	 * Parallel to mListLanguageValues: the entry at index i is the label shown for the stored key
	 * at the same index.
	 */
	@BindArray(R.array.pref_list_language_entries) public String[] mListLanguageEntries;
	@BindArray(R.array.pref_list_language_values) public String[] mListLanguageValues;
	@BindArray(R.array.pref_list_themes) public String[] mListThemesValues;
	@BindArray(R.array.pref_list_font_entries) public String[] mListFontEntries;
	/**
	 * The font dialog reads indexes 0, 1 and 2 of this array, so it needs at least three values.
	 */
	@BindArray(R.array.pref_list_font_values) public int[] mListFontValues;
	
	/**
	 * Null until onViewCreated injects it, so nothing may read settings before that call.
	 */
	@Inject public PreferencesStore settings;
	
	/**
	 * Pending choice in the language dialog, held as an index into the language arrays;
	 * applyLanguage compares it with the stored language.
	 */
	public int selectedLanguageIndex;
	public final Handler handler = new Handler(Looper.myLooper());
	
	@Override
	public void showMessage(String message) {}

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_settings;
	}

	@Override
	public int getNavigationItemId() {
		return R.id.navigation_settings;
	}
	
	@Override
	public String getHeaderTitle() {
		return mTitle;
	}

	@Override
	public boolean shouldShowHomeAsUp() {
		return false;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding must come first because the indicator reads below use the bound views and
		// arrays, and injection must come before any use of settings.
		ButterKnife.bind(this, view);
		((MyApplication) getActivity().getApplicationContext()).getMainComponent().inject(this);
		
		mPrefItemFontIndicator.setText(mListFontEntries[getFontIndex()]);

	    // The stored theme code is used directly as an array index, so the order of
	    // pref_list_themes must follow the codes 0 (system), 1 (light) and 2 (dark) written by the
	    // theme setters.
	    mPrefItemThemeIndicator.setText(mListThemesValues[settings.getTheme()]);
	    mPrefItemThemeIndicator.setText(mListThemesValues[settings.getTheme()]);
	    // A null category list shows "0" instead of failing on size().
	    mPrefItemCategoriesIndicator.setText(settings.getCategoryIds()!=null ? settings.getCategoryIds().size() + "" : "0");
	    // Matches the key ignoring case, unlike getLanguageIndex; if nothing matches the indicator
	    // keeps its layout text, and if several match the last one wins.
	    for(int i = 0; i < mListLanguageValues.length; i++) {
	    	if(mListLanguageValues[i].equalsIgnoreCase(settings.getLanguageKey()))
	    		mPrefItemLanguageIndicator.setText(mListLanguageEntries[i]);
	    }
	}
	
	/**
	 * Buckets the stored size instead of looking it up exactly: for example 100 falls in 90..109
	 * and gives 1, while 120 gives 2. A size below mListFontValues[0] matches no branch and stays
	 * at the default 0.
	 */
	public final int getFontIndex() {
		final int fontSize = settings.getFontSize();
		int fontIndex = 0;
		if(fontSize >= mListFontValues[0] && fontSize < 90)
			fontIndex = 0;
		else if(fontSize >= 90 && fontSize < 110)
			fontIndex = 1;
		else if(fontSize >= 110)
			fontIndex = 2;
		return fontIndex;
	}
	
	/**
	 * Uses an exact, case-sensitive match; an unknown or null key falls back to index 0, so the
	 * dialog then preselects the first entry.
	 */
	public final int getLanguageIndex() 
	{
		final String languageKey = settings.getLanguageKey();
		int langIndex = 0;
		for(int i = 0; i < mListLanguageValues.length; i++) {
			if(mListLanguageValues[i].equals(languageKey)) {
				langIndex = i;
				break;
			}
		}
		return langIndex;
	}
	
	@OnClick({R.id.prefItemTheme, R.id.prefItemFont, R.id.prefItemDonation, R.id.prefItemInfo,
		R.id.prefItemLanguage, R.id.prefItemCategories, R.id.prefItemHumanRights,
		R.id.prefItemVerumMsg, R.id.prefItemBitCoinPay, R.id.prefItemMaterials,
		R.id.prefItemBookmarks, R.id.shareTheApp})
	public void onPrefItemClick(View view) 
	{
		PackageManager packageManager;
		// Each case is keyed by the id of the tapped row, as passed in by the click binding.
		switch(view.getId()) {
			case R.id.prefItemInfo:
				launchIntent(new Intent(getActivity(), InfoActivity.class));
				break;
				
			case R.id.prefItemDonation:
				launchIntent(new Intent(getActivity(), DonationActivity.class));
				break;
				
			case R.id.prefItemCategories:
				launchIntent(new Intent(getActivity(), TopicsActivity.class));
				break;
				
			case R.id.prefItemLanguage:
				showLanguageDialog();
				break;
				
			case R.id.prefItemFont:
				showFontDialog();
				break;
				
			case R.id.prefItemTheme:
				showThemeDialog();
				break;
				
			case R.id.prefItemHumanRights:
				ActivityUtils.openUrl(requireActivity(), getString(R.string.url_human_rights_and_charity));
				break;
				
			case R.id.prefItemVerumMsg:
				ActivityUtils.openUrl(requireActivity(), getString(R.string.url_verum_messenger));
				break;
				
			case R.id.prefItemBitCoinPay:
				ActivityUtils.openUrl(requireActivity(), getString(R.string.url_bit_coin_pay_trade));
				break;
				
			case R.id.prefItemBookmarks:
				startActivity(new Intent(getActivity(), BookmarksActivity.class));
				break;
				
			case R.id.prefItemMaterials:
				packageManager = getActivity().getPackageManager();
				// An ACTION_SENDTO intent with a mailto URI resolves only to apps that handle
				// email.
				Intent intent = new Intent(Intent.ACTION_SENDTO);
				intent.setData(Uri.parse("mailto:contact@company.example"));
				// Checking resolveActivity first avoids an ActivityNotFoundException from
				// startActivity when no email app is installed; the user gets a dialog instead.
				if(intent.resolveActivity(packageManager) != null) {
					startActivity(intent);
				} else {
					showNoEmailAppDialog();
				}
				break;
			
			case R.id.shareTheApp:
				String app_url = getString(R.string.play_store_url);
				// Shares the store URL string as the text and also passes its resource id.
				ActivityUtils.shareText(requireActivity(), app_url, R.string.play_store_url);
				break;
		}
	}
	
	/**
	 * Each size button stores its value and then dismisses the dialog. The dismiss listener
	 * refreshes the indicator, so it runs after the new value is written and also runs after a
	 * cancel or an outside touch, when the value is unchanged.
	 */
	public final void showFontDialog() 
	{
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		// A transparent window background and bottom gravity let the layout draw its own
		// sheet-like shape at the screen bottom; the same setup is used in the language and theme
		// dialogs.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.setContentView(R.layout.dialog_font);
			
		dialog.findViewById(R.id.small_btn).setOnClickListener(view -> setSmallFont(dialog, view));
		dialog.findViewById(R.id.medium_btn).setOnClickListener(view -> setMediumFont(dialog, view));
		dialog.findViewById(R.id.large_btn).setOnClickListener(view -> setLargeFont(dialog, view));
		dialog.findViewById(R.id.cancel_btn).setOnClickListener(view -> dialog.dismiss());
		dialog.setOnDismissListener(dialog2 -> onFontDialogDismissed(dialog2));
		dialog.show();
	}
	
	private void setSmallFont(Dialog dialog, View view) {
		// Indexes 0, 1 and 2 are meant to fall into the three ranges that getFontIndex checks, so
		// the indicator reads back the same choice.
		settings.setFontSize(mListFontValues[0]);
		dialog.dismiss();
	}
	
	private void setMediumFont(Dialog dialog, View view) {
		settings.setFontSize(mListFontValues[1]);
		dialog.dismiss();
	}
	
	private void setLargeFont(Dialog dialog, View view) {
		settings.setFontSize(mListFontValues[2]);
		dialog.dismiss();
	}
	
	private void onFontDialogDismissed(DialogInterface dialog) {
		mPrefItemFontIndicator.setText(mListFontEntries[getFontIndex()]);
	}
	
	public final void showLanguageDialog() 
	{
		// Resets the pending choice to the stored language every time the dialog opens, so a pick
		// that was never applied is dropped.
		selectedLanguageIndex = getLanguageIndex();
		Dialog dialog = new Dialog(getActivity());
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.setContentView(R.layout.dialog_language);
		final RadioGroup radioGroup = dialog.findViewById(R.id.radioGroup);
		
		// Each radio button's id is its index in the language lists
		for(int i = 0; i < mListLanguageEntries.length; i++) {
			RadioButton radioButton = new RadioButton(getActivity());
			if(selectedLanguageIndex == i)
				radioButton.setChecked(true);
			radioButton.setId(i);
			radioButton.setText(mListLanguageEntries[i]);
			radioGroup.addView(radioButton);
		}
		// Each check change overwrites selectedLanguageIndex.
		radioGroup.setOnCheckedChangeListener((group, checkedId) -> onLanguageChecked(group, checkedId));

		dialog.findViewById(R.id.apply_btn).setOnClickListener(view -> applyLanguage(view));
		dialog.show();
	}

	private void onLanguageChecked(RadioGroup radioGroup, int checkedId) {
		// Reads the group's checked id rather than the checkedId argument; both equal the list
		// index here.
		selectedLanguageIndex = radioGroup.getCheckedRadioButtonId();
	}
	
	private void applyLanguage(View view) {		
	    // Apply does nothing when the choice equals the stored language. Otherwise it saves the
	    // new key and restarts the app so the new language takes effect.
	    if(selectedLanguageIndex != getLanguageIndex()) {
			settings.setLanguage(mListLanguageValues[selectedLanguageIndex]);
			ActivityUtils.restartApp(requireActivity());
	    }
	}
	
	public final void showThemeDialog() 
	{
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.setContentView(R.layout.dialog_theme);
		
		// Below Android 10 the light option is hidden; its listener is still attached below but
		// cannot be tapped while the view is gone.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
			dialog.findViewById(R.id.light_btn).setVisibility(View.GONE);
		dialog.findViewById(R.id.light_btn).setOnClickListener(view -> setLightTheme(dialog, view));
		dialog.findViewById(R.id.dark_btn).setOnClickListener(view -> setDarkTheme(dialog, view));
		dialog.findViewById(R.id.system_btn).setOnClickListener(view -> setSystemTheme(dialog, view));
		dialog.findViewById(R.id.cancel_btn).setOnClickListener(view -> dialog.dismiss());
		// Every dismissal restarts the app, including a cancel or an outside touch with no new
		// theme chosen.
		dialog.setOnDismissListener(dialog2 -> onThemeDialogDismissed(dialog2));
		dialog.show();
	}
	
	private void setSystemTheme(Dialog dialog, View view) {
		// Theme codes 0, 1 and 2 are also the indexes into mListThemesValues used for the
		// indicator.
		settings.setTheme(0);
		dialog.dismiss();
	}
	
	private void setLightTheme(Dialog dialog, View view) {
		settings.setTheme(1);
		dialog.dismiss();
	}
	
	private void setDarkTheme(Dialog dialog, View view) {
		settings.setTheme(2);
		dialog.dismiss();
	}
	
	private void onThemeDialogDismissed(DialogInterface dialog) {
		ActivityUtils.restartApp(requireActivity());
	}
	
	public final void launchIntent(Intent intent) {
		startActivity(intent);
	}
	
	public final void showNoEmailAppDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireActivity());
		
		alertDialog.setTitle(R.string.title_dialog_no_email_app);
		alertDialog.setMessage(R.string.message_dialog_no_email_app);
		// A null listener means the button just closes the dialog.
		alertDialog.setPositiveButton("Ok", null);
		alertDialog.show();
	}
}
