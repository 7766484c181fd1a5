/*
 * Lets the user pick news categories as checkable chips, filter them with a search box, and save
 * the choice. The presenter loads categories for the stored language and calls back
 * showCategories. That method builds one chip per category and pre-checks the ones whose ids are
 * in selectedIds, which starts from the saved settings. Toggling a chip flips its id in
 * selectedIds. Both the continue button and onStop save that list, store it as a comma-joined
 * string, and publish it through EventSubjects.emitSearch.
 */
package world.mnews.mobile.chips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.wtoday.news.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import app.chips.ChipsPresenter;
import app.chips.ChipsView;
import app.core.util.EventSubjects;
import app.core.util.PreferencesStore;

import world.mnews.mobile.MyApplication;
import world.mnews.mobile.network.category.Category;

public class ChipsActivity extends AppCompatActivity implements ChipsView {

    @BindView(R.id.chipGroup)
    public ChipGroup mChipGroup;
    @BindView(R.id.appBarLayout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.continueBtn)
    public AppCompatButton mContinueBtn;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.searchView)
    public SearchView mSearchView;
    /**
     * Every chip built so far, in category order. The search filter re-adds chips from here,
     * because the group itself holds only the visible subset.
     */
    public List<Chip> chips;
    public List<Category> categories;
    /**
     * Ids of checked categories, shared by the chip listeners, the continue button and onStop.
     */
    public List<Integer> selectedIds;
    @Inject
    public PreferencesStore settings;
    @Inject
    public ChipsPresenter<ChipsView> presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chips);
        ButterKnife.bind(this);
        ((MyApplication) getApplicationContext()).getMainComponent().inject(this);
        presenter.attachView(this);

        presenter.loadCategories(settings.getLanguageKey());

        // On each inset dispatch, the app bar is padded down below the status bar by
        // applyTopInsetPadding.
        mAppBarLayout.setOnApplyWindowInsetsListener(ChipsActivity::applyTopInsetPadding);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.select_topics);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        chips = new ArrayList<>();
        selectedIds = new ArrayList<>();

        selectedIds.addAll(settings.getCategoryIds());


        settings.setChipsEnabled(true);

        setupSearch();

    }


    public final void setupSearch() {

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // The group is cleared and refilled in stored order, so filtering never reorders
                // chips and a hidden chip keeps its checked state. The match is a case-insensitive
                // substring test on trimmed text: the query " Sp " matches "Sports". An empty or
                // whitespace-only query trims to nothing and shows every chip.
                mChipGroup.removeAllViews();
                for (Chip chip : chips) {
                    if (chip.getText().toString().toLowerCase(Locale.ROOT).trim().contains(query.toLowerCase(Locale.ROOT).trim()) || query.equals(""))
                        mChipGroup.addView(chip);
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

        });
    }



    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCategories(List<Category> categories) {
        this.categories = new ArrayList<>(categories);
        for (final Category category : categories) {
            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflated with the group as parent but not attached, so ChipGroup layout params apply
            // before addView.
            View v = inflater.inflate(R.layout.content_chips, mChipGroup, false);
            Chip chip = v.findViewById(R.id.chips_item_filter);

            // The chip's view id is the category id, so the group's ids line up with the values in
            // selectedIds.
            chip.setId(category.getId());
            chip.setText(category.getTitle());
            chip.setClickable(true);
            chip.setCheckable(true);
            // Checked before the listener is attached, so restoring saved selections does not call
            // onChipToggled and change selectedIds.
            chip.setChecked(selectedIds.contains(category.getId()));
            chip.setOnCheckedChangeListener((button, state) -> onChipToggled(category, button, state));
            chips.add(chip);
            mChipGroup.addView(chip);
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @OnClick(R.id.continueBtn)
    public void onContinueClick() {

        // Save ids
        settings.setCategoryIds(selectedIds);

        // Joins the ids with commas and no trailing comma: [4, 9, 12] gives "4,9,12". With no ids
        // the string becomes "all".
        String slugList = "";
        for (int i = 0; i < selectedIds.size(); i++) {
            slugList += String.valueOf(selectedIds.get(i));
            slugList += i + 1 < selectedIds.size() ? ',' : "";
        }
        if (slugList.isEmpty()) {
            slugList = "all";
        }
        settings.setCategoriesString(slugList);
        EventSubjects.getInstance().emitSearch(slugList);
        // Finishing leads to onStop, which saves the list and emits it once more.
        finish();
    }

    /**
     * Flips membership by whether the id is already in selectedIds, not by the checked state the
     * chip reports.
     */
    private void onChipToggled(Category category, CompoundButton button, boolean state) {
        if (selectedIds.contains(category.getId())) {
            selectedIds.remove(category.getId());
        } else {
            selectedIds.add(category.getId());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow, acts as back.
        onBackPressed();
        return false;
    }

    @Override
    public void onStop() {
        // save everything chips related
        boolean noneSelected = selectedIds.isEmpty();
        // With nothing checked, every loaded category id is saved instead: categories 3 and 7 give
        // "3,7". If categories never loaded, the list stays empty and "all" is stored.
        if (noneSelected) {
            if (categories != null) {
                for (Category c : categories) {
                    selectedIds.add(c.getId());
                }
            }
        }
        settings.setCategoryIds(selectedIds);
        String slugList = "";
        for (int i = 0; i < selectedIds.size(); i++) {
            slugList += String.valueOf(selectedIds.get(i));
            slugList += i + 1 < selectedIds.size() ? ',' : "";
        }
        if (slugList.isEmpty()) {
            slugList = "all";
        }
        settings.setCategoriesString(slugList);
        EventSubjects.getInstance().emitSearch(slugList);
        // The chips still show no selection, so the list goes back to empty with them.
        if (noneSelected) selectedIds.clear();
        super.onStop();
    }

    /**
     * Replaces the view's padding with the stable top inset alone, zero on the other sides. It
     * returns the same insets so dispatch goes on to the children.
     */
    public static WindowInsets applyTopInsetPadding(View v, WindowInsets insets) {
        v.setPadding(0, insets.getStableInsetTop(), 0, 0);
        return insets;
    }
}
