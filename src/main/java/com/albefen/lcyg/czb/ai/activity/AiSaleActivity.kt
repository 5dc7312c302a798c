/*
 * Shows a list of products parsed for a new sale and lets the user fix each one, pick the customer
 * and the sale date, then submit. Products and the starting customer arrive in a sticky Result2
 * event of type EVENT_POST_PRODUCT_DATA. Code 0 replaces the list and any other code appends to
 * it. Tapping a row sends that product as a sticky event to SaleProductInfoActivity and records
 * its row in selectedPosition. The priced product comes back as an EVENT_HANDLE_PRODUCT event and
 * replaces that row. On submit, validateProducts must pass before submitSale turns the list into a
 * SaleRecord and opens Sale4AiActivity.
 */
package com.albefen.lcyg.czb.ai.activity

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import org.aspectj.lang.JoinPoint
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.albefen.lcyg.czb.ai.adapter.AiSaleAdapter
import com.albefen.lcyg.czb.ai.fragment.AiSaleDialogFragment
import com.albefen.lcyg.czb.ai.popup.AiSaleSearchPopup
import com.albefen.lcyg.czb.common.bean.Result2
import com.albefen.lcyg.czb.common.enums.BillOperation
import com.albefen.lcyg.czb.common.enums.EventType
import com.albefen.lcyg.czb.common.enums.PackagingType
import com.albefen.lcyg.czb.common.enums.SelectRoute
import com.albefen.lcyg.czb.common.enums.ShipType
import com.albefen.lcyg.czb.common.enums.TenantSettingKey
import com.albefen.lcyg.czb.common.fragment.DateOnceDialogFragment
import com.albefen.lcyg.czb.core.aspect.NoFastClick
import com.albefen.lcyg.czb.core.base.BaseActivity2
import com.albefen.lcyg.czb.core.base.SimpleTextWatcher
import com.albefen.lcyg.czb.core.utils.ActivityNavigator
import com.albefen.lcyg.czb.core.utils.CommonUtils
import com.albefen.lcyg.czb.core.utils.ConfigPrefs
import com.albefen.lcyg.czb.core.utils.DateUtils
import com.albefen.lcyg.czb.core.utils.DateUtils.DateFormatType
import com.albefen.lcyg.czb.core.utils.round
import com.albefen.lcyg.czb.core.utils.subtractAll
import com.albefen.lcyg.czb.core.utils.JsonUtils
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils
import com.albefen.lcyg.czb.core.utils.SpannableFactory
import com.albefen.lcyg.czb.core.utils.isNullOrZero
import com.albefen.lcyg.czb.core.utils.orZero
import com.albefen.lcyg.czb.core.utils.toDateString
import com.albefen.lcyg.czb.databinding.ActivityAiSaleBinding
import com.albefen.lcyg.czb.product.bean.Product
import com.albefen.lcyg.czb.sale.activity.SaleProductInfoActivity
import com.albefen.lcyg.czb.sale.activity.out.Sale4AiActivity
import com.albefen.lcyg.czb.sale.bean.SaleDetail
import com.albefen.lcyg.czb.sale.bean.SaleRecord
import com.albefen.lcyg.czb.vip.activity.info.VipSelectedActivity
import com.albefen.lcyg.czb.vip.bean.Vip
import com.albefen.lcyg.fbj.R
import app.basket.BasketTypeRepository
import app.dao.TenantConfigDao
import app.vip.VipManager
import recycler.RecyclerViewHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shared state is productList, vip and selectedPosition, which the event handlers and click
 * handlers all read and change. The adapter is built on the same productList instance, so its
 * remove, addData and setData calls change the list that updateCountText, validateProducts and
 * submitSale read.
 */
class AiSaleActivity : BaseActivity2<ActivityAiSaleBinding>(), View.OnClickListener {
    /** 商品适配器 */
    private lateinit var adapter: AiSaleAdapter

    /** 商品位置 */
    var selectedPosition: Int = 0

