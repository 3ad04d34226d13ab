/*
 * ViewPager adapter that holds fragments and their titles in two lists, which addFragment keeps at
 * the same length and order. The fragments are supplied by the caller, not created on demand. The
 * resume-only-current behaviour means only the visible page is resumed while the other created
 * pages stop at started.
 */
package com.hjq.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : ViewPager 的 Fragment 适配器
 */
public class FragmentPagerAdapter<F extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {

    private final List<F> fragments = new ArrayList<>();
    private final List<CharSequence> titles = new ArrayList<>();

    public FragmentPagerAdapter(FragmentActivity activity) {
        // An activity's pager uses its support manager and a fragment's pager its child manager,
        // so pages belong to the host they show in.
        this(activity.getSupportFragmentManager());
    }

    public FragmentPagerAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    private FragmentPagerAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Every fragment was added with a title at the same index, so a valid position always has
        // one.
        return titles.get(position);
    }

    public void addFragment(F fragment, CharSequence title) {
        fragments.add(fragment);
        titles.add(title);
        // The count and titles changed, so the pager has to read them again.
        notifyDataSetChanged();
    }

    /** The position of the first fragment of this class, or -1. */
    public int getFragmentIndex(Class<? extends Fragment> clazz) {
        for (int i = 0; i < fragments.size(); i++) {
            // Exact class match: an instance of a subclass of clazz does not count.
            if (fragments.get(i).getClass() == clazz) {
                return i;
            }
        }
        return -1;
    }
}
