/*
 * Pages through a fixed list of fragments supplied by the caller. Position i shows
 * fragments.get(i), and the page count follows the list size. Because getItemPosition returns
 * POSITION_NONE, every page is rebuilt on notifyDataSetChanged, so changes to the list show up
 * after that call.
 */
package app.detail;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class DetailPagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;

    public DetailPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    // Always treat pages as changed so they get recreated
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