    /** 当前默认客户 */
    private var defaultVip: Vip? = null

    /** 当前客户 */
    var vip: Vip? = null
        private set

    /** 是否允许开单时设置草筐 */
    var allowBasket: Boolean = false
        private set

    /** 是否允许开单时设置去皮 */
    var allowPeel: Boolean = false
        private set

    /** 是否允许开单时设置附加费 */
    var allowExtra: Boolean = false
        private set

    /** 商品清单 */
    var productList: MutableList<Product> = mutableListOf()
        private set

    private fun initAdapter() {
        // The adapter takes the three allow flags once at construction, so loadConfig must run
        // before this in init. Later changes to the flags are not passed on to the adapter.
        adapter = AiSaleAdapter(this, productList, allowBasket, allowPeel, allowExtra)
        adapter.bindToRecyclerView(getBinding().recyclerView)
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int -> this.onItemClick(adapter, view, position) }
        adapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int -> this.onItemChildClick(adapter, view, position) }
    }

    /** 商品列表条目点击回调 */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // A tap on a row opens the second pricing step for that row; see getDetailData.
        getDetailData(position)
    }

    /** 商品列表子控件点击回调 */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Guards against a stale position, for example a click that arrives after the row was
        // removed.
        if (position < 0 || position >= productList.size) return
        val product = productList[position]
        val itemId = view.id
        // Each of the four remove icons only turns off its feature on the product and redraws that
        // row. The stored counts and weights stay on the product, but validateProducts and
        // submitSale ignore them while the flag is off.
        if (R.id.basket_del_iv == itemId) {
            product.enableBasket = false
            adapter.notifyItemChanged(position)
        } else if (R.id.extra_del_iv == itemId) {
            product.enableExtra = false
            adapter.notifyItemChanged(position)
        } else if (R.id.peel_del_iv == itemId) {
            product.enablePeel = false
            adapter.notifyItemChanged(position)
        } else if (R.id.peel2_del_iv  == itemId) {
            product.enablePeel2 = false
            adapter.notifyItemChanged(position)
        } else if (R.id.delete_btn == itemId) {
            // The last row is never removed here. Deleting it offers to discard the whole sale, so
            // the list does not become empty while the screen is open.
            if (productList.size == 1) {
                // 最后一个删除时放弃开单
                showDiscardDialog()
                return
            }
            // Removing a row shifts every later position down by one. A selectedPosition recorded
            // earlier for a later row then points at a different product.
            adapter.remove(position)
            updateCountText()
        }
    }

    /** 显示放弃开单对话框 */
    private fun showDiscardDialog() {
        // Back navigation, the toolbar back button and deleting the last row all lead to this
        // dialog. Only the positive button has a handler.
        MaterialDialog.Builder(this)
            .title("系统提示")
            .content("放弃录单？")
            .positiveText("确定")
            .onPositive { dialog: MaterialDialog, which: DialogAction -> this.onDiscardConfirmed(dialog, which) }
            .negativeText("取消")
            .build()
            .show()
    }

    /**
     * Removing both draft keys means the next screen opened starts with today's date as its title.
     * Then the screen is closed.
     */
    private fun onDiscardConfirmed(dialog: MaterialDialog, which: DialogAction) {
        // 删除暂存的草稿数据
        ConfigPrefs.remove(DATE_KEY)
        ConfigPrefs.remove(STATE_KEY)
        finish()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAiSaleBinding {
        return ActivityAiSaleBinding.inflate(inflater)
    }

    override fun init() {
        // Must run before initAdapter, because the adapter is built with the allow flags that
        // loadConfig sets.
        loadConfig()
        // 默认客户
        defaultVip = VipManager.getInstance().getDefaultVip()
        // The title shows a saved draft date when DATE_KEY is set, otherwise today's date in
        // ONLY_DAY format.
        getBinding().toolbar.setTitleText(ConfigPrefs.getString2(DATE_KEY, DateUtils.getCurrentDate(DateFormatType.ONLY_DAY)))
        // The false argument is passed straight to bindBackBtnClick. The click itself goes to the
        // discard dialog.
        getBinding().toolbar.bindBackBtnClick(false) { this.onBackClick(it) }
        getBinding().toolbar.setTitleClick { this.showDatePicker(it) }
        getBinding().toolbar.setTitleEndTvClick { this.showVipDialog(it) }
        getBinding().selectLayout.setOnClickListener(this)
        getBinding().clearSelectBtn.setOnClickListener(this)
        getBinding().submitBtn.setOnClickListener(this)
        getBinding().selectTv.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // The clear button is shown only when a name is displayed, the current customer
                // has a non-null code, and that code is not "0000".
                if (s.isNotEmpty() && vip?.vipCode != null && vip?.vipCode != "0000") {
                    getBinding().clearSelectBtn.visibility = View.VISIBLE
                } else {
                    getBinding().clearSelectBtn.visibility = View.GONE
                }
            }
        })
        getBinding().vipStoreTv.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // The store line hides itself whenever its text is set to empty. This happens on
                // clear, on picking from the customer list, and when the customer has no store.
                if (s.isNotEmpty()) {
                    getBinding().vipStoreTv.visibility = View.VISIBLE
                } else {
                    getBinding().vipStoreTv.visibility = View.GONE
                }
            }
        })
        getBinding().recyclerView.layoutManager = LinearLayoutManager(this)
        // The layout manager is set before the adapter is bound in initAdapter.
        RecyclerViewHelper.setup(getBinding().recyclerView)
        // 初始化适配器
        initAdapter()
    }

    /** 返回时确认放弃开单 */
    override fun onBackPressedSupport() {
        // System back never closes the screen directly; the user has to confirm through the
        // dialog.
        showDiscardDialog()
    }

    // 开单标题返回操作
    private fun onBackClick(view: View?) {
        showDiscardDialog()
    }

    // 选择销售日期
    private fun showDatePicker(toolbar: View?) {
        // The picker opens on the saved draft date, or today. Its minimum date comes from the
        // current customer's lastBalanceClearTime.
        val insertDate = ConfigPrefs.getString2(DATE_KEY, DateUtils.getCurrentDate(DateFormatType.ONLY_DAY))
        val dialogFragment: DateOnceDialogFragment =
            DateOnceDialogFragment.newInstanceWithMinDate(insertDate, vip?.lastBalanceClearTime.toDateString())
        // The chosen date is saved under DATE_KEY so it survives reopening. Picking today removes
        // both keys again, so only a date other than today is kept as a draft.
        dialogFragment.setOnDateSetListener(object : DateOnceDialogFragment.DateSetListener {
            override fun onDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int, time: String) {
                getBinding().toolbar.setTitleText(time)
                ConfigPrefs.putValue(DATE_KEY, time)
                if (time == DateUtils.getCurrentDate(DateFormatType.ONLY_DAY)) {
                    ConfigPrefs.remove(DATE_KEY)
                    ConfigPrefs.remove(STATE_KEY)
                }
            }
        })
        SafeDialogUtils.showActivityDialog(this, dialogFragment)
    }

    // 标题右侧按钮弹窗
    private fun showVipDialog(toolbar: View?) {
        // Opens the dialog fragment with true and the current customer. Nothing in this class
        // reads a result from it.
        val dialogFragment: AiSaleDialogFragment = AiSaleDialogFragment.newInstance(true, vip)
        SafeDialogUtils.showActivityDialog(this, dialogFragment)
    }

    /**
     * The NoFastClick annotation guards this handler. The companion method onClick_aroundBody2
     * forwards into it.
     */
    @NoFastClick
    override fun onClick(v: View) {
        val viewId = v.id
        // The customer picker is opened through the activity result launcher with route
        // AI_SALE_TO_SELECT. Its answer comes back either through onActivityResultReceived or as a
        // VIP event in onEventMessage.
        if (R.id.select_layout == viewId) {
            // 选择客户
            ActivityNavigator.launchActivityWithExtras(
                getActivityResultLauncher(), this, VipSelectedActivity::class.java,
                arrayOf("SKIP_MODE"), arrayOf(SelectRoute.AI_SALE_TO_SELECT.ordinal), false)
        } else if (R.id.clear_select_btn == viewId) {
            // 清空客户选择
            vip = defaultVip
            // Clearing does not empty the field. It shows the default customer's name, or nothing
            // when there is no default customer.
            getBinding().selectTv.setText(vip?.vipName)
            getBinding().vipStoreTv.setText("")
        } else if (R.id.submit_btn == viewId) {
            // Submission stops at the first invalid product; validateProducts has already shown
            // the error.
            if (!validateProducts()) return
            submitSale()
        }
    }

    // 获取开单数据，打开商品二次报价页面
    @NoFastClick
    private fun getDetailData(position: Int) {
        // A product with no id was not matched to a catalog item. The user must first pick a real
        // product in the search popup. A product with an id goes straight to the pricing screen.
        if (position < 0 || position >= productList.size) return
        val product = productList[position]
        val productId = product.id
        if (productId.isNullOrEmpty()) {
            // The popup is created fresh for each tap and destroyed on dismiss. The callback's
            // return value decides whether the pick is accepted.
            XPopup.Builder(this)
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(
                    AiSaleSearchPopup(this, product.productName)
                    .withOnProductSelect { selectProduct ->
                        if (productList.any { it.id == selectProduct.id }) {
                            // Returning false rejects the pick, so a catalog product can appear
                            // only once in the list. The same rule is checked again in
                            // validateProducts.
                            showToast("商品["+ selectProduct.productName +"]重复")
                            return@withOnProductSelect false
                        }

                        // The typed quantities are moved onto the selected catalog product
                        // according to its sale mode. Any other mode, or an unknown one, copies no
                        // quantities or price.
                        val shipType: ShipType? = ShipType.of(selectProduct.saleMode)
                        if (shipType == ShipType.PACKAGE) {
                            // 按箱销售
                            if (!product.tempSaleCount.isNullOrZero()) {
                                // In package mode the count comes from the typed count. If none
                                // was typed, the typed weight is passed through round(1) and used
                                // as the count instead.
                                selectProduct.tempSaleCount = product.tempSaleCount
                            } else if (!product.tempSaleWeight.isNullOrZero()) {
                                selectProduct.tempSaleCount = product.tempSaleWeight.round(1)
                            }
                            // 未录入单价按箱子价
                            selectProduct.tempSalePrice = product.tempSalePrice
                            // A typed price wins. For example, a typed price of 0 or null falls
                            // back to the product's packagePrice.
                            if (product.tempSalePrice.isNullOrZero()) {
                                selectProduct.tempSalePrice = selectProduct.packagePrice
                            }
                        } else if (shipType == ShipType.WEIGHT) {
                            // Weight mode: both values are copied when both were typed. A lone
                            // weight stays a weight, and a lone count is treated as the weight.
                            if (!product.tempSaleWeight.isNullOrZero() && !product.tempSaleCount.isNullOrZero()) {
                                // 两框同时录入
                                selectProduct.tempSaleWeight = product.tempSaleWeight
                                selectProduct.tempSaleCount = product.tempSaleCount
                            } else if (!product.tempSaleWeight.isNullOrZero()) {
                                // 一框录入重量
                                selectProduct.tempSaleWeight = product.tempSaleWeight
                            } else if (!product.tempSaleCount.isNullOrZero()) {
                                // 一框录入件数
                                selectProduct.tempSaleWeight = product.tempSaleCount
                            }
                            // 未录入单价按斤价
                            selectProduct.tempSalePrice = product.tempSalePrice
                            // Same rule as package mode, but the fallback is weightPrice.
                            if (product.tempSalePrice.isNullOrZero()) {
                                selectProduct.tempSalePrice = selectProduct.weightPrice
                            }
                        }

                        // 其余信息默认
                        selectProduct.productUnitName = selectProduct.productUnitToOne.target?.productUnitName ?: "件"
                        // The basket type name is looked up only when the product has a basket
                        // type id. An id that cannot be found leaves the name unchanged.
                        if (!selectProduct.basketTypeId.isNullOrEmpty()) {
                            BasketTypeRepository.getInstance().findById(selectProduct.basketTypeId)?.let { basketType ->
                                selectProduct.basketTypeName = basketType.basketTypeName
                            }
                        }
                        // Basket and extra-fee counts start equal to the sale count. For example,
                        // a count of 8 sets basketCount to 8 when baskets are enabled.
                        if (selectProduct.enableBasket == true) {
                            selectProduct.basketCount = selectProduct.tempSaleCount
                        }
                        if (selectProduct.enableExtra == true) {
                            selectProduct.extraCount = selectProduct.tempSaleCount
                        }
                        // 同步去皮
                        if (shipType == ShipType.PACKAGE) {
                            // 按箱销售不去皮
                            selectProduct.enablePeel = false
                            // Package sales never carry either peel, whatever the catalog product
                            // had enabled.
                            selectProduct.enablePeel2 = false
                        } else if (shipType == ShipType.WEIGHT) {
                            if (selectProduct.enablePeel == true) {
                                // In weight mode the peel count starts from the sale count. In
                                // that branch the count is only set when both count and weight
                                // were typed.
                                selectProduct.peelCount = selectProduct.tempSaleCount
                            }
                        }

                        // Recorded before navigating so the EVENT_HANDLE_PRODUCT reply replaces
                        // this row with the priced product.
                        selectedPosition = position
                        // 发送数据，请求二次报价
                        EventBus.getDefault().postSticky(selectProduct)
                        // Only the catalog product, now filled in, is sent to the pricing screen.
                        // The unmatched row is replaced only when the priced reply arrives.
                        ActivityNavigator.startActivityWithExtras(
                            this,
                            SaleProductInfoActivity::class.java,
                            arrayOf<String>(
                                "SKIP_MODE",
                                "VIP",
                                "IS_ALLOW_BASKET",
                                "IS_ALLOW_PEEL",
                                "IS_ALLOW_EXTRA"
                            ),
                            arrayOf<Any?>(
                                BillOperation.AI_SALE,
                                vip,
                                allowBasket,
                                allowPeel,
                                allowExtra
                            ),
                            false
                        )
                        // Returning true accepts the pick, after the pricing screen has been
                        // started.
                        return@withOnProductSelect true
                    })
                .show()
        } else {
            // The matched product itself is sent for the second pricing step. Its reply overwrites
            // the same row.
            selectedPosition = position
            // 发送数据，请求二次报价
            EventBus.getDefault().postSticky(product)
            ActivityNavigator.startActivityWithExtras(
                this,
                SaleProductInfoActivity::class.java,
                arrayOf<String>(
                    "SKIP_MODE",
                    "VIP",
                    "IS_ALLOW_BASKET",
                    "IS_ALLOW_PEEL",
                    "IS_ALLOW_EXTRA"
                ),
                arrayOf<Any?>(
                    BillOperation.AI_SALE,
                    vip,
                    allowBasket,
                    allowPeel,
                    allowExtra
                ),
                false
            )
        }
    }

    /** 刷新数量文本 */
    private fun updateCountText() {
        // Counts the products that fail any check and shows the total, with an error suffix when
        // the count is above zero. An optional feature is checked only when the tenant allows it
        // and the product has it enabled. For example, 5 products with 2 failing show "已选:5"
        // followed by "(!2)", with colorRed applied after the suffix.
        var errorCount = 0
        for (p in productList) {
            // A null error flag counts as passing, and so does a false one. Only an explicit true
            // marks the product as bad.
            val exists = !(p.isProductNotExits == true)
            val multi = !(p.isProductMultiErr == true)
            val saleMode = !(p.isProductSaleModeErr == true)
            val price = !(p.isProductPriceErr == true)
            val count = !(p.isProductCountOrWeightErr ?: false)
            val extra =
                if (!allowExtra || p.enableExtra != true) true else !p.extraCount.isNullOrZero()
            val basket =
                if (!allowBasket || p.enableBasket != true) true else !p.basketCount.isNullOrZero()
            val peel =
                if (!allowPeel || p.enablePeel != true) true else !p.peelCount.isNullOrZero()
            val peel2 =
                if (!allowPeel || p.enablePeel2 != true) true else !p.peelWeight2.isNullOrZero()
            val allValid =
                exists && multi && saleMode && price && count && extra && basket && peel && peel2
            if (!allValid) {
                errorCount++
            }
        }
        val builder = SpannableFactory.createEmpty()
            .append2("已选:" + productList.size)
        if (errorCount > 0) {
            builder
                .append2("(!$errorCount)")
                .foregroundColor(ContextCompat.getColor(this, R.color.colorRed))
        }
        getBinding().totalProductCountTv.text = builder.build()
    }

    // 获取开单配置和附加费名称
    private fun loadConfig() {
        // The three tenant settings default to "0". Only the exact value "1" turns a feature on.
        CommonUtils.loadExtraFeeName()
        allowBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_BASKET.name, "0") == "1"
        allowPeel = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_PEEL.name, "0") == "1"
        allowExtra = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_EXTRA.name, "0") == "1"
    }

    /**  校验商品列表 */
    private fun validateProducts(): Boolean {
        // Runs the checks product by product and stops at the first failure, which is shown
        // through onError2. For each product the order is: id, duplicate id, price, count for
        // package-bought weight-sold goods, then extra, basket, peel and second peel. These
        // feature checks test only the product's enable flags, not the tenant allow flags.
        if (productList.isEmpty()) return false
        // 提取商品id做单商品校验
        val idList = arrayListOf<String>()
        for (p in productList) {
            val itemId = p.id
            if (itemId.isNullOrBlank()) {
                onError2("商品[" + p.productName + "]不存在")
                return false
            }
            // Ids are collected as the loop goes, so the second occurrence of an id is the one
            // reported.
            if (idList.contains(itemId)) {
                onError2("商品[" + p.productName + "]重复")
                return false
            }
            idList.add(itemId)
            if (p.tempSalePrice.isNullOrZero()) {
                onError2("商品[" + p.productName + "]缺少单价")
                return false
            }
            // A product supplied by the package but sold by weight must also carry a count. The
            // message names the product's unit.
            if (PackagingType.of(p.supplyMode) == PackagingType.PACKAGE
                && ShipType.of(p.saleMode) == ShipType.WEIGHT
                && p.tempSaleCount.isNullOrZero()) {
                // 按箱订货按斤卖
                onError2("商品[" + p.productName + "]需要填商品"+ (p.productUnitName) +"数")
                return false
            }
            if (p.enableExtra == true && p.extraCount.isNullOrZero()) {
                onError2("商品[" + p.productName + "]缺少"+CommonUtils.getExtraFeeName()+"个数")
                return false
            }
            if (p.enableBasket == true && p.basketCount.isNullOrZero()) {
                onError2("商品[" + p.productName + "]缺少押筐个数")
                return false
            }
            if (p.enablePeel == true && p.peelCount.isNullOrZero()) {
                onError2("商品[" + p.productName + "]缺少去皮个数")
                return false
            }
            if (p.enablePeel2 == true && p.peelWeight2.isNullOrZero()) {
                onError2("商品[" + p.productName + "]缺少二皮")
                return false
            }
        }
        return true
    }

    override fun loadData(savedInstanceState: Bundle?) {
        // EventBus delivers pending sticky events when this registers. So onEventMessageSticky can
        // fill productList before the empty check below.
        EventBus.getDefault().register(this)
        // With no products passed in, the screen shows the data error dialog and loads nothing
        // further.
        if (productList.isEmpty()) {
            CommonUtils.showDataErrorDialog(this)
            return
        }
        // 展示商品列表
        adapter.notifyDataSetChanged()
        updateCountText()
    }

    /** 二次报价结果与客户选择回传 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(message: Result2) {
        // Two kinds of event are handled: a priced product coming back from the pricing screen,
        // and a customer picked or created through the picker route. Events with any other code
        // are ignored.
        when (message.status) {
            EventType.EVENT_HANDLE_PRODUCT -> {
                // code: 商品handle，BillOperation.AI_SALE-拉单
                if (message.code != BillOperation.AI_SALE.ordinal) return
                // handleProduct事件: SaleProductInfoActivity，二次报价页返回的报价信息
                val p = message.data as? Product ?: return
                com.orhanobut.logger.Logger.json(JsonUtils.toJsonString(p))
                // Replaces the row at selectedPosition, the row tapped last, with the priced
                // product.
                adapter.setData(selectedPosition, p)
                updateCountText()
            }
            EventType.EVENT_VIP_ADD_OR_EDIT, EventType.EVENT_SEND_VIP_DATA -> {
                // 客户数据选择回传
                // code: SelectRoute.AI_SALE_TO_SELECT-智能开单
                val v = message.data as? Vip
                // Only customer events tagged with the AI_SALE_TO_SELECT route and carrying a Vip
                // are accepted.
                if (message.code != SelectRoute.AI_SALE_TO_SELECT.ordinal || v == null) return
                // vipAddOrEdit或sendVipData事件: 选定客户或新建客户
                vip = v
                getBinding().selectTv.setText(v.vipName)
                val vipStoreName = v.vipStore?.vipStoreName
                // Unlike the activity result path, this path shows the customer's store name when
                // there is one.
                getBinding().vipStoreTv.setText(vipStoreName ?: "")
            }
            else -> {}
        }
    }

    // sticky触发
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMessageSticky(message: Result2) {
        // 接收拉单商品数据
        if (message.status != EventType.EVENT_POST_PRODUCT_DATA) return
        // Removing the sticky event stops it being delivered again on a later registration. The
        // removal is by class, so any sticky Result2 is dropped.
        EventBus.getDefault().removeStickyEvent(message.javaClass)
        // 0-初始数据,其余-增量数据
        val args = message.args
        vip = args[1] as? Vip
        if (vip == null) {
            vip = defaultVip
        }
        getBinding().selectTv.setText(vip?.vipName ?: "")
        getBinding().vipStoreTv.setText(vip?.vipStore?.vipStoreName ?: "")
        // 填充商品列表
        val products = args[0] as? MutableList<Product> ?: mutableListOf()
        // Code 0 replaces the list without notifying the adapter; loadData refreshes it
        // afterwards. Any other code appends through the adapter and updates the count at once.
        if (message.code == 0) {
            productList.clear()
            productList.addAll(products)
        } else {
            adapter.addData(products)
            updateCountText()
        }
    }

    override fun onActivityResultReceived(result: ActivityResult?) {
        // Only a result code of 100 is handled. Any other result, or a null result, is ignored.
        if (result == null || result.resultCode != 100) return
        // 客户列表选择回调操作
        val vip: Vip? = result.data?.getSerializableExtra("VIP") as? Vip
        if (vip == null) return
        this.vip = vip
        getBinding().selectTv.setText(vip.vipName)
        // The store line is cleared on this path even if the chosen customer has a store.
        getBinding().vipStoreTv.setText("")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters after super.onDestroy, matching the register call in loadData.
        EventBus.getDefault().unregister(this)
    }

    /** 组装开单数据并打开上传页面 */
    private fun submitSale() {
        // Builds one SaleDetail per product in list order. The SaleRecord carries the customer id
        // and, when the customer has a store, the store id and name.
        val saleRecord = SaleRecord()
        // 客户id
        saleRecord.vipId = vip?.id
        vip?.vipStore?.let { vipStore ->
            saleRecord.vipStoreId = vipStore.id
            saleRecord.vipStoreName = vipStore.vipStoreName
        }
        // 商品
        val saleDetailList = mutableListOf<SaleDetail>()
        for (p in productList) {
            val saleDetail = SaleDetail().apply {
                unpackFlag = false
                productId = p.id
                productCode = p.productCode
                productName = p.productName
                productUnitName = p.productUnitName
                saleMode = p.saleMode
            }
            // productWeight is set only for weight sales. For all other modes it is left at
            // whatever SaleDetail starts with.
            if (ShipType.of(saleDetail.saleMode) == ShipType.WEIGHT) {
                // With no peel enabled, the net weight is the typed weight, or zero when none was
                // typed.
                saleDetail.productWeight = if (p.enablePeel == true || p.enablePeel2 == true) {
                    // 存在去皮
                    p.enablePeel?.let { if (it) {
                        // Each enabled peel copies its own values onto the detail and sets its
                        // flag. A disabled peel leaves its fields at their defaults.
                        saleDetail.peelFlag = true
                        saleDetail.unitPeelWeight = p.unitPeelWeight
                        saleDetail.peelCount = p.peelCount
                        saleDetail.peelWeight = p.peelWeight
                    } }
                    p.enablePeel2?.let { if (it) {
                        saleDetail.peelFlag2 = true
                        saleDetail.peelWeight2 = p.peelWeight2
                    } }
                    // The gross weight is passed to subtractAll together with the first peel
                    // weight and the second peel weight. Each peel weight is passed only when its
                    // flag is on; otherwise null goes in its place.
                    subtractAll(
                        p.tempSaleWeight,
                        if (p.enablePeel == true) p.peelWeight else null,
                        if (p.enablePeel2 == true) p.peelWeight2 else null
                    )
                } else {
                    p.tempSaleWeight.orZero()
                }
            }

            // Basket and extra-fee fields are copied only when the product has that feature
            // enabled, whatever the sale mode.
            p.enableBasket?.let { if (it) {
                saleDetail.basketFlag = true
                saleDetail.basketTypeId = p.basketTypeId
                saleDetail.basketCount = p.basketCount
                saleDetail.unitBasketPrice = p.unitBasketPrice
                saleDetail.basketTypeName = p.basketTypeName
            } }

            p.enableExtra?.let { if (it) {
                saleDetail.extraFlag = true
                saleDetail.extraCount = p.extraCount
                saleDetail.extraPrice = p.extraPrice
            } }
            // 所见即所得
            saleDetail.packageWeight = p.packageWeight
            saleDetail.productCount = p.tempSaleCount
            saleDetail.productTypeId = p.productTypeId
            saleDetail.productPrice = p.tempSalePrice

            saleDetailList.add(saleDetail)
        }
        // The finished record is sent to the upload screen under the key "SALE".
        saleRecord.productList = saleDetailList
        // 打开上传页面
        ActivityNavigator.startActivityWithExtras(
            this,
            Sale4AiActivity::class.java,
            arrayOf("SALE"),
            arrayOf(saleRecord),
            true
        )
    }

    /**
     * Holds the two preference keys for the draft date and the draft state, plus two static entry
     * points that call back into the activity.
     */
    companion object {
        /** 欲暂存的草稿日期 */
        private const val DATE_KEY = "insertDate"

        /** 欲暂存的草稿状态 */
        private const val STATE_KEY = "insertState"

        @JvmStatic
        fun onClick_aroundBody2(activity: AiSaleActivity, v: View, point: JoinPoint) {
            // Calls onClick on the given activity with the same view. The JoinPoint argument is
            // not read.
            activity.onClick(v)
        }

        @JvmStatic
        fun getDetailData_aroundBody0(activity: AiSaleActivity, productId: Int, point: JoinPoint) {
            // The Int is passed to getDetailData, which uses it as a list position.
            activity.getDetailData(productId)
        }
    }
}
