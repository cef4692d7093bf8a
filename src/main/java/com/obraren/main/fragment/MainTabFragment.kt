/*
 * Hosts the app's main tabbed screen: a ViewPager2 of tab fragments driven by a list of
 * MainTabBean entries passed in the arguments. onCreate reads that list and an optional
 * preselected tab id, and initView builds one fragment per entry, wraps each in a MainTabItem and
 * feeds them to the pager adapter. Page changes update curTab and post the selected FragmentTab on
 * the bus. Bus observers registered in initData can jump to a tab by title, tint or clear the tab
 * bar background, and update the current tab's badge.
 */
package com.obraren.main.fragment

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.tools.base.fragment.BaseBindingFragment
import com.obraren.app.StringCipher
import com.obraren.business.adapter.CommonFragmentAdapter
import com.obraren.business.adapter.FragmentTab
import com.obraren.business.service.tab.TabTransferInfoBean
import com.obraren.business.web.component.ClientCommonWebFragment
import com.obraren.main.R
import com.obraren.main.databinding.FragmentMainTabBinding
import com.obraren.main.tab.MainTabItem
import com.obraren.main.tab.MainTabs
import com.obraren.main.tab.TabId
import com.obraren.main.tab.TabStyle
import com.obraren.main.tab.bean.MainTabBean
import com.obraren.tool.core.bus.BusHelper
import com.obraren.tool.utils.AppLogger
import unnamed.FragmentRouter
import unnamed.TabLayoutStatusEvent

class MainTabFragment: BaseBindingFragment<FragmentMainTabBinding>() {

    /**
     * key tabID index position
     */
    private val fragmentHashMap = linkedMapOf<Int, FragmentTab>()
    /**
     * Snapshot of the map's values in insertion order; it is the pager adapter's data, so
     * positions here are pager positions.
     */
    private var fragmentList = arrayListOf<FragmentTab>()
    /**
     * Preselected tab id from the arguments; -1 means none was given.
     */
    private var tabID = -1
    private var tabListData = arrayListOf<MainTabBean>()
    /**
     * Pager position of the selected tab; -1 until setTabFragment runs, and getFragment returns
     * null for it.
     */
    private var curTab = -1
    /**
     * Entry last published by switchTab; the badge observers update it.
     */
    private var currentTabItem: FragmentTab? = null
    override fun initData() {
        observerWebTabLayoutStatusEvent()
        observerWebTabLockEvent()
        initLiveDataEvent()
    }

