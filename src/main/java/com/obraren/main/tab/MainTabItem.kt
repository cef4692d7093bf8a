/*
 * Exposes fixed tab data through FragmentTab: index, title and fragment come from the constructor,
 * getCount returns tabId, and updateBadge stores a flag and a badge string that isEnabled and
 * getTabKey later return.
 */
package com.obraren.main.tab

import androidx.fragment.app.Fragment
import com.obraren.business.adapter.FragmentTab

class MainTabItem(
        private val fragment: Fragment?,
        private val tabTitle: String,
        private val position: Int,
        private val tabId : Int) : FragmentTab {

    /**
     * Volatile, so a flag written by updateBadge on one thread is seen by isEnabled on another.
     */
    @Volatile
    private var selected : Boolean = false
    private var badge : String? = ""

    override fun index(): Int {
        return position
    }

    override fun title(): String {
        return tabTitle
    }

    override fun getFragment(): Fragment? {
        return fragment
    }

    override fun getTabKey(): String? {
        return badge
    }

    override fun isEnabled(): Boolean {
        return selected
    }

    override fun updateBadge(isEnable: Boolean, badge: String?) {
        this.selected = isEnable
        this.badge = badge
    }

    override fun getCount(): Int {
        return tabId
    }
}
