/*
 * Shows a swipeable pager of article pages, one DetailFragment per URL and post id sent in the
 * launching intent. The intent must carry url_list, post_id_list, item_id and position. item_id
 * picks the page shown first, and position is passed on to select a navigation item. If any of the
 * four extras is missing, onCreate returns before the pager and the toolbar are set up.
 */
package world.mnews.mobile.detail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wtoday.news.R;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.detail.DetailPagerAdapter;

public class DetailActivity extends BaseActivity {

    @BindView(R.id.detailViewPager)
    public ViewPager mDetailViewPager;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    public List<Fragment> fragments;
    public DetailPagerAdapter pagerAdapter;

    public List<String> urlList;
    public List<Integer> postIds;
    public int position;
    public int itemId;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_detail;
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        Log.i("DetailActivity", "onCreate called");
        setHeaderMode("");

        Intent intent = getIntent();
        if (intent == null ||
                !intent.hasExtra("url_list") ||
                !intent.hasExtra("post_id_list") ||
                !intent.hasExtra("item_id") ||
                !intent.hasExtra("position")) {
            // Returning here leaves the pager with no adapter and skips the toolbar setup below.
            return;
        }

        // Retrieve extras
        ArrayList<String> urlList = intent.getStringArrayListExtra("url_list");
        ArrayList<Integer> postIdList = intent.getIntegerArrayListExtra("post_id_list");
        int itemId = intent.getIntExtra("item_id", 0);
        position = intent.getIntExtra("position", 0);
        selectNavigationItem(getNavigationItemId(position));


        // Copied into fields so the activity keeps its own lists apart from the intent's.
        this.urlList = new ArrayList<>(urlList);
        this.postIds = new ArrayList<>(postIdList);
        this.itemId = itemId;

        fragments = new ArrayList<>();

        // URLs and post ids are paired by index, and extra entries in the longer list are dropped:
        // 5 URLs and 4 ids give 4 pages.
        int length = Math.min(this.urlList.size(), this.postIds.size());
        DetailFragment f;
        for (int i = 0; i < length; i++) {
            f = DetailFragment.newInstance(this.urlList.get(i), this.postIds.get(i));
            fragments.add(f);
        }

        // The adapter receives the fragments in the same order as the incoming lists.
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager(), fragments);
        mDetailViewPager.setAdapter(pagerAdapter);

        // item_id is used as a zero-based page index into those lists, not as a post id.
        mDetailViewPager.setCurrentItem(this.itemId);

        Log.i("DetailActivity", "Received Position: " + this.position);
        Log.i("DetailActivity", "Received URL List: " + this.urlList);
        Log.i("DetailActivity", "Received Post ID List: " + this.postIds);
        Log.i("DetailActivity", "Received Item ID: " + this.itemId);

        // Set toolbar
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.select_topics);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
    }

}
