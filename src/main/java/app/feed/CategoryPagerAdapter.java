/*
 * Pages through a list of categories, one CategoryFragment per category, and uses each category's
 * title as the tab label. The count follows the list size. Because getItemPosition returns
 * POSITION_NONE, notifyDataSetChanged rebuilds every page from the current list.
 */
package app.feed;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import world.mnews.mobile.feed.category.CategoryFragment;
import world.mnews.mobile.network.category.Category;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    public List<Category> categories;

    public CategoryPagerAdapter(FragmentManager fragmentManager, List<Category> categories) {
        super(fragmentManager);
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call. The pager calls this only when it has to create a
        // page for that position.
        return CategoryFragment.newInstance(this.categories.get(position));
    }

    @Override
    public int getCount() {
        return this.categories.size();
    }

    // Always treat pages as changed so they get recreated
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be within the list, just as in getItem.
        return this.categories.get(position).getTitle();
    }
}
