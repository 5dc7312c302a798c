/*
 * Edits one product line of an AI-generated sale for a customer: quantity, gross weight and unit
 * price, plus an optional basket deposit, extra fee, tare and second tare. readArguments takes the
 * customer, the product and three permission flags from the bundle that newInstance builds.
 * initData then reads the sale and supply modes from the product, wires the listeners and fills
 * the fields from the product's saved values. The quantity, weight, price and tare watchers re-run
 * refreshAll, while the basket and extra-fee watchers recompute only their own amount and the
 * grand total. submit validates the input, writes it into the shared product object, posts that
 * object on EventBus and finishes the host activity.
 */
package com.albefen.lcyg.czb.sale.fragment.product

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import org.aspectj.lang.JoinPoint
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.ActivityResult
import com.albefen.lcyg.czb.basket.activity.info.BasketTypeSelectActivity
import com.albefen.lcyg.czb.basket.bean.BasketType
import com.albefen.lcyg.czb.common.bean.Result2
import com.albefen.lcyg.czb.common.enums.BillOperation
import com.albefen.lcyg.czb.common.enums.BillType
import com.albefen.lcyg.czb.common.enums.EventType
import com.albefen.lcyg.czb.common.enums.PackagingType
import com.albefen.lcyg.czb.common.enums.ShipType
import com.albefen.lcyg.czb.common.popup.TipAttachPopup
import com.albefen.lcyg.czb.core.aspect.NoFastClick
import com.albefen.lcyg.czb.core.base.BaseFragment2
import com.albefen.lcyg.czb.core.base.SimpleTextWatcher
import com.albefen.lcyg.czb.core.utils.ActivityNavigator
import com.albefen.lcyg.czb.core.utils.CommonUtils
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper
import com.albefen.lcyg.czb.core.utils.ViewKeyboardHelper
import com.albefen.lcyg.czb.core.utils.add2
import com.albefen.lcyg.czb.core.utils.divideFormatted
import com.albefen.lcyg.czb.core.utils.formatAmount
import com.albefen.lcyg.czb.core.utils.isNullOrZero
import com.albefen.lcyg.czb.core.utils.mul
import com.albefen.lcyg.czb.core.utils.mul2NoDotString
import com.albefen.lcyg.czb.core.utils.multiplyFormatted
import com.albefen.lcyg.czb.core.utils.noDot
import com.albefen.lcyg.czb.core.utils.orZero
import com.albefen.lcyg.czb.core.utils.parseDoubleOrNull
import com.albefen.lcyg.czb.core.utils.subtractAll
import com.albefen.lcyg.czb.core.utils.toNoDotString
import com.albefen.lcyg.czb.core.utils.toScaledString
import com.albefen.lcyg.czb.databinding.FragmentProductSaleBinding
import com.albefen.lcyg.czb.product.bean.Product
import com.albefen.lcyg.czb.vip.bean.Vip
import com.albefen.lcyg.fbj.R
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import app.basket.BasketTypeRepository

/**
 * AI销售 - 填写单个商品的数量、重量、单价及押筐、额外费用、去皮信息
 */
class Product4AiSaleFragment : BaseFragment2<FragmentProductSaleBinding>(), View.OnClickListener {

    /**
     * Filled from the DATA argument and read by the nested watchers. submit writes the edited
     * values into this same object and then posts it as the event data.
     */
    lateinit var product: Product
    /**
     * When one of these flags is false, initData hides the matching checkbox and unchecks it. That
     * section then counts toward no total, and submit marks it disabled.
     */
    private var allowBasket = false
    private var allowPeel = false
    private var allowExtra = false
    private lateinit var vip: Vip
    /**
     * Set in initData from product.saleMode. WEIGHT prices by net weight and PACKAGE prices by
     * count. Any other value leaves moneyEt and tempTotalPrice untouched.
     */
    lateinit var saleModeEnum: ShipType
    /**
     * PACKAGE supply makes the count mandatory even in a WEIGHT sale. WEIGHT supply only changes
     * the count field's hint to optional.
     */
    private lateinit var supplyModeEnum: PackagingType
    /**
     * Created in initView, and initData already calls it to focus a field, so it must exist by
     * then. Its OK key runs submit.
     */
    private lateinit var keyboardUtil: ViewKeyboardHelper
    /**
     * Set by the picker result, restored in initData from product.basketTypeId, or cleared by the
     * name field's clear button. submit refuses a checked basket section while this is null.
     */
    private var basketType: BasketType? = null
    /**
     * Cached by refreshNetWeight and read by refreshTotalMoney, refreshWeightTotal and submit, so
     * it matches the inputs only after refreshAll has run. For example, weight 50 less 4 tare
     * pieces of 0.5 less a second tare of 3 gives 45.
     */
    private var netWeight = 0.0 // 净重
    /**
     * Extra-fee name from CommonUtils, used in the extra section's labels and in its error toasts.
     */
    private var unitName: String? = null

