/*
 * Supplies ViewPager2 pages from a list of FragmentTab entries. The page count is the list size,
 * and the page at each position uses the fragment of the tab at that same position. A null list
 * gives zero pages.
 */
package com.obraren.business.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class CommonFragmentAdapter<T extends FragmentTab> extends FragmentStateAdapter {
    private final List<T> commonFragmentAdapterTabs;

    public CommonFragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<T> tabs) {
        super(fragmentActivity);
        // The list is stored as passed and not copied, so the caller's list sets page order and
        // count.
        this.commonFragmentAdapterTabs = tabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return commonFragmentAdapterTabs == null? null :commonFragmentAdapterTabs.get(position).getFragment();
    }

    @Override
    public int getItemCount() {
        return commonFragmentAdapterTabs == null? 0 :commonFragmentAdapterTabs.size();
    }
}
