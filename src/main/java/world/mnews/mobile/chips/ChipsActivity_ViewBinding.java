/*
 * Connects a ChipsActivity to its inflated layout. The constructor looks up each view by id, casts
 * it into the activity's matching field, and wires the continue button to onContinueClick. unbind
 * only drops the target reference.
 */
package world.mnews.mobile.chips;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.wtoday.news.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChipsActivity_ViewBinding implements Unbinder {
  public ChipsActivity target;

  public View viewContinueBtn;

  public ChipsActivity_ViewBinding(final ChipsActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails here, and the quoted text names the field in
    // that error.
    target.mChipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup, "field 'mChipGroup'", ChipGroup.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.continueBtn, "field 'mContinueBtn' and method 'onContinueClick'");
    target.mContinueBtn = Utils.castView(view, R.id.continueBtn, "field 'mContinueBtn'", AppCompatButton.class);
    // The button is kept so the binding still holds the view it attached the click listener to.
    viewContinueBtn = view;
    // Debounced, so rapid repeated taps on continue produce one onContinueClick rather than
    // several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClick();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    ChipsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