    /**
     * The keys match those written by newInstance. VIP and DATA must hold non-null objects,
     * because they are cast to non-null types here.
     */
    override fun readArguments(arguments: Bundle?, savedInstanceState: Bundle?) {
        arguments?.apply {
            vip = getSerializable("VIP") as Vip
            product = getSerializable("DATA") as Product
            allowBasket = getBoolean("IS_ALLOW_BASKET")
            allowExtra = getBoolean("IS_ALLOW_EXTRA")
            allowPeel = getBoolean("IS_ALLOW_PEEL")
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProductSaleBinding {
        return FragmentProductSaleBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View) {
        // The last argument is passed as false. The OK key of this keyboard is the only path to
        // submit shown here.
        keyboardUtil = ViewKeyboardHelper(context, view, false)
        keyboardUtil.setOnOkClick { submit() }
    }

    /**
     * Only result code 115 is handled, and it must carry a BasketType under BASKET_TYPE. If the
     * data or the extra is missing, the current choice stays.
     */
    override fun handleActivityResult(result: ActivityResult) {
        super.handleActivityResult(result)
        if (result == null) return
        // 选择押筐类型返回
        if (result.resultCode == 115) {
            val data = result.data ?: return
            val basketType = data.getSerializableExtra("BASKET_TYPE") as BasketType? ?: return
            this.basketType = basketType
            binding.basketLayoutBinding.basketTypeEt.setText(basketType.basketTypeName)
        }
    }

    /**
     * Checks run in screen order and stop at the first failure, which shows a toast and moves the
     * keyboard to the offending field. The basket section is written to product before the extra
     * and tare sections are checked, so a later failure leaves the basket values already stored.
     */
    @NoFastClick
    private fun submit() {
        // A null from these parses is reported by the checks below as a field that was not filled
        // in.
        val count = parseDoubleOrNull(binding.countEt.text.toString())
        val weight = parseDoubleOrNull(binding.weightEt.text.toString())
        val price = parseDoubleOrNull(binding.priceEt.text.toString())

        // Count is required for PACKAGE supply or a PACKAGE sale. Otherwise it stays optional,
        // which is why the field is hinted 选填 and count may reach tempSaleCount as null.
        if (supplyModeEnum == PackagingType.PACKAGE || saleModeEnum == ShipType.PACKAGE) {
            if (count == null) {
                showToast("请填写数量")
                keyboardUtil.attachEditTextWithFocus(binding.countEt, true)
                return
            }
            if (count == 0.0) {
                showToast("数量不能为0")
                keyboardUtil.attachEditTextWithFocus(binding.countEt, true)
                return
            }
        }

        if (saleModeEnum == ShipType.WEIGHT) {
            if (weight == null) {
                showToast("请填写重量")
                keyboardUtil.attachEditTextWithFocus(binding.weightEt, true)
                return
            }
            if (weight == 0.0) {
                showToast("重量不能为0")
                keyboardUtil.attachEditTextWithFocus(binding.weightEt, true)
                return
            }
            // netWeight comes from the last refreshAll. With either tare checked it must be
            // positive; for example, weight 10 with 4 pieces of 2.5 tare gives 0 and is rejected.
            if ((binding.peelCbx.isChecked || binding.peelCbx2.isChecked) && netWeight <= 0.0) {
                showToast("重量不能小于皮重")
                keyboardUtil.attachEditTextWithFocus(binding.weightEt, true)
                return
            }
        }

        if (price == null) {
            showToast("请填写单价")
            keyboardUtil.attachEditTextWithFocus(binding.priceEt, true)
            return
        }
        if (price == 0.0) {
            showToast("单价不能为0")
            keyboardUtil.attachEditTextWithFocus(binding.priceEt, true)
            return
        }

        // 提取押筐相关数据
        if (binding.basketCbx.isChecked) {
            // No field gets focus here, because the name is chosen in the picker opened from
            // basketTypeLayout.
            if (basketType == null) {
                showToast("请选择押筐名称")
                return
            }
            val basketCount = parseDoubleOrNull(binding.basketLayoutBinding.basketCountEt.text.toString())
            val basketPrice = parseDoubleOrNull(binding.basketLayoutBinding.basketUnitPriceEt.text.toString())
            if (basketCount == null) {
                showToast("请填写押筐个数")
                keyboardUtil.attachEditTextWithFocus(binding.basketLayoutBinding.basketCountEt, true)
                return
            }
            if (basketCount == 0.0) {
                showToast("押筐个数不能为0")
                keyboardUtil.attachEditTextWithFocus(binding.basketLayoutBinding.basketCountEt, true)
                return
            }
            // Unlike the extra fee, a basket unit price of zero is accepted.
            if (basketPrice == null) {
                showToast("请填写押筐单价")
                keyboardUtil.attachEditTextWithFocus(binding.basketLayoutBinding.basketUnitPriceEt, true)
                return
            }

            product.basketTypeId = basketType?.id
            product.basketTypeName = basketType?.basketTypeName
            product.basketCount = basketCount
            product.unitBasketPrice = basketPrice
            // Computed from the parsed inputs, not read from basketMoneyEt. For example, 3 baskets
            // at 10.5 give 31.5.
            product.basketMoney = mul(basketCount, basketPrice)
        }
        // The enable flag is always written. An unchecked basket or extra section keeps its old
        // count, price and money in product.
        product.enableBasket = binding.basketCbx.isChecked

        // 提取额外费用相关数据
        if (binding.extraCbx.isChecked) {
            val extraCount = parseDoubleOrNull(binding.extraLayoutBinding.extraCountEt.text.toString())
            val extraPrice = parseDoubleOrNull(binding.extraLayoutBinding.extraUnitPriceEt.text.toString())
            if (extraCount == null) {
                showToast("请填写${unitName}个数")
                keyboardUtil.attachEditTextWithFocus(binding.extraLayoutBinding.extraCountEt, true)
                return
            }
            if (extraCount == 0.0) {
                showToast("${unitName}个数不能为0")
                keyboardUtil.attachEditTextWithFocus(binding.extraLayoutBinding.extraCountEt, true)
                return
            }
            if (extraPrice == null) {
                showToast("请填写${unitName}单价")
                keyboardUtil.attachEditTextWithFocus(binding.extraLayoutBinding.extraUnitPriceEt, true)
                return
            }
            if (extraPrice == 0.0) {
                showToast("${unitName}单价不能为0")
                keyboardUtil.attachEditTextWithFocus(binding.extraLayoutBinding.extraUnitPriceEt, true)
                return
            }
            product.extraCount = extraCount
            product.extraPrice = extraPrice
            product.extraMoney = mul(extraCount, extraPrice)
        }
        product.enableExtra = binding.extraCbx.isChecked

        // 提取皮重相关数据
        if (binding.peelCbx.isChecked) {
            val peelCount = parseDoubleOrNull(binding.peelLayoutBinding.peelCountEt.text.toString())
            val peelWeight = parseDoubleOrNull(binding.peelLayoutBinding.unitPeelWeightEt.text.toString())
            if (peelCount == null) {
                showToast("请填写去皮个数")
                keyboardUtil.attachEditTextWithFocus(binding.peelLayoutBinding.peelCountEt, true)
                return
            }
            if (peelCount == 0.0) {
                showToast("去皮个数不能为0")
                keyboardUtil.attachEditTextWithFocus(binding.peelLayoutBinding.peelCountEt, true)
                return
            }
            if (peelWeight == null) {
                showToast("请填写单个皮重")
                keyboardUtil.attachEditTextWithFocus(binding.peelLayoutBinding.unitPeelWeightEt, true)
                return
            }
            if (peelWeight == 0.0) {
                showToast("单个皮重不能为0")
                keyboardUtil.attachEditTextWithFocus(binding.peelLayoutBinding.unitPeelWeightEt, true)
                return
            }
            product.peelCount = peelCount
            product.unitPeelWeight = peelWeight
            product.peelWeight = mul(peelCount, peelWeight)
        } else {
            // Only the total tare is cleared. peelCount and unitPeelWeight keep their old values,
            // which initData shows again next time.
            product.peelWeight = null// 清理皮重
        }
        product.enablePeel = binding.peelCbx.isChecked
        // 提取二皮相关数据
        if (binding.peelCbx2.isChecked) {
            val peelWeight2 = parseDoubleOrNull(binding.peelLayout2Binding.peelWeight2Et.text.toString())
            if (peelWeight2 == null) {
                showToast("请填写二皮皮重")
                keyboardUtil.attachEditTextWithFocus(binding.peelLayout2Binding.peelWeight2Et, true)
                return
            }
            if (peelWeight2 == 0.0) {
                showToast("二皮皮重不能为0")
                keyboardUtil.attachEditTextWithFocus(binding.peelLayout2Binding.peelWeight2Et, true)
                return
            }
            product.peelWeight2 = peelWeight2
        } else {
            product.peelWeight2 = null// 清理二皮
        }
        product.enablePeel2 = binding.peelCbx2.isChecked

        product.tempSaleCount = count
        product.tempSalePrice = price
        if (saleModeEnum == ShipType.WEIGHT) {
            product.tempSaleWeight = weight
            // 计算总金额 净重*单价
            product.tempTotalPrice = when {
                // 勾选了去皮 或 勾选了二皮 则需要通过净重计算总金额
                binding.peelCbx.isChecked || binding.peelCbx2.isChecked -> {
                    // Priced on net weight, already checked positive above. For example, net 45 at
                    // price 3 gives 135.
                    mul(netWeight, price)
                }

                // 未勾选去皮 则通过重量计算总金额
                else -> {
                    mul(weight, price)
                }
            }
        } else if (saleModeEnum == ShipType.PACKAGE) {
            // tempSaleWeight is set only when the product has a nonzero package weight; otherwise
            // it keeps its previous value. For example, 4 packages of 12.5 give 50. The total is
            // count times price, so 4 at 20 gives 80.
            if (!product.packageWeight.isNullOrZero()) {
                product.tempSaleWeight = mul(count, product.packageWeight)
            }
            // 计算总金额 单价*数量
            product.tempTotalPrice = mul(count, price)
        }

        // Marks the line selected and not revised, and resets the three error flags to false
        // before the product is posted.
        product.isReviseData = false
        product.isSel = true
        product.setProductNotExits(false)
        product.setProductCountOrWeightErr(false)
        product.setProductPriceErr(false)

        // 发送销售结果并关闭
        postResultAndFinish()
    }

    /**
     * The watchers are attached before the fields are filled, so each setText below fires its
     * watcher. The count watcher copies the rounded-down count into the tare, basket and extra
     * counts. That is why those saved counts are set after countEt.
     */
    override fun initData(savedInstanceState: Bundle?) {
        unitName = CommonUtils.getExtraFeeName()
        // Both modes must be set before the binding work below, because the watchers read
        // saleModeEnum as soon as a field is filled.
        saleModeEnum = ShipType.of(product.saleMode)
        supplyModeEnum = PackagingType.of(product.supplyMode)

        binding.apply {
            // 额外费用默认设置
            extraLayoutBinding.extraTv.text = unitName
            extraLayoutBinding.hintTv4.text = "${unitName}个数"
            extraLayoutBinding.hintTv5.text = "${unitName}单价"
            extraLayoutBinding.hintTv6.text = "${unitName}金额"
            // These are click listeners, not checked-change listeners. Setting isChecked in code
            // does not run onPeelChecked and the others; onClick uses callOnClick when it needs
            // them.
            peelCbx.setOnClickListener { onPeelChecked() }
            peelCbx2.setOnClickListener { onPeel2Checked() }
            basketCbx.setOnClickListener { onBasketChecked() }
            extraCbx.setOnClickListener { onExtraChecked() }
            basketLayoutBinding.basketTypeLayout.setOnClickListener(::onClick)
            // Clearing the name text also drops the chosen type, so submit asks for a new one.
            basketLayoutBinding.basketTypeEt.setOnClearBtnClickListener { basketType = null }
            basketLayoutBinding.basketClearIv.setOnClickListener(::onClick)
            mul2Tv.setOnClickListener(::onClick)
            // Looked up by id with a safe call, so if a view is absent from the layout it gets no
            // listener.
            root.findViewById<View>(R.id.peel_clear_iv)?.setOnClickListener(::onClick)
            root.findViewById<View>(R.id.peel_tv)?.setOnClickListener(::onClick)
            root.findViewById<View>(R.id.peel2_clear_iv)?.setOnClickListener(::onClick)
            root.findViewById<View>(R.id.peel_tv2)?.setOnClickListener(::onClick)
            extraLayoutBinding.extraClearIv.setOnClickListener(::onClick)

            // Any of these fields gaining focus is attached to the custom keyboard.
            countEt.onFocusChangeListener = View.OnFocusChangeListener(::onFocusedChanged)
            weightEt.onFocusChangeListener = View.OnFocusChangeListener(::onFocusedChanged)
            priceEt.onFocusChangeListener = View.OnFocusChangeListener(::onFocusedChanged)
            peelLayoutBinding.peelCountEt.onFocusChangeListener = View.OnFocusChangeListener(::onFocusedChanged)
            peelLayoutBinding.unitPeelWeightEt.onFocusChangeListener = View.OnFocusChangeListener(::onFocusedChanged)
            peelLayout2Binding.peelWeight2Et.onFocusChangeListener = View.OnFocusChangeListener(::onFocusedChanged)
            basketLayoutBinding.basketCountEt.onFocusChangeListener = View.OnFocusChangeListener(::onFocusedChanged)
            basketLayoutBinding.basketUnitPriceEt.onFocusChangeListener = View.OnFocusChangeListener(::onFocusedChanged)
            extraLayoutBinding.extraCountEt.onFocusChangeListener = View.OnFocusChangeListener(::onFocusedChanged)
            extraLayoutBinding.extraUnitPriceEt.onFocusChangeListener = View.OnFocusChangeListener(::onFocusedChanged)

            // 数量
            countEt.addTextChangedListener(SaleCountWatcher(this@apply, this@Product4AiSaleFragment))

            // 重量
            weightEt.addTextChangedListener(object : SimpleTextWatcher() {
                // The decimal and length filters run only in WEIGHT mode. Every edit then
                // recomputes net weight, money, total and per-piece weight.
                override fun afterTextChanged(s: Editable) {
                    if (saleModeEnum == ShipType.WEIGHT) {
                        DecimalInputHelper.filterTwoDecimals(s)
                        DecimalInputHelper.filterDecimalInput(weightEt, 5)
                    }
                    refreshAll()

                    // Any weight edit in a non-kilogram unit offers the double-weight button
                    // again. onClick hides it after its own setText, because this watcher runs
                    // first.
                    if (saleModeEnum == ShipType.WEIGHT) {
                        if (CommonUtils.isKilogramUnit()) {
                            mul2Tv.visibility = View.GONE
                        } else {
                            mul2Tv.visibility = View.VISIBLE
                        }
                    }
                }
            })

            // 单价
            priceEt.addTextChangedListener(SalePriceWatcher(this@apply, this@Product4AiSaleFragment))

            // Tare edits recompute everything. Basket and extra edits update only their amount and
            // the grand total.
            peelLayoutBinding.peelCountEt.addTextChangedListener(PeelCountWatcher(this@apply, this@Product4AiSaleFragment))
            peelLayoutBinding.unitPeelWeightEt.addTextChangedListener(PeelWeightWatcher(this@apply, this@Product4AiSaleFragment))
            peelLayout2Binding.peelWeight2Et.addTextChangedListener(Peel2WeightWatcher(this@apply, this@Product4AiSaleFragment))
            basketLayoutBinding.basketCountEt.addTextChangedListener(BasketCountWatcher(this@apply, this@Product4AiSaleFragment))
            basketLayoutBinding.basketUnitPriceEt.addTextChangedListener(BasketPriceWatcher(this@apply, this@Product4AiSaleFragment))
            extraLayoutBinding.extraCountEt.addTextChangedListener(ExtraCountWatcher(this@apply, this@Product4AiSaleFragment))
            extraLayoutBinding.extraUnitPriceEt.addTextChangedListener(ExtraPriceWatcher(this@apply, this@Product4AiSaleFragment))

            vipNameTv.text = "客户: ${vip.vipName}"

            // PACKAGE sales hide both tare checkboxes and switch tare off in product. The weight
            // row is hidden again further down for any mode other than WEIGHT.
            if (saleModeEnum == ShipType.WEIGHT) {
                weightLayout.visibility = View.VISIBLE
            } else if (saleModeEnum == ShipType.PACKAGE) {
                weightLayout.visibility = View.GONE
                peelCbx.visibility = View.GONE
                peelCbx2.visibility = View.GONE
                product.enablePeel = false
                product.enablePeel2 = false
            }

            // Each setText fires the field's watcher, so money and totals are recomputed as the
            // saved values load.
            countEt.setText(product.tempSaleCount.toNoDotString())
            weightEt.setText(product.tempSaleWeight.toNoDotString())
            // Price is shown at scale 3, matching the three decimals SalePriceWatcher allows.
            priceEt.setText(product.tempSalePrice.toScaledString(3))

            if (supplyModeEnum == PackagingType.WEIGHT) {
                // 按重量供货时数量为选填
                countEt.setCustomHint("选填")
            }

            if (saleModeEnum == ShipType.WEIGHT) {
                weightLayout.visibility = View.VISIBLE
                if (CommonUtils.isKilogramUnit()) {
                    mul2Tv.visibility = View.GONE
                } else if (product.tempSaleWeight == null) {
                    mul2Tv.visibility = View.VISIBLE
                } else {
                    mul2Tv.visibility = View.GONE
                }

                // 请求焦点
                keyboardUtil.attachEditTextWithFocus(weightEt, true)
            } else {
                weightLayout.visibility = View.GONE
                // 请求焦点
                keyboardUtil.attachEditTextWithFocus(countEt, true)
            }

            // Restoring isChecked does not reach onBasketChecked, so the section's visibility is
            // set by refreshVisibility at the end.
            basketCbx.isChecked = product.enableBasket == true
            // Runs after countEt.setText so the saved basket count replaces the count
            // copied by SaleCountWatcher.
            basketLayoutBinding.basketCountEt.setText(product.basketCount.toNoDotString())
            basketLayoutBinding.basketUnitPriceEt.setText(product.unitBasketPrice.toScaledString(3))

            if (!TextUtils.isEmpty(product.basketTypeId)) {
                // If the id is not found, basketType stays null and the name field stays empty, so
                // submit asks for a basket name.
                basketType = BasketTypeRepository.getInstance().findById(product.basketTypeId)
                basketType?.let {
                    product.basketTypeName = it.basketTypeName
                    basketLayoutBinding.basketTypeEt.setText(it.basketTypeName)
                }
            }

            // Tare values are restored only for WEIGHT sales, matching the checkboxes hidden in
            // PACKAGE mode.
            if (saleModeEnum == ShipType.WEIGHT) {
                peelCbx.isChecked = product.enablePeel == true
                peelLayoutBinding.peelCountEt.setText(product.peelCount.toNoDotString())
                peelLayoutBinding.unitPeelWeightEt.setText(product.unitPeelWeight.toNoDotString())

                peelCbx2.isChecked = product.enablePeel2 == true
                peelLayout2Binding.peelWeight2Et.setText(product.peelWeight2.toNoDotString())
            }

            extraCbx.isChecked = product.enableExtra == true
            extraLayoutBinding.extraCountEt.setText(product.extraCount.toNoDotString())
            extraLayoutBinding.extraUnitPriceEt.setText(product.extraPrice.toScaledString(3))

            // These run last so they override the restored checks. product is not changed here,
            // but submit rewrites its enable flags from the checkboxes.
            if (!allowBasket) {
                basketCbx.visibility = View.GONE
                basketCbx.isChecked = false
            }
            if (!allowPeel) {
                peelCbx.visibility = View.GONE
                peelCbx.isChecked = false
                peelCbx2.visibility = View.GONE
                peelCbx2.isChecked = false
            }
            if (!allowExtra) {
                extraCbx.visibility = View.GONE
                extraCbx.isChecked = false
            }

            // Needed because the isChecked assignments above bypass the click handlers that
            // normally refresh visibility and totals.
            this@Product4AiSaleFragment.refreshVisibility()
            this@Product4AiSaleFragment.refreshAll()
        }
    }

    /**
     * The order matters. refreshNetWeight must set netWeight before the money and per-piece
     * calculations, and refreshProfit reads the moneyEt text written by refreshTotalMoney.
     */
    fun refreshAll() {
        refreshNetWeight()// 1.计算净重
        refreshTotalMoney()// 2.计算总额
        refreshProfit()// 3.计算合计
        refreshWeightTotal()// 4.计算单件重量
    }

    /**
     * 刷新单件重量（净重 / 数量）
     */
    private fun refreshWeightTotal() {
        // Uses net weight, not gross weight. For example, net 45 over count 9 shows 5. An empty
        // weight, or an empty or zero count, leaves the field blank.
        if (saleModeEnum != ShipType.WEIGHT) return

        binding.avgWeightTv.setText(null)

        val count = parseDoubleOrNull(binding.countEt.text.toString())
        val weight = parseDoubleOrNull(binding.weightEt.text.toString())

        if (weight == null || count.isNullOrZero()) {
            return
        }

        binding.avgWeightTv.setText(divideFormatted(netWeight, count))
    }

    /**
     * 刷新押筐总金额
     */
    fun refreshBasketTotal() {
        // Shows a value only when both inputs parse. refreshProfit later reads this field's text
        // instead of recomputing it.
        val basketCount = parseDoubleOrNull(binding.basketLayoutBinding.basketCountEt.text.toString())
        val basketPrice = parseDoubleOrNull(binding.basketLayoutBinding.basketUnitPriceEt.text.toString())
        if (basketCount != null && basketPrice != null) {
            binding.basketLayoutBinding.basketMoneyEt.setText(multiplyFormatted(basketCount, basketPrice))
        } else {
            binding.basketLayoutBinding.basketMoneyEt.setText(null)
        }
    }

    /**
     * 刷新额外费用总金额
     */
    fun refreshExtraTotal() {
        // Same rule as the basket amount. The result feeds refreshProfit only while extraCbx is
        // checked.
        val extraCount = parseDoubleOrNull(binding.extraLayoutBinding.extraCountEt.text.toString())
        val extraPrice = parseDoubleOrNull(binding.extraLayoutBinding.extraUnitPriceEt.text.toString())
        if (extraCount != null && extraPrice != null) {
            binding.extraLayoutBinding.extraMoneyEt.setText(multiplyFormatted(extraCount, extraPrice))
        } else {
            binding.extraLayoutBinding.extraMoneyEt.setText(null)
        }
    }

    /**
     * 刷新总金额
     */
    private fun refreshTotalMoney() {
        // In WEIGHT mode the cached net weight is used, so tare is already deducted, and the
        // weight field is only checked for being filled. For example, gross 50 with 5 tare at
        // price 2 shows 90.
        val count = parseDoubleOrNull(binding.countEt.text.toString())
        val weight = parseDoubleOrNull(binding.weightEt.text.toString())
        val price = parseDoubleOrNull(binding.priceEt.text.toString())

        if (price == null) {
            binding.moneyEt.setText(null)
            return
        }

        if (saleModeEnum == ShipType.WEIGHT) {
            if (weight == null) {
                binding.moneyEt.setText(null)
            } else {
                binding.moneyEt.setText(multiplyFormatted(netWeight, price))
            }
        } else if (saleModeEnum == ShipType.PACKAGE) {
            if (count == null) {
                binding.moneyEt.setText(null)
            } else {
                binding.moneyEt.setText(multiplyFormatted(count, price))
            }
        }
    }

    /**
     * 刷新净重
     */
    private fun refreshNetWeight() {
        // In PACKAGE mode netWeight keeps its last value, initially 0.0. Nothing in PACKAGE mode
        // reads it.
        if (saleModeEnum != ShipType.WEIGHT) return

        val weight = parseDoubleOrNull(binding.weightEt.text.toString())

        if (!binding.peelCbx.isChecked && !binding.peelCbx2.isChecked) {
            // With no tare checked, net equals the gross weight, or 0 when it is empty, and the
            // tare label is cleared.
            netWeight = weight.orZero()
            binding.netWeightTv.text = null
            return
        }

        // 计算皮重
        val peelWeight = if (binding.peelCbx.isChecked)
            // Tare is the piece count times the unit tare; for example, 4 × 0.5 gives 2.
            mul(
                parseDoubleOrNull(binding.peelLayoutBinding.peelCountEt.text.toString()),
                parseDoubleOrNull(binding.peelLayoutBinding.unitPeelWeightEt.text.toString())
            ) else null

        // 计算二皮
        val peelWeight2 = if (binding.peelCbx2.isChecked) parseDoubleOrNull(binding.peelLayout2Binding.peelWeight2Et.text.toString()) else null

        // 计算净重
        netWeight = subtractAll(weight, peelWeight, peelWeight2)
        // Lists only the nonzero tare parts and the net weight. trim drops the leading spaces when
        // the first tare part is absent, so a label with only a second tare starts directly with
        // 二皮.
        binding.netWeightTv.text = StringBuilder().apply {
            if (binding.peelCbx.isChecked && !peelWeight.isNullOrZero()) {
                append("皮重")
                append(peelWeight.noDot())
            }
            if (binding.peelCbx2.isChecked && !peelWeight2.isNullOrZero()) {
                append("  二皮")
                append(peelWeight2.noDot())
            }
            if (weight != null) {
                append("  净重")
                append(netWeight.noDot())
            }
        }.toString().trim()
    }

    /**
     * 刷新合计 = 押筐金额 + 额外费用金额 + 总金额，与总金额相同时不显示
     */
    fun refreshProfit() {
        // Adds the displayed basket and extra amounts, only for checked sections, to the money
        // field. For example, 31.5 + 10 + 135 gives 176.5. When the sum equals the money alone, as
        // with no extras, the label is left blank.
        var money: Double? = null
        if (binding.basketCbx.isChecked) {
            money = add2(money, parseDoubleOrNull(binding.basketLayoutBinding.basketMoneyEt.text.toString()))
        }
        if (binding.extraCbx.isChecked) {
            money = add2(money, parseDoubleOrNull(binding.extraLayoutBinding.extraMoneyEt.text.toString()))
        }
        money = add2(money, parseDoubleOrNull(binding.moneyEt.text.toString()))
        binding.totalMoneyTv.setText(if (money.orZero() == parseDoubleOrNull(binding.moneyEt.text.toString()).orZero()) "" else money.formatAmount())
    }

    /**
     * Runs after the click has toggled the box, so isChecked is already the new state. In PACKAGE
     * mode the box is unchecked again and the method returns before any refresh.
     */
    private fun onPeelChecked() {
        binding.apply {
            if (peelCbx.isChecked) {
                if (saleModeEnum == ShipType.PACKAGE) {
                    peelCbx.isChecked = false
                    showError("仅秤重销售方式支持去皮功能")
                    return
                }

                // With no saved tare count, the current count text is copied in. For example, a
                // count of 12 fills 12; otherwise the saved count is restored.
                if (product.peelCount.isNullOrZero()) {
                    val count = parseDoubleOrNull(countEt.text.toString())
                    peelLayoutBinding.peelCountEt.setText(count.toNoDotString())
                } else {
                    peelLayoutBinding.peelCountEt.setText(product.peelCount.noDot())
                }
            }
        }
        refreshVisibility()
        refreshAll()
    }

    /**
     * Only guards against PACKAGE mode. The second tare has no count to prefill.
     */
    private fun onPeel2Checked() {
        binding.apply {
            if (peelCbx2.isChecked) {
                if (saleModeEnum == ShipType.PACKAGE) {
                    peelCbx2.isChecked = false
                    showError("仅秤重销售方式支持去皮功能")
                    return
                }
            }
        }
        refreshVisibility()
        refreshAll()
    }

    /**
     * Prefills the basket count the same way as the tare count. refreshBasketTotal runs before
     * refreshAll so that the grand total inside refreshAll reads a current basket amount.
     */
    private fun onBasketChecked() {
        binding.apply {
            if (basketCbx.isChecked) {
                if (product.basketCount.isNullOrZero()) {
                    val count = parseDoubleOrNull(countEt.text.toString())
                    basketLayoutBinding.basketCountEt.setText(count.toNoDotString())
                } else {
                    basketLayoutBinding.basketCountEt.setText(product.basketCount.noDot())
                }
            }
        }
        refreshVisibility()
        refreshBasketTotal()
        refreshAll()
    }

    /**
     * Same pattern as the basket handler, applied to the extra-fee count and amount.
     */
    private fun onExtraChecked() {
        binding.apply {
            if (extraCbx.isChecked) {
                if (product.extraCount.isNullOrZero()) {
                    val count = parseDoubleOrNull(countEt.text.toString())
                    extraLayoutBinding.extraCountEt.setText(count.toNoDotString())
                } else {
                    extraLayoutBinding.extraCountEt.setText(product.extraCount.noDot())
                }
            }
        }
        refreshVisibility()
        refreshExtraTotal()
        refreshAll()
    }

    /**
     * Hides all four sections first, then shows each one whose checkbox is checked, so the result
     * depends only on the current checks.
     */
    private fun refreshVisibility() {
        binding.apply {
            extraLayoutBinding.root.visibility = View.GONE
            peelLayoutBinding.root.visibility = View.GONE
            peelLayout2Binding.root.visibility = View.GONE
            basketLayoutBinding.root.visibility = View.GONE

            if (extraCbx.isChecked) {
                extraLayoutBinding.root.visibility = View.VISIBLE
            }

            if (peelCbx.isChecked) {
                peelLayoutBinding.root.visibility = View.VISIBLE
            }

            if (peelCbx2.isChecked) {
                peelLayout2Binding.root.visibility = View.VISIBLE
            }

            if (basketCbx.isChecked) {
                basketLayoutBinding.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The clear icons uncheck their box and replay its click, so the matching handler hides the
     * section and refreshes the totals. The typed values stay in the fields.
     */
    @NoFastClick
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            // Opens the basket type picker with document type SY and the customer. The choice
            // comes back through handleActivityResult.
            R.id.basket_type_layout -> ActivityNavigator.launchFragmentWithExtras(
                activityLauncher,
                this@Product4AiSaleFragment,
                BasketTypeSelectActivity::class.java,
                arrayOf("DOCUMENT_TYPE", "VIP"),
                arrayOf(BillType.SY.name, vip),
                false,
            )

            R.id.basket_clear_iv -> {
                binding.basketCbx.isChecked = false
                binding.basketCbx.callOnClick()
            }

            R.id.peel_clear_iv -> {
                binding.peelCbx.isChecked = false
                binding.peelCbx.callOnClick()
            }

            R.id.peel2_clear_iv -> {
                binding.peelCbx2.isChecked = false
                binding.peelCbx2.callOnClick()
            }

            R.id.extra_clear_iv -> {
                binding.extraCbx.isChecked = false
                binding.extraCbx.callOnClick()
            }

            // Doubles the weight; for example, 12.5 becomes 25. Nothing happens while the weight
            // is empty. setText re-runs the weight watcher, which may show the button again, so it
            // is hidden afterwards.
            R.id.mul_2_tv -> {
                val weight = parseDoubleOrNull(binding.weightEt.text.toString()) ?: return
                binding.weightEt.setText(mul2NoDotString(weight, 2.0))
                binding.weightEt.selectAll()
                binding.mul2Tv.visibility = View.GONE
            }

            R.id.peel_tv -> {
                TipAttachPopup.show(requireContext(), "去皮——商品毛重减掉商品皮重=净重", v)
            }

            R.id.peel_tv2 -> {
                TipAttachPopup.show(requireContext(), "二皮——商品毛重减掉商品皮重减掉二皮=净重(商品上车/车上磅秤/车为二皮)", v)
            }
        }
    }

    /**
     * A view that is not an EditText reaches the keyboard helper as null.
     */
    private fun onFocusedChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            keyboardUtil.attachEditTextWithFocus(v as? EditText, true)
        }
    }

    /**
     * Subscribers must match both the status EVENT_HANDLE_PRODUCT and the code AI_SALE ordinal.
     * The activity is finished only when hostActivity is non-null.
     */
    private fun postResultAndFinish() {
        val event = Result2()
        event.status = EventType.EVENT_HANDLE_PRODUCT
        event.data = product
        event.code = BillOperation.AI_SALE.ordinal
        EventBus.getDefault().post(event)
        hostActivity?.finish()
    }

    companion object {
        /**
         * The bundle keys must match readArguments, and that method needs vip and product to be
         * non-null.
         */
        @JvmStatic
        fun newInstance(
            vip: Vip?, product: Product?,
            isAllowBasket: Boolean,
            isAllowPeel: Boolean,
            isAllowExtra: Boolean,
        ): Product4AiSaleFragment {
            val bundle = Bundle().apply {
                putSerializable("VIP", vip)
                putSerializable("DATA", product)
                putBoolean("IS_ALLOW_BASKET", isAllowBasket)
                putBoolean("IS_ALLOW_PEEL", isAllowPeel)
                putBoolean("IS_ALLOW_EXTRA", isAllowExtra)
            }
            return Product4AiSaleFragment().apply { arguments = bundle }
        }

        /**
         * Static forwarders that take the fragment and a JoinPoint and call the named method on
         * that fragment.
         */
        @JvmStatic
        fun onClick_aroundBody0(fragment: Product4AiSaleFragment, view: View, point: JoinPoint) {
            fragment.onClick(view)
        }

        @JvmStatic
        fun submit_aroundBody2(fragment: Product4AiSaleFragment, point: JoinPoint) {
            fragment.submit()
        }
    }

    // ================ 输入监听 ================

    private class SaleCountWatcher constructor(
        private val binding: FragmentProductSaleBinding,
        private val fragment: Product4AiSaleFragment,
    ) : SimpleTextWatcher() {
        /**
         * The count allows one decimal. The local named product holds the parsed count, not a
         * Product.
         */
        override fun afterTextChanged(s: Editable) {
            DecimalInputHelper.filterDecimals(s, 1)
            DecimalInputHelper.filterDecimalInput(binding.countEt, 5)
            val product = parseDoubleOrNull(s.toString())
            // Cleared on every edit, so the package weight line shows only in PACKAGE mode with a
            // nonzero package weight. For example, count 4 with package weight 12.5 shows a weight
            // of 50.
            binding.packageWeightTv.text = ""
            if (fragment.saleModeEnum == ShipType.PACKAGE && !fragment.product.packageWeight.isNullOrZero()) {
                val text = buildString {
                    append("商品重量:")
                    append(fragment.product.packageWeight.noDot())
                    if (!product.isNullOrZero()) {
                        append("  重量:")
                        append(mul2NoDotString(product, fragment.product.packageWeight))
                    }
                }
                binding.packageWeightTv.text = text
            }
            // Copies the count rounded down, for example 3.5 to 3, into the tare, basket and extra
            // counts, replacing what was typed there. Each setText fires that field's watcher
            // before refreshAll runs.
            fragment.binding.peelLayoutBinding.peelCountEt.setText(if (product == null) null else Math.floor(product).noDot())
            fragment.binding.basketLayoutBinding.basketCountEt.setText(if (product == null) null else Math.floor(product).noDot())
            fragment.binding.extraLayoutBinding.extraCountEt.setText(if (product == null) null else Math.floor(product).noDot())
            fragment.refreshAll()
        }
    }

    private class SalePriceWatcher constructor(
        private val binding: FragmentProductSaleBinding,
        private val fragment: Product4AiSaleFragment,
    ) : SimpleTextWatcher() {
        /**
         * Price allows three decimals, and any change recomputes all derived values.
         */
        override fun afterTextChanged(s: Editable) {
            DecimalInputHelper.filterDecimals(s, 3)
            DecimalInputHelper.filterDecimalInput(binding.priceEt, 4)
            fragment.refreshAll()
        }
    }

    private class PeelCountWatcher constructor(
        private val binding: FragmentProductSaleBinding,
        private val fragment: Product4AiSaleFragment,
    ) : SimpleTextWatcher() {
        /**
         * The tare count takes no decimals, and each change recomputes net weight and every total
         * that depends on it.
         */
        override fun afterTextChanged(s: Editable) {
            DecimalInputHelper.filterDecimals(s, 0)
            DecimalInputHelper.filterDecimalInput(binding.peelLayoutBinding.peelCountEt, 5)
            fragment.refreshAll()
        }
    }

    private class PeelWeightWatcher constructor(
        private val binding: FragmentProductSaleBinding,
        private val fragment: Product4AiSaleFragment,
    ) : SimpleTextWatcher() {
        /**
         * The unit tare weight allows two decimals. It feeds net weight through refreshAll.
         */
        override fun afterTextChanged(s: Editable) {
            DecimalInputHelper.filterTwoDecimals(s)
            DecimalInputHelper.filterDecimalInput(binding.peelLayoutBinding.unitPeelWeightEt, 4)
            fragment.refreshAll()
        }
    }

    private class Peel2WeightWatcher constructor(
        private val binding: FragmentProductSaleBinding,
        private val fragment: Product4AiSaleFragment,
    ) : SimpleTextWatcher() {
        /**
         * The second tare weight allows two decimals and is subtracted whole from gross weight.
         */
        override fun afterTextChanged(s: Editable) {
            DecimalInputHelper.filterTwoDecimals(s)
            DecimalInputHelper.filterDecimalInput(binding.peelLayout2Binding.peelWeight2Et, 5)
            fragment.refreshAll()
        }
    }

    private class BasketCountWatcher constructor(
        private val binding: FragmentProductSaleBinding,
        private val fragment: Product4AiSaleFragment,
    ) : SimpleTextWatcher() {
        /**
         * The basket count takes no decimals. refreshAll is not needed because the basket amount
         * affects only the grand total.
         */
        override fun afterTextChanged(s: Editable) {
            DecimalInputHelper.filterDecimals(s, 0)
            DecimalInputHelper.filterDecimalInput(binding.basketLayoutBinding.basketCountEt, 5)
            fragment.refreshBasketTotal()
            fragment.refreshProfit()
        }
    }

    private class BasketPriceWatcher constructor(
        private val binding: FragmentProductSaleBinding,
        private val fragment: Product4AiSaleFragment,
    ) : SimpleTextWatcher() {
        /**
         * The basket price allows three decimals. The new amount is written before refreshProfit
         * reads it.
         */
        override fun afterTextChanged(s: Editable) {
            DecimalInputHelper.filterDecimals(s, 3)
            DecimalInputHelper.filterDecimalInput(binding.basketLayoutBinding.basketUnitPriceEt, 4)
            fragment.refreshBasketTotal()
            fragment.refreshProfit()
        }
    }

    private class ExtraCountWatcher constructor(
        private val binding: FragmentProductSaleBinding,
        private val fragment: Product4AiSaleFragment,
    ) : SimpleTextWatcher() {
        /**
         * The extra count takes no decimals. It updates the extra amount and then the grand total,
         * in that order.
         */
        override fun afterTextChanged(s: Editable) {
            DecimalInputHelper.filterDecimals(s, 0)
            DecimalInputHelper.filterDecimalInput(binding.extraLayoutBinding.extraCountEt, 5)
            fragment.refreshExtraTotal()
            fragment.refreshProfit()
        }
    }

    private class ExtraPriceWatcher constructor(
        private val binding: FragmentProductSaleBinding,
        private val fragment: Product4AiSaleFragment,
    ) : SimpleTextWatcher() {
        /**
         * The extra price allows three decimals. refreshProfit counts the result only while
         * extraCbx is checked.
         */
        override fun afterTextChanged(s: Editable) {
            DecimalInputHelper.filterDecimals(s, 3)
            DecimalInputHelper.filterDecimalInput(binding.extraLayoutBinding.extraUnitPriceEt, 4)
            fragment.refreshExtraTotal()
            fragment.refreshProfit()
        }
    }
}
