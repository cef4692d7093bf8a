/*
 * Fetches a list of ad positions from a network endpoint, tries to load an ad for each one, and
 * shows whether each succeeded or failed in a list you can filter. MyViewModel requests the list
 * and posts it to liveData. The activity's observer copies the list into allAds and shownAds, then
 * starts three loading chains at indices 0, 1 and 2. Each chain loads one position through an
 * AdWorker. When that ad loads or fails, the chain records the result, bumps loadedCount and posts
 * the load three indices ahead. The radio filter, search and retry buttons only rebuild shownAds
 * from allAds or request the list again.
 */
package com.obraren.tool.tooldebug.debug.activity

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obraren.app.StringDecoder
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.base.viewmodel.AbstractViewModel
import com.obraren.tool.bucket.BucketManager
import com.obraren.tool.network.NetworkClient
import com.obraren.tool.network.NetworkEnvironment
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.tooldebug.R
import com.obraren.tool.tooldebug.databinding.ActivityAdCheckListBinding
import com.obraren.tool.utils.StatusBarUtils
import com.obraren.tool.utils.ThreadUtils

class AdCheckListActivity : AbstractActivity<ActivityAdCheckListBinding>() {
    /** 记录加载完成的广告数量*/
    @Volatile
    private var loadedCount = 0

    /** 列表中当前展示的广告集合 */
    private val shownAds = ArrayList<AdPosition>()

    /** 所有广告集合 */
    private val allAds = ArrayList<AdPosition>()

    /**
     * Binds shownAds directly, so every change to shownAds must be followed by a notify call.
     */
    private lateinit var adapter: BaseQuickAdapter<AdPosition, BaseViewHolder>
    private lateinit var viewModel: MyViewModel

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityAdCheckListBinding {
        return ActivityAdCheckListBinding.inflate(layoutInflater)
    }

    override fun onLayoutReady() {}

