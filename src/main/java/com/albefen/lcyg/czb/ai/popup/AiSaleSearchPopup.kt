/*
 * A bottom sheet, 85% of the screen height, that searches products by name or pinyin and lists
 * them for picking. Typing updates productName and schedules a search; the search button runs one
 * at once. Tapping a row hands the product to onProductSelect, and the sheet closes only if that
 * returns true. The add button opens the product add screen. Between onShow and onDismiss the
 * sheet listens on EventBus and searches again after a product add or edit event.
 */
package com.albefen.lcyg.czb.ai.popup

import android.app.Activity
import android.content.Context
import android.text.Editable
import androidx.recyclerview.widget.LinearLayoutManager
import app.db2.ProductDao
import com.lxj.xpopup.core.BottomPopupView
import com.albefen.lcyg.czb.ai.adapter.AiSaleSearchAdapter
import com.albefen.lcyg.czb.common.enums.EventType
import com.albefen.lcyg.czb.core.aspect.NoFastClick
import com.albefen.lcyg.czb.core.base.SimpleTextWatcher
import com.albefen.lcyg.czb.core.utils.ActivityNavigator
import com.albefen.lcyg.czb.core.utils.DisplayUtils
import com.albefen.lcyg.czb.databinding.PopupAiSaleSearchBinding
import com.albefen.lcyg.czb.product.activity.ProductAddActivity
import com.albefen.lcyg.czb.product.bean.Product
import com.albefen.lcyg.fbj.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiSaleSearchPopup(
    context: Context
) : BottomPopupView(context) {

    private lateinit var adapter: AiSaleSearchAdapter

    private val products = mutableListOf<Product>()

    /**
     * Set only by the secondary constructor or the text watcher, and onCreate reads it, so the
     * sheet must be built with the name-taking constructor.
     */
    private lateinit var productName: String

    /**
     * Receives the tapped product; it is cleared on dismiss, so a reused sheet needs it set again.
     */
    var onProductSelect: ((product: Product) -> Boolean)? = null

    constructor(context: Context, productName: String) : this(context) {
        this.productName = productName
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_ai_sale_search
    }

    override fun onCreate() {
        super.onCreate()
        val binding = PopupAiSaleSearchBinding.bind(popupImplView)
        // 监听商品名称输入框
        binding.findEt.addTextChangedListener(SearchTextWatcher(binding, this))
        // 监听查找搜索按钮
        binding.findImg.setOnClickListener {
            requestData()
        }
        // 监听添加商品按钮
        binding.addBtn.setOnClickListener {
            skipAct()
        }
        // 初始化商品列表
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = AiSaleSearchAdapter(context, products)
        adapter.bindToRecyclerView(binding.recyclerView)
        adapter.setOnItemClickListener { _, _, position ->
            if (position in (0..<products.size)) {
                val product = products[position]
                // 回调点击监听器，返回 true 时关闭弹窗
                if (onProductSelect != null && onProductSelect!!.invoke(product)) {
                    dismiss()
                }
            }
        }
        // 填充商品名称
        post {
            // Setting the text fires SearchTextWatcher, which stores the trimmed name and
            // schedules the first search.
            binding.findEt.setText(productName)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Pairs with the register call in onShow, so events are only handled while the sheet is
        // showing.
        EventBus.getDefault().unregister(this)
        onProductSelect = null
    }

    override fun onShow() {
        super.onShow()
        EventBus.getDefault().register(this)
    }

    fun withOnProductSelect(listener: (Product) -> Boolean): AiSaleSearchPopup {
        this.onProductSelect = listener
        return this
    }

    override fun getPopupHeight(): Int {
        // For example, a 2000 px screen gives a 1700 px sheet.
        return (DisplayUtils.getScreenHeight(context) * 0.85).toInt()
    }

    @NoFastClick
    @Suppress("unused")
    private fun requestData() {
        ProductDao.create().let { dao ->
            // 查询
            val list = dao.findByNameOrPinYin(this.productName)
            // 添加
            this.products.clear()
            this.products.addAll(list)
            // 处理
            for (product in list) {
                // Default unit label, replaced by the name of the linked unit when one is set.
                product.productUnitName = "件"
                product.productUnitToOne.target?.let { unit ->
                    product.productUnitName = unit.productUnitName
                }
            }
            // 更新
            adapter.notifyDataSetChanged()
        }
    }

    @NoFastClick
    private fun skipAct() {
        ActivityNavigator.startActivityWithExtras(
            context as Activity, ProductAddActivity::class.java,
            arrayOf("NAME", "IS_FROM_SALE"),
            arrayOf(this.productName, true),
            false
        )
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(code: EventType) {
        // Any other event type is ignored.
        if (code == EventType.EVENT_PRODUCT_ADD_OR_EDIT) {
            requestData()
        }
    }

    class SearchTextWatcher(
        private val binding: PopupAiSaleSearchBinding,
        private val popup: AiSaleSearchPopup
    ) : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            // Empty text drops the padding, and non-empty text gets start and end padding from
            // dimension resources.
            if (s.isEmpty()) {
                binding.findEt.setPaddingRelative(0, 0, 0, 0)
            } else {
                binding.findEt.setPaddingRelative(
                    popup.context.resources.getDimensionPixelSize(R.dimen.size_sp_5),
                    0,
                    popup.context.resources.getDimensionPixelSize(R.dimen.size_sp_23),
                    0
                )
            }
            popup.productName = s.toString().trim()
            // 延迟刷新搜索结果
            popup.postDelayed({
                popup.requestData()
            }, 200L)
        }
    }

}
