/*
 * Lets the user pick which news categories to follow. It loads categories through the injected
 * presenter, shows one checkbox row per category and keeps chosen ids in selectedIds. The activity
 * and CategoriesAdapter share the categories and selectedIds lists by reference, so each change is
 * made in place and followed by notifyDataSetChanged. Row taps travel through selectionSubject to
 * toggleCategory. Save writes the ids and a comma-joined string to PreferencesStore, broadcasts
 * that string through EventSubjects and closes the screen.
 */
package world.mnews.mobile.settings;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wtoday.news.R;

import androidx.recyclerview.widget.DividerItemDecoration;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.core.util.EventSubjects;
import app.core.util.PreferencesStore;
import app.base.BaseActivity;
import app.feed.NewsFeedView;
import app.feed.NewsFeedPresenter;

import world.mnews.mobile.MyApplication;
import world.mnews.mobile.network.category.Category;
import world.mnews.mobile.utils.ViewHelperLayout;

public class CategoriesActivity extends BaseActivity implements NewsFeedView {

    @BindView(R.id.viewHelperLayout)
    public ViewHelperLayout mViewHelperLayout;
    @BindView(R.id.rvCategories)
    public RecyclerView rvCategories;

    @Inject public PreferencesStore settingsRepo;
    @Inject
    public NewsFeedPresenter<NewsFeedView> presenter;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public CategoriesAdapter adapter;
    public List<Category> categories;
    public List<Integer> selectedIds;

    /**
     * Carries the Category of a tapped row from the adapter to toggleCategory; its subscription is
     * held in disposables.
     */
    public PublishSubject<Category> selectionSubject;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_categories;
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        selectNavigationItem(R.id.navigation_settings);
        setHeaderMode(getString(R.string.title_pref_categories));

        ((MyApplication) getApplicationContext()).getMainComponent().inject(CategoriesActivity.this);

        mViewHelperLayout.inflateProgress(R.layout.view_helper_layout_progress);

        // Copies the saved ids into a new list, so edits stay local until Save. This needs
        // settingsRepo, so the injection above must run first.
        selectedIds = new ArrayList<>();
        selectedIds.addAll(settingsRepo.getCategoryIds());

        selectionSubject = PublishSubject.create();
        disposables.add(selectionSubject.subscribe(this::toggleCategory));

        categories = new ArrayList<>();
        // The adapter receives these exact list objects, so they must be mutated in place and
        // never reassigned, or the adapter would keep showing the old ones.
        adapter = new CategoriesAdapter(categories, selectedIds, selectionSubject);
        rvCategories.setLayoutManager(new LinearLayoutManager(this));
        rvCategories.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvCategories.setAdapter(adapter);

        presenter.attachView(this);
        presenter.loadCategories(settingsRepo.getLanguageKey(), "all");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.categories, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Disposing first stops further row taps from reaching toggleCategory, and the presenter
        // is detached from this view before the activity is torn down.
        disposables.dispose();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Save persists the list, then joins it: for selectedIds [3, 7] the loop appends "3" and
        // ',' and then "7" with no trailing comma, giving "3,7".
        if (id == R.id.action_save) {
            settingsRepo.setCategoryIds(selectedIds);

            String categoriesString = "";
            for (int i = 0; i < selectedIds.size(); i++) {
                categoriesString = categoriesString + String.valueOf(selectedIds.get(i)) + (i + 1 < selectedIds.size() ? ',' : "");
            }

            // An empty selection is stored and broadcast as "all", the same word onCreate passes
            // to loadCategories, while setCategoryIds above still receives the empty list.
            if (categoriesString.isEmpty()) categoriesString = "all";
            settingsRepo.setCategoriesString(categoriesString);
            EventSubjects.getInstance().emitSearch(categoriesString);
            finish();

        }
        // Copies every loaded category id into selectedIds; before the list has loaded, categories
        // is empty, so this leaves nothing selected.
        if (id == R.id.action_select_all) {
            selectedIds.clear();
            for (int i = 0; i < categories.size(); i++) {
                selectedIds.add(categories.get(i).getId());
            }
            adapter.notifyDataSetChanged();
        }

        if (id == R.id.action_unselected_all) {
            selectedIds.clear();
            adapter.notifyDataSetChanged();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A second tap on the same row undoes the first. The whole list is then redrawn so the
     * checkboxes match.
     */
    private void toggleCategory(Category category) {
        if (selectedIds.contains(category.getId())) {
            selectedIds.remove(category.getId());
        } else {
            selectedIds.add(category.getId());
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCategories(List<Category> categoryList) {
        categories.clear();
        categories.addAll(categoryList);

        // An empty saved selection is treated as all categories chosen, so every loaded id is
        // added and every row shows checked; a non-empty selection is kept as it is.
        if(selectedIds.size() == 0) {
            for(int i = 0; i < categories.size(); i++) {
                selectedIds.add(categories.get(i).getId());
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        mViewHelperLayout.showProgress();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        mViewHelperLayout.showContent();
    }

    @Override
    public void showMessage(String error) {
        super.showMessage(error);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
