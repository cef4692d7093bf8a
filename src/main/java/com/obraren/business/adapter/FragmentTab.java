/*
 * Contract a tab must meet so that CommonFragmentAdapter can get the fragment shown on that tab's
 * page.
 */
package com.obraren.business.adapter;

import androidx.fragment.app.Fragment;

public interface FragmentTab {
    String title();
    int index();
    boolean isEnabled();
    String getTabKey();
    void updateBadge(boolean pickTab, String pickNumber);
    int getCount();
    Fragment getFragment();
}
