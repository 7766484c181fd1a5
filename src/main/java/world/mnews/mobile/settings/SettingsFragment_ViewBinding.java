/*
 * Connects a SettingsFragment to its inflated view. The constructor finds the four indicator
 * TextViews and twelve clickable rows by id, keeps the rows in fields, and loads the fragment's
 * string arrays, int array and title from the view's resources. Each row gets a debouncing
 * listener that forwards the tapped view to SettingsFragment.onPrefItemClick, which then switches
 * on its id. unbind clears the fragment reference and may be called only once.
 */
package world.mnews.mobile.settings;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wtoday.news.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public SettingsFragment target;

  /**
   * Each row field holds the view that received a click listener, for as long as this binding
   * lives.
   */
  public View prefItemBookmarksView;

  public View prefItemFontView;

  public View prefItemCategoriesView;

  public View prefItemInfoView;

  public View prefItemLanguageView;

  public View prefItemDonationView;

  public View shareTheAppView;

  public View prefItemHumanRightsView;

  public View prefItemThemeView;

  public View prefItemVerumMsgView;

  public View prefItemMaterialsView;

  public View prefItemBitCoinPayView;

  /**
   * The source view must contain every id looked up here. Each lookup fails with an exception
   * whose message includes its description string when the id is missing, so removing a row from
   * the layout breaks binding right away.
   */
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // The typed lookup also casts the view to TextView, so a row with another view type fails here
    // instead of later.
    target.mPrefItemFontIndicator = Utils.findRequiredViewAsType(source, R.id.prefItemFontIndicator, "field 'mPrefItemFontIndicator'", TextView.class);
    target.mPrefItemThemeIndicator = Utils.findRequiredViewAsType(source, R.id.prefItemThemeIndicator, "field 'mPrefItemThemeIndicator'", TextView.class);
    target.mPrefItemLanguageIndicator = Utils.findRequiredViewAsType(source, R.id.prefItemLanguageIndicator, "field 'mPrefItemLanguageIndicator'", TextView.class);
    target.mPrefItemCategoriesIndicator = Utils.findRequiredViewAsType(source, R.id.prefItemCategoriesIndicator, "field 'mPrefItemCategoriesIndicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.prefItemFont, "method 'onPrefItemClick'");
    prefItemFontView = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, so a fast double tap opens one dialog or screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the row itself, so its id picks the case in onPrefItemClick.
        target.onPrefItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prefItemLanguage, "method 'onPrefItemClick'");
    prefItemLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrefItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prefItemDonation, "method 'onPrefItemClick'");
    prefItemDonationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrefItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prefItemInfo, "method 'onPrefItemClick'");
    prefItemInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrefItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prefItemCategories, "method 'onPrefItemClick'");
    prefItemCategoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrefItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prefItemHumanRights, "method 'onPrefItemClick'");
    prefItemHumanRightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrefItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prefItemVerumMsg, "method 'onPrefItemClick'");
    prefItemVerumMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrefItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prefItemBitCoinPay, "method 'onPrefItemClick'");
    prefItemBitCoinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrefItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prefItemMaterials, "method 'onPrefItemClick'");
    prefItemMaterialsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrefItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prefItemBookmarks, "method 'onPrefItemClick'");
    prefItemBookmarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrefItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareTheApp, "method 'onPrefItemClick'");
    shareTheAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrefItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prefItemTheme, "method 'onPrefItemClick'");
    prefItemThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrefItemClick(v);
      }
    });
    // Arrays and the title come from the resources of the view's context, so they follow the
    // configuration, such as language, that the view was inflated with.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mListLanguageEntries = res.getStringArray(R.array.pref_list_language_entries);
    target.mListLanguageValues = res.getStringArray(R.array.pref_list_language_values);
    target.mListThemesValues = res.getStringArray(R.array.pref_list_themes);
    target.mListFontEntries = res.getStringArray(R.array.pref_list_font_entries);
    // Loaded as ints, unlike the other arrays; getFontIndex compares the stored size against these
    // values.
    target.mListFontValues = res.getIntArray(R.array.pref_list_font_values);
    target.mTitle = res.getString(R.string.title_settings_fragment);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