    override fun initView() {
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            // Reads currentItem rather than position, and only calls switchTab when it differs
            // from curTab, so setting curTab first and then moving the pager does not post the
            // same tab twice. The tab layout is re-selected on every call.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val curItem = binding.viewPager.currentItem
                if (curItem != curTab) {
                    curTab = curItem
                    switchTab()
                }
                binding.mainTabLayout.selectTab(position)
            }
        })
        binding.mainTabLayout.setViewPager(binding.viewPager)
        setTabFragment(tabListData)
    }

    override fun initListener() { }

    /**
     * Gives the current tab fragment the first chance to consume back; if it declines or is not a
     * BaseBindingFragment, the base handling decides.
     */
    override fun onBackPressed(): Boolean {
        val fragment = getFragment(curTab)
        if(fragment is BaseBindingFragment<*>) {
            return fragment.onBackPressed() || super.onBackPressed()
        }
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give an empty tab list, so setTabFragment registers no tabs and
        // switchTabByValue returns early.
        tabListData = arguments?.getParcelableArrayList(TAB_LIST) ?: arrayListOf()
        tabID = arguments?.getInt(TAB_ID) ?: -1
    }

    override fun lazyInit() {
    }

    /**
     * live eventBus
     */
    private fun initLiveDataEvent() {
        // Every tab whose title equals the posted value moves the pager to that tab's index
        // without animation.
        BusHelper.observe(StringCipher.decrypt(""), this) {
            for (bean in tabListData) {
                if (it == bean.title) {
                    binding.viewPager.setCurrentItem(bean.index, false)
                }
            }
        }
    }

    private fun observerWebTabLayoutStatusEvent() {
        BusHelper.observeClass(StringCipher.decrypt(""), this, TabLayoutStatusEvent::class.java) {
            // The tab bar parent is clickable and tinted only when the event is enabled and its
            // tabId resolves to the tab now shown; otherwise it becomes non-clickable with the
            // transparent color resource. Color.parseColor throws IllegalArgumentException for a
            // string it cannot parse.
            if (it.enabled) {
                if (curTab == findFragmentIndexByTabID(it.tabId)) {
                    binding.flTabLayoutParent.isClickable = true
                    binding.flTabLayoutParent.setBackgroundColor(Color.parseColor(it.color))
                } else {
                    binding.flTabLayoutParent.isClickable = false
                    binding.flTabLayoutParent.setBackgroundResource(R.color.color_00000000)
                }
            } else {
                binding.flTabLayoutParent.isClickable = false
                binding.flTabLayoutParent.setBackgroundResource(R.color.color_00000000)
            }
        }
    }

    private fun observerWebTabLockEvent() {
        // Updates the badge only for the two listed lock tab names; the second observer below
        // updates it for every event of its key.
        BusHelper.observeClass(StringCipher.decrypt(""), this, TabTransferInfoBean::class.java) {
            when(it.lockTabName) {
                StringCipher.decrypt(""), StringCipher.decrypt("") -> {
                    currentTabItem?.updateBadge(it.isLockTab, it.msg)
                }
            }
        }

        BusHelper.observeClass(StringCipher.decrypt(""), this, TabTransferInfoBean::class.java ) {
            currentTabItem?.updateBadge(it.isLockTab, it.msg)
        }
    }

    /**
     * set tab
     */
    private fun setTabFragment(mainTabBean: List<MainTabBean>?) {
        mainTabBean?.let {
            binding.mainTabLayout.setTabs(this, mainTabBean)
            // Keeps all but one page alive when there are more than three tabs: 5 tabs give a
            // limit of 4, 3 tabs give 3.
            val offscreenPager = if (mainTabBean.size > 3) {
                mainTabBean.size - 1
            } else {
                mainTabBean.size
            }
            binding.viewPager.offscreenPageLimit = offscreenPager
            var defaultIndex = 0
            mainTabBean.forEachIndexed{index: Int, item ->
                var fragment: Fragment? = null
                // If several entries are marked defaultShow, the last one wins.
                if (item.defaultShow) {
                    defaultIndex = index
                }
                when (item.tabType) {
                    TabStyle.WEB.type -> {
                        fragment = handleFragment(item)
                    }
                    TabStyle.DEFAULT.type -> {
                        when(item.tabId) {
                            TabId.IDIOM_ANSWER.id -> {
                                fragment = ARouter.getInstance()
                                    .build(StringCipher.decrypt(""))
                                        .withString(StringCipher.decrypt(""),item.url)
                                        .navigation() as  Fragment
                            }
                            else -> {
                                AppLogger.log(getString(R.string.main_get_tab_error))
                            }
                        }
                    }
                    else -> {
                        AppLogger.log(getString(R.string.main_get_tab_error))
                    }
                }
                // Any tab whose type or id is unsupported, or whose route yields null, gets an
                // ErrorFragment so positions stay aligned. A repeated tabId replaces the earlier
                // entry in place, leaving one entry per distinct id.
                fragmentHashMap[item.tabId] = MainTabItem(fragment ?: ErrorFragment(), item.title, index, item.tabId)
            }
            fragmentList = ArrayList(fragmentHashMap.values)
            binding.viewPager.adapter = CommonFragmentAdapter(requireActivity(), fragmentList)
            binding.viewPager.isUserInputEnabled = false
            // A preselected id that matches no entry falls back to the defaultShow index.
            val tabIndex = if (tabID != -1) findFragmentIndexByTabID(tabID) else -1
            curTab = if (tabIndex != -1) tabIndex else defaultIndex
            switchTab()
            // Passes the selected entry's count as the id to look up, which moves the pager to
            // that entry's stored index.
            switchTabByValue(fragmentList[curTab].count)
        }
    }

    /**
     * handle tab item
     */
    private fun handleFragment(mainTabBean: MainTabBean): Fragment? {
        var fragment: Fragment? = null
        when {
            // URLs containing this marker skip routing and show an ErrorFragment.
            mainTabBean.url.contains(StringCipher.decrypt("")) -> {
                return ErrorFragment()
            }
            mainTabBean.url.contains(MainTabs.WIRE_HOUSE_TAB.desc) || mainTabBean.url.contains(MainTabs.HOT_SPOT_TAB.desc) -> {
                // Hides the whole tab bar and its divider for this screen, not just for this tab,
                // then goes on to build the fragment.
                binding.mainTabLayout.visibility = View.GONE
                binding.lineBottom.visibility = View.GONE
            }
            mainTabBean.url.contains(MainTabs.SECOND_LINK_TAB.desc) -> {
                binding.mainTabLayout.visibility = View.GONE
                binding.lineBottom.visibility = View.GONE
            }
        }
        val tabUrl = mainTabBean.url
        val isStartWithClient = tabUrl.startsWith(StringCipher.decrypt(""))
        if (isStartWithClient) {
            val parse = Uri.parse(mainTabBean.url)
            val path = parse.getPath()
            val isQueryEmpty = TextUtils.isEmpty(parse.query)
            if (isQueryEmpty) {
                fragment = FragmentRouter.createFragment(mainTabBean.url,mainTabBean.title)
            } else {
                // With a query, tool and wheel tabs route as special cases; any other route passes
                // only the first query parameter as an extra, e.g. a query a=1&b=2 sends a with
                // value 1 and drops b.
                when {
                    mainTabBean.url.contains(MainTabs.TOOL_TAB.desc) -> {
                        fragment = ARouter.getInstance().build(path)
                            .withString(StringCipher.decrypt(""), mainTabBean.url)
                            .navigation() as? Fragment
                    }
                    mainTabBean.url.contains(MainTabs.WHEEL_PAN.desc) -> {
                        fragment = FragmentRouter.createFragment(mainTabBean.url, mainTabBean.title)
                    }
                    else -> {
                        val names: MutableSet<String> = parse.queryParameterNames
                        val queryKey = names.iterator().next()
                        val isQueryEmpty = TextUtils.isEmpty(queryKey)
                        if (isQueryEmpty) {
                            fragment = ErrorFragment()
                        } else {
                            fragment = ARouter.getInstance().build(path)
                                .withString(queryKey, parse.getQueryParameter(queryKey))
                                .navigation() as? Fragment
                        }
                    }
                }
            }
        } else if (mainTabBean.url.contains(StringCipher.decrypt(""))) {
            return ErrorFragment()
        } else {
            fragment = ARouter.getInstance().build(StringCipher.decrypt(""))
                .withString(StringCipher.decrypt(""), mainTabBean.url)
                .withString(StringCipher.decrypt(""), mainTabBean.title)
                .navigation() as ClientCommonWebFragment
        }
        // A null route result, such as a failed as? cast, becomes an ErrorFragment.
        return fragment ?: ErrorFragment()
    }

    /**
     * Callers must set curTab to a valid position first; the chosen entry is published on the bus
     * so listeners learn the active tab.
     */
    private fun switchTab() {
        currentTabItem = fragmentList[curTab]
        BusHelper.post(
            StringCipher.decrypt(""),
            FragmentTab::class.java,
            currentTabItem
        )
    }

    /**
     * Matches the given id against each entry's count and returns that entry's stored index, or -1
     * when none matches.
     */
    private fun findFragmentIndexByTabID(tabID: Int): Int {
        fragmentList.forEachIndexed { index, item ->
            if (item.count == tabID) {
                return item.index()
            }
        }
        return -1
    }

    /**
     * Fragment of the selected tab, or null before any tab is selected.
     */
    val currentFragment: Fragment?
        get() = getFragment(curTab)

    private fun getFragment(curPosition: Int): Fragment? {
        return if (curPosition != -1) {
            fragmentList[curPosition].fragment
        } else {
            null
        }
    }

    /**
     * Looks the id up in the map, moves the pager without animation, then recomputes curTab from
     * the list; ids not in the map are ignored.
     */
    fun switchTabByValue(tabID: Int) {
        if (fragmentHashMap.isEmpty()) {
            return
        }
        val fragment = fragmentHashMap[tabID]
        val indexOf = fragment?.index()
        if (indexOf != null) {
            binding.viewPager.setCurrentItem(indexOf, false)
            curTab = findFragmentIndexByTabID(tabID)
        }
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMainTabBinding  =  FragmentMainTabBinding.inflate(inflater)

    /**
     * Argument keys under which callers pass the preselected tab id and the tab list read in
     * onCreate.
     */
    companion object {
        @JvmStatic
        val TAB_ID: String = StringCipher.decrypt("")
        @JvmStatic
        val TAB_LIST: String = StringCipher.decrypt("")
    }
}
