/*
 * Holds the main screen's tab list in a Live and fills it from the result of mainBottomTabLIst. It
 * also drives PlaqueAdManager through attach, load and start, and through release. It limits how
 * often a toast can appear.
 */
package com.obraren.main

import android.app.Activity
import android.widget.Toast

import com.blankj.utilcode.util.Utils
import com.obraren.app.StringDecoder
import com.obraren.business.module.innerplaque.PlaqueAdManager
import com.obraren.main.tab.bean.MainTabBean
import com.obraren.tool.base.live.Live
import com.obraren.tool.base.viewmodel.AbstractViewModel
import com.obraren.tool.network.response.IResponse

import unnamed.AppContextProvider
import unnamed.ThreadUtils2
import unnamed.ToastUtils3
import unnamed.mainBottomTabLIst

class MainViewModel : AbstractViewModel() {


    // 需要显示的tab的集合
    var tabs = Live<ArrayList<MainTabBean>>()

    fun releaseAd() {
        PlaqueAdManager.release()
    }

    fun loadPlaqueAd(mActivity: Activity) {
        // attach must come before load and start so that the manager has the Activity when it
        // loads and starts.
        PlaqueAdManager.run {
            attach(mActivity)
            load()
            start()
        }
    }

    /**
     * 限制Toast的显示频率，距上次显示不超过debounceMillis时不再显示
     */
    private var lastToastTime: Long = 0L
    private val debounceMillis = 1500
    fun tryShowToast(): Boolean {
        // A value of 0 means no toast has shown yet. Example: a toast shown at 10000 ms blocks a
        // call at 11000 ms, since 1000 is not above 1500. A call at 11600 ms passes, since 1600
        // is. A gap of exactly 1500 ms is still blocked.
        if (lastToastTime == 0L || System.currentTimeMillis() - lastToastTime > debounceMillis) {
            // The timestamp is updated only when a toast shows, so blocked calls do not extend the
            // wait.
            lastToastTime = System.currentTimeMillis()
            // show toast
            ToastUtils3.makeToast(AppContextProvider.getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            return true
        }
        return false
    }

    /**
     * 加载tab
     */
    fun loadTabs() {
        mainBottomTabLIst(object : IResponse<ArrayList<MainTabBean>> {
            override fun onSuccess(data: ArrayList<MainTabBean>?) {
                // data can be null and is posted unchanged.
                ThreadUtils2.execute { tabs.postValue(data) }
            }

            override fun onFailure(code: String?, msg: String?) {
                ToastUtils3.showShortToast(Utils.getApp(), msg)

                // On failure an empty list is posted, so observers still get a non-null value.
                tabs.postValue(ArrayList())
            }

        })
    }

}
