/*
 * Shows one ViewPager tab per news category and lets the user switch the posts inside those tabs
 * between card and list display. onViewCreated wires an empty category list into
 * CategoryPagerAdapter and asks the presenter for categories. The presenter answers through
 * showCategories, which refills that same list in the user's saved order. The menu toggle flips
 * showCards and publishes an event, child CategoryFragments read the mode back through isCardView,
 * and a search-stream subscription triggers reloads until onDestroy disposes it.
 */
package world.mnews.mobile.feed;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.wtoday.news.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.base.BaseFragment;
import app.core.util.EventSubjects;
import app.core.util.PreferencesStore;
import app.core.util.RxSubscriptions;
import app.feed.CategoryPagerAdapter;
import app.feed.NewsFeedPresenter;
import app.feed.NewsFeedView;

import world.mnews.mobile.MyApplication;
import world.mnews.mobile.network.category.Category;
import world.mnews.mobile.utils.ViewHelperLayout;

/**
 * News feed with one tab per category and a switch between card and list display.
 */
public class NewsFeedFragment extends BaseFragment implements NewsFeedView {

    /**
     * Starts false, so the first layout is the list mode. Child fragments read it through
     * isCardView when they build their views and on each toggle event.
     */
    public boolean showCards;

    @BindView(R.id.categoriesTabLayout)
    public TabLayout mCategoriesTabLayout;
    @BindView(R.id.viewHelperLayout)
    public ViewHelperLayout mViewHelperLayout;
    @BindView(R.id.vpCategories)
    public ViewPager vpCategories;

    @Inject
    public PreferencesStore prefs;

    @BindString(R.string.title_news_feed_fragment)
    public String mTitle;

    @Inject
    public NewsFeedPresenter<NewsFeedView> presenter;
    public CategoryPagerAdapter pagerAdapter;
    /**
     * The same list instance is handed to pagerAdapter, so showCategories must mutate it in place
     * rather than replace it.
     */
    public List<Category> categories;
    public Menu menu;
    public Disposable categorySubscription;

    /***
     * Reloads current categories based on saved indexes.
     */
    private void reloadCategories(String status) {
        // Repeats the initial load request with the language and categories string read from prefs
        // at the moment of the event; the emitted reason is not used.
        presenter.loadCategories(prefs.getLanguageKey(), prefs.getCategoriesString());
        Log.d("NewsFeedFrgament","Value: "+prefs.getCategoriesString());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_news_feed;
    }

    @Override
    public int getNavigationItemId() {
        return R.id.navigation_news_feed;
    }

    @Override
    public String getHeaderTitle() {
        return mTitle;
    }

    @Override
    public boolean shouldShowHomeAsUp() {
        return false;
    }

    public boolean isCardView() {
        return showCards;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);

        ((MyApplication) getActivity().getApplicationContext()).getMainComponent().inject(this);

        mViewHelperLayout.inflateProgress(R.layout.view_helper_layout_progress);

        // The adapter is created over an empty list, so the pager shows no tabs until
        // showCategories fills it.
        categories = new ArrayList<>();
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), categories);
        vpCategories.setAdapter(pagerAdapter);
        mCategoriesTabLayout.setupWithViewPager(vpCategories);

        // Attached before loadCategories so the presenter has a view to call back into.
        presenter.attachView(this);

        presenter.loadCategories(prefs.getLanguageKey(), prefs.getCategoriesString());
        prefs.getCategoriesString();

        // Reload categories when changes happen.
        categorySubscription = EventSubjects.getInstance().searchObservable()
                .subscribe(reason -> reloadCategories(reason));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.news_feed, menu);
        // Kept so onOptionsItemSelected can swap the toggle icon; it relies on this having run.
        this.menu = menu;
        // Sets the icon for the current mode; on first creation showCards is false and the list
        // icon is used.
        menu.findItem(R.id.action_show_content).setIcon(showCards ? R.drawable.ic_card : R.drawable.ic_list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the search subscription before detaching, so no reload reaches a presenter
        // without a view.
        RxSubscriptions.unsubscribe(categorySubscription);
        presenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // showCards is changed before each emit, so a subscriber that reads isCardView, as
        // CategoryFragment.updateLayout does, sees the new mode.
        if (item.getItemId() == R.id.action_show_content) {
            if (showCards) {
                showCards = false;
                EventSubjects.getInstance().emitTitle("showListEvent");
                menu.findItem(R.id.action_show_content).setIcon(R.drawable.ic_list);
            } else {
                showCards = true;
                EventSubjects.getInstance().emitTitle("showCardEvent");
                menu.findItem(R.id.action_show_content).setIcon(R.drawable.ic_card);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showCategories(List<Category> categories) {
        // Saved ids decide which categories become tabs and their order. For example, ids [3, 1]
        // over loaded categories [1, 2, 3] give tabs [3, 1]; an id with no match is skipped, a
        // repeated id gives a repeated tab, and an empty id list keeps every loaded category in
        // server order.
        List<Integer> categoryIds = prefs.getCategoryIds();
        this.categories.clear();
        if (categoryIds.isEmpty()) this.categories.addAll(categories);
        else {
            for (Integer categoryId : categoryIds) {
                for (Category category : categories) {
                    if (category.getId().equals(categoryId)) {
                        this.categories.add(category);
                    }
                }
            }
        }
        pagerAdapter.notifyDataSetChanged();
        // Returns the pager to the first tab after every refill.
        vpCategories.setCurrentItem(0);
    }

    @Override
    public void showLoading() {
        mViewHelperLayout.showProgress();
    }

    @Override
    public void hideLoading() {
        mViewHelperLayout.showContent();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
