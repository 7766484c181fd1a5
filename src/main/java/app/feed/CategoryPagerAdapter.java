package app.feed;

import androidx.fragment.app.Fragment;

import d.n.d.c2;
import d.n.d.p1;

import java.util.List;

import world.mnews.mobile.feed.category.CategoryFragment;
import world.mnews.mobile.network.category.Category;

public class CategoryPagerAdapter extends c2 {
    /**
     * Held by reference, so the page count follows the list size.
     */
    public List<Category> categories;

    public CategoryPagerAdapter(p1 fragmentManager, List<Category> categories) {
        super(fragmentManager);
        this.categories = categories;
    }

    @Override
    public Fragment q(int position) {
        // A new CategoryFragment is built on every call, and position must be within 0 to size-1.
        return CategoryFragment.newInstance(this.categories.get(position));
    }

    @Override
    public int c() {
        return this.categories.size();
    }

    // Always treat pages as changed so they get recreated
    @Override
    public int d(Object object) {
        return -2;
    }

    @Override
    public CharSequence e(int position) {
        // The tab title comes straight from the category at that position.
        return this.categories.get(position).getTitle();
    }
}
