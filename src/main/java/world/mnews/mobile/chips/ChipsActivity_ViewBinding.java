package world.mnews.mobile.chips;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.wtoday.news.R;

import e.b.b_2;
import e.b.c_2;

/**
 * Binds the ChipsActivity views by id and sends Continue button clicks to onContinueClick.
 */
public class ChipsActivity_ViewBinding implements Unbinder {
  public ChipsActivity target;

  public View viewContinueBtn;

  public ChipsActivity_ViewBinding(final ChipsActivity target, View source) {
    this.target = target;

    View view;
    target.mChipGroup = c_2.d(source, R.id.chipGroup, "field 'mChipGroup'", ChipGroup.class);
    target.mAppBarLayout = c_2.d(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    // One lookup serves both the button field and the click handler, so the description names
    // both.
    view = c_2.c(source, R.id.continueBtn, "field 'mContinueBtn' and method 'onContinueClick'");
    target.mContinueBtn = c_2.a(view, R.id.continueBtn, "field 'mContinueBtn'", AppCompatButton.class);
    // The button view is also kept here, apart from target.mContinueBtn.
    viewContinueBtn = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onContinueClick();
      }
    });
    target.mToolbar = c_2.d(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchView = c_2.d(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
  }
}