    override fun initView() {
        StatusBarUtils.setStatusBarLightMode(this, false)
        binding.back.setOnClickListener {
            finish()
        }
        // 初始化广告列表
        binding.rvAdList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = object : BaseQuickAdapter<AdPosition, BaseViewHolder>(R.layout.tooldebug_ad_list_item, shownAds) {
            override fun convert(helper: BaseViewHolder, item: AdPosition) {
                // A loadState of 1 means loaded and -1 means failed. Anything else, including the
                // default 0, still counts as loading.
                val iconRes = when (item.loadState) {
                    1 -> R.drawable.tooldebug_load_success
                    -1 -> R.drawable.tooldebug_load_fail
                    else -> R.drawable.tooldebug_loading
                }
                // Numbering uses the row's adapter position, so a filtered row shows its place in
                // the filtered list. For example, the third failed ad shows #3 whatever its index
                // in allAds.
                helper.setText(R.id.tv_position_name, "#${helper.adapterPosition + 1}:${item.positionName}-${item.positionId}")
                    .setText(R.id.tv_error_msg, item.errorMsg)
                    .setText(
                        R.id.tv_other_msg,
                        "${StringDecoder.decode("")}${item.adType}${StringDecoder.decode("")}${StringDecoder.decode(if (item.positionType == 1) "" else "")}${StringDecoder.decode("")}${StringDecoder.decode(if (item.isGroup == 1) "" else "")}"
                    )
                    .setImageResource(R.id.iv_state, iconRes)
            }
        }
        binding.rvAdList.adapter = adapter

        // radio选择器切换
        binding.rgFilter.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_all -> {
                    // Copies allAds instead of aliasing it, because shownAds is the adapter's list
                    // and later filters clear it.
                    shownAds.run {
                        clear()
                        addAll(allAds)
                    }
                    adapter.notifyDataSetChanged()
                }
                // The failed view is a snapshot: ads that fail after it is chosen appear only when
                // the filter is switched again.
                R.id.rb_fail -> {
                    shownAds.run {
                        clear()
                        addAll(allAds.filter { it.loadState == -1 })
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
        binding.btnRetry.setOnClickListener {
            // Hides itself and requests the list again; the observer shows it again if the new
            // request yields nothing.
            binding.btnRetry.visibility = View.GONE
            binding.tvStatus.text = StringDecoder.decode("")
            viewModel.loadList()
        }

        binding.btnSearch.setOnClickListener {
            // Matches the key as a substring of the name or id. The trim stops a key of only
            // spaces from passing, and the result replaces the current filter without changing the
            // radio selection.
            val searchKey = binding.etSearch.text.trim()
            if (searchKey.isNotEmpty()) {
                shownAds.clear()
                shownAds.addAll(allAds.filter { it.positionName.contains(searchKey) || it.positionId.contains(searchKey) })
                adapter.notifyDataSetChanged()
            } else {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        }
    }

    override fun initData() {
        viewModel = getViewModel(this, MyViewModel::class.java)
        // A null or empty list counts as failure and shows the retry button. A failed request in
        // loadList posts an empty list, so it lands here too.
        viewModel.liveData.observe(this) { data ->
            if (data != null && data.size >= 1) {
                binding.loadingView.visibility = View.GONE
                loadedCount = 0
                binding.tvProgress.text = "$loadedCount/${shownAds.size}"
                binding.progressBar.progress = (loadedCount * 1.0f / shownAds.size * 100).toInt()
                shownAds.clear()
                shownAds.addAll(data)
                // Both lists hold the same AdPosition objects, so load results written into an
                // entry show in whichever view lists it.
                allAds.clear()
                allAds.addAll(data)
                adapter.notifyDataSetChanged()
                binding.tvProgress.text = "$loadedCount/${shownAds.size}"
                // Each chain advances by 3, so chain 0 loads 0, 3, 6 and so on, and together the
                // chains cover every index once.
                ThreadUtils.post { loadAd(0) }
                ThreadUtils.post { loadAd(1) }
                ThreadUtils.post { loadAd(2) }
            } else {
                binding.btnRetry.visibility = View.VISIBLE
                binding.tvStatus.text = StringDecoder.decode("")
            }
        }
        viewModel.loadList()
    }

    /**
     * 加载广告并刷新状态（按全部广告的下标，筛选不影响加载）
     * */
    private fun loadAd(index: Int) {
        // Ends a chain once it steps past the list. For example, with 7 ads, chain 1 loads 1 and
        // 4, then stops at 7.
        if (index >= allAds.size) {
            return
        }
        val adPosition = allAds[index]
        val params = AdWorkerParams()
        // Every worker is given the same banner container.
        params.setBannerContainer(binding.bannerContainer)
        val adWorker = AdWorker(this, SceneAdRequest(adPosition.positionId), params)

        /**
         * 更新加载状态的方法
         * */
        fun updateProgress() {
            // Runs from either listener callback. The worker is destroyed once its result is
            // known.
            Log.e(StringDecoder.decode(""), "$index${StringDecoder.decode("")}")
            adWorker.destroy()
            // Finds the row by identity in shownAds, since a filter may have moved or removed it.
            // If the ad isn't shown, nothing is redrawn.
            shownAds.indexOfFirst { it === adPosition }.takeIf { it >= 0 }?.let { adapter.notifyItemChanged(it) }
            loadedCount++
            binding.tvProgress.text = "$loadedCount/${allAds.size}"
            // Progress is measured against allAds: 5 of 20 done gives 5 * 1.0 / 20 * 100 = 25.
            binding.progressBar.progress = (loadedCount * 1.0f / allAds.size * 100).toInt()
            // 继续请求下一个广告，同时最多加载三个
            ThreadUtils.post {
                // Continues this chain with the position three ahead.
                loadAd(index + 3)
            }
        }
        adWorker.setAdListener(object : SimpleAdListener() {
            override fun onAdFailed(errMessage: String) {
                // The state is set before updateProgress so the redrawn row shows the fail icon
                // and message.
                adPosition.loadState = -1
                adPosition.errorMsg = errMessage
                updateProgress()
            }

            override fun onAdLoaded() {
                adPosition.loadState = 1
                updateProgress()
            }
        })
        adWorker.load()
    }

    class MyViewModel : AbstractViewModel() {
        /**
         * Both addresses end in the product id from BucketManager, and loadList picks one by
         * NetworkEnvironment.isProduction().
         */
        private val url: String = "${StringDecoder.decode("")}${BucketManager.getInstance().getProductId()}"
        private val url_test: String = "${StringDecoder.decode("")}${BucketManager.getInstance().getProductId()}"
        val liveData = MutableLiveData<List<AdPosition>>()

        fun loadList() {
            val finalUrl = if (NetworkEnvironment.isProduction()) url else url_test
            NetworkClient.request(finalUrl).execute(object : IResponse<List<AdPosition>> {
                override fun onSuccess(data: List<AdPosition>?) {
                    // A null body posts nothing, so the observer does not run and the loading view
                    // stays visible.
                    if (data != null) {
                        liveData.postValue(data)
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    // Posting an empty list sends the failure to the observer's retry branch.
                    liveData.postValue(ArrayList())
                    ToastUtils.showShort(msg)
                }
            })
        }
    }

    /** 广告位数据结构*/
    data class AdPosition(
        val positionName: String,
        val positionId: String,
        val adType: Int,
        val positionType: Int,
        /** 是否聚合广告位，1:是*/
        val isGroup: Int,
        var loadState: Int = 0,
        var errorMsg: String?,
    ) {

        /**
         * Lists every field in declaration order, including the mutable load state and error
         * message.
         */
        override fun toString(): String {
            return "${StringDecoder.decode("")}$positionName${StringDecoder.decode("")}$positionId${StringDecoder.decode("")}$adType${StringDecoder.decode("")}$positionType${StringDecoder.decode("")}$isGroup${StringDecoder.decode("")}$loadState${StringDecoder.decode("")}$errorMsg)"
        }
    }
}
