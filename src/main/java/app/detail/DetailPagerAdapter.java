package app.detail;

import androidx.fragment.app.Fragment;

import d.n.d.c2;
import d.n.d.p1;

import java.util.List;

public class DetailPagerAdapter extends c2 {
    /**
     * Held by reference and not copied, so changes to the list change page count and content.
     */
    public List<Fragment> fragments;

    public DetailPagerAdapter(p1 fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment q(int position) {
        // Position must be within 0 to size-1 or get throws.
        return this.fragments.get(position);
    }

    @Override
    public int c() {
        return this.fragments.size();
    }

    // Always treat pages as changed so they get recreated
    @Override
    public int d(Object object) {
        return -2;
    }
}
