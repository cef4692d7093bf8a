/*
 * Shows the app's main screen, putting one fragment at a time into R.id.container by replacing the
 * previous one. initData watches MainViewModel's tab list and then starts a load. A non-empty list
 * installs a MainTabFragment that gets tabID and the list. An empty list shows an error view whose
 * retry runs the load again. When there is no network, a fragment from ARouter is shown instead.
 * Incoming intents can trigger the free-WiFi tip or the new-user popup, and activity results are
 * passed on to IMainActivityService when one exists.
 */
package com.obraren.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tools.base.activity.BaseBindActivity
import com.obraren.app.StringCipher
import com.obraren.business.module.freewifi.FreeWiFiTipManager
import com.obraren.business.service.AppModuleService
import com.obraren.business.service.main.IMainActivityService
import com.obraren.business.service.newuser.NewUserProcess
import com.obraren.business.view.CommonErrorView
import com.obraren.main.databinding.MainLayoutActivityBinding
import com.obraren.main.fragment.MainTabFragment
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.toolutil.log.Logger
import java.lang.ref.WeakReference
import kotlin.jvm.JvmField
import unnamed.AppConfig
import unnamed.LauncherHost
import unnamed.StartupHelper

/**
 * 主Activity入口
 *
 */
@Route(path = "/main/main/MainActivity")
class MainActivity : BaseBindActivity<MainLayoutActivityBinding>(),
    ActivityResultCallback<ActivityResult>, LauncherHost {

    /**
     * Created again each time the tabs emit a non-empty list; it stays null until then, so
     * onNewIntent skips the tab switch.
     */
    private var mainTabFragment: MainTabFragment? = null

    /**
     * fragment列表
     */
    private var mFragmentList: List<AbstractFragment<*>>? = null
    private var mCurrentIndex = 0
    /**
     * Assigned in onCreate; getActivityResultLauncher throws if it is called before that.
     */
    private lateinit var mActivityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Inflated at most once, by inflateErrorView.
     */
    private var mErrorView: CommonErrorView? = null
    private val mainViewModel by viewModels<MainViewModel>()

    /**
     * 要选中的tab ID
     */
    @JvmField
    @Autowired(name = "tabID")
    var tabID = -1
    /**
     * Null when no module provides IMainActivityService; initialisation and result forwarding are
     * then skipped.
     */
    private var service: IMainActivityService? = null

    /**
     * Because replace removes the current occupant of the container, the tab fragment and the
     * offline fragment never show together; commitAllowingStateLoss lets the swap run even after
     * state has been saved.
     */
    private fun addFragment(fragment: Fragment?) {
        if (fragment == null) return
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    /**
     * When the flag is on and the intent is null, this returns without showing the new-user popup.
     */
    private fun checkFreeWiFi(intent: Intent?) {
        if (AppConfig.NEED_FREE_VIDEO_PROCESS) {
            if (intent == null) return
            val showFreeWiFiDialog =
                intent.getBooleanExtra(StringCipher.encrypt(""), false)
            val closeFreeWiFiDialog =
                intent.getBooleanExtra(StringCipher.encrypt(""), false)
            Logger.log(
                StringCipher.encrypt(""),
                StringCipher.encrypt("") + showFreeWiFiDialog
            )
            val hostReference =
                WeakReference<Activity>(this)
            // Show is checked first, so it wins if both extras are true.
            if (showFreeWiFiDialog) {
                FreeWiFiTipManager.getInstance()
                    .onTipRequestedAndShowVideo(hostReference)
                return
            }
            if (closeFreeWiFiDialog) {
                FreeWiFiTipManager.getInstance()
                    .onTipRequestedAndStopVideo(hostReference)
                return
            }
        }
        NewUserProcess.getNewUserService().onShowNewUserPop(this.intent)
    }

    private fun getCurrentFragment(): AbstractFragment<*>? {
        return getFragment(mCurrentIndex)
    }

    /**
     * For a list of size 3, index 3 or -1 returns null instead of throwing.
     */
    private fun getFragment(index: Int): AbstractFragment<*>? {
        if (mFragmentList == null || mFragmentList!!.isEmpty() || index < 0 || index > mFragmentList!!.size - 1) {
            return null
        }
        return mFragmentList!![index]
    }

    private fun hideErrorView() {
        // Inflates the stub if needed, so mErrorView is set up even on the success path.
        inflateErrorView()
        binding.loading.commonLoadingView.visibility = View.GONE
        mErrorView?.hideLoading()
    }

    private fun inflateErrorView() {
        // A ViewStub can be inflated only once, so later calls return early here.
        if (mErrorView != null) {
            return
        }
        val view: View?
        view = binding.viewStubError.inflate()
            ?: throw NullPointerException(StringCipher.encrypt(""))
        mErrorView = view as CommonErrorView?
        mErrorView?.setRefreshListener { view ->
            mErrorView?.showLoading()
            requestPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun requestPage() {
        // When online, loading is asynchronous and finishes in the observer; when offline, the
        // fragment is swapped in at once and a null navigation result throws.
        if (NetworkUtils.isConnected()) {
            mainViewModel.loadTabs()
        } else {
            val launch = ARouter.getInstance()
                .build(StringCipher.encrypt(""))
                .withString(StringCipher.encrypt(""), StringCipher.encrypt(""))
                .navigation()
                ?: throw NullPointerException(StringCipher.encrypt(""))
            addFragment(launch as Fragment?)
            hideErrorView()
        }
    }

    override fun getBinding(inflater: LayoutInflater): MainLayoutActivityBinding {
        return MainLayoutActivityBinding.inflate(inflater)
    }

    override fun getActivityResultLauncher(): ActivityResultLauncher<Intent> {
        return mActivityResultLauncher
    }

    override fun initData() {
        // The observer is registered before requestPage triggers the first load.
        mainViewModel.tabs.observe(this) { mainTabBeanList ->
            if (mainTabBeanList.isNotEmpty()) {
                mainTabFragment = MainTabFragment()
                val bundle = Bundle()
                // The two keys are hidden strings that read the same here: the list, put last, stays
                bundle.putInt(MainTabFragment.TAB_ID, tabID)
                bundle.putParcelableArrayList(
                    MainTabFragment.TAB_LIST,
                    mainTabBeanList
                )
                mainTabFragment?.arguments = bundle
                addFragment(mainTabFragment)
                binding.loading.commonLoadingView.visibility = View.GONE
                hideErrorView()
            } else {
                // 加载失败：显示错误页，可重试
                inflateErrorView()
                binding.loading.commonLoadingView.visibility = View.GONE
                mErrorView?.showError()
            }
        }
        requestPage()
        checkFreeWiFi(intent)
        // Looked up after the first page request has been made.
        service = AppModuleService.getService(
            IMainActivityService::class.java
        )
        if (service != null) {
            service?.initMainPage(this)
        }
    }

    override fun initView() {}
    override fun onBackPressed() {
        // 先交给ViewModel处理，已消耗则不再返回
        if (mainViewModel.tryShowToast()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult must be called before the activity reaches STARTED, which
        // calling it in onCreate ensures.
        mActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            this
        )
        StartupHelper.setup()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the ad is released on every destroy, including
        // configuration changes.
        mainViewModel.releaseAd()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Switches to the stored tabID; the new intent's extras only reach checkFreeWiFi.
        mainTabFragment?.switchTabByValue(tabID)
        checkFreeWiFi(intent)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Requests the plaque ad again on every resume, including returns from other activities.
        mainViewModel.loadPlaqueAd(this)
    }

    override fun onActivityResult(result: ActivityResult?) {
        // Results are dropped when no service was found in initData.
        if (null != service) {
            service?.onActivityResult(result)
        }
    }
}
