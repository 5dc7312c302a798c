/*
 * Binds each Product in the AI sale list to a row showing name, price, the entered count or
 * weight, remaining inventory, optional extra-fee, basket-deposit and peel lines, and an error
 * message. The constructor flags and the tenant SHOW_INVENTORY setting are read once and then gate
 * row sections in every convert call. A product with an empty id gets a placeholder image and only
 * its raw count/weight text; one with an id also gets spec, address, image, inventory and a
 * sale-mode label. convert writes tempInventoryCount or tempInventoryWeight back onto the product,
 * so binding changes the list data. Taps on the delete button and the four section delete icons go
 * through the base adapter's child-click callback.
 */
package com.albefen.lcyg.czb.ai.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.albefen.lcyg.czb.common.enums.PackagingType
import com.albefen.lcyg.czb.common.enums.ShipType
import com.albefen.lcyg.czb.common.enums.TenantSettingKey
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter
import com.albefen.lcyg.czb.core.ui.TextDrawable
import com.albefen.lcyg.czb.core.utils.CommonUtils
import com.albefen.lcyg.czb.core.utils.formatWithScale
import com.albefen.lcyg.czb.core.utils.multiplyFormatted
import com.albefen.lcyg.czb.core.utils.subtract2
import com.albefen.lcyg.czb.core.utils.DisplayUtils
import com.albefen.lcyg.czb.core.utils.GlideUtils
import com.albefen.lcyg.czb.core.utils.MoneyUtils
import com.albefen.lcyg.czb.core.utils.NullSafe.isNullOrZero
import com.albefen.lcyg.czb.databinding.ItemAiSaleProductBinding
import com.albefen.lcyg.czb.product.bean.Product
import com.albefen.lcyg.fbj.R
import app.dao.TenantConfigDao

class AiSaleAdapter(
    mContext: Context,
    data: MutableList<Product>,
    isAllowBasket: Boolean,
    isAllowPeel: Boolean,
    isAllowExtra: Boolean
) : ByBaseQuickAdapter<Product, BaseViewHolder>(mContext, R.layout.item_ai_sale_product, data) {


    /**
     * Built once in init and reused for every row whose product id is null or empty.
     */
    private val placeholderDrawable: TextDrawable

    /**
     * True only when the tenant SHOW_INVENTORY value equals "1". A missing value defaults to "1",
     * so inventory shows by default. The value is read at construction, so a later settings change
     * needs a new adapter.
     */
    private var showInventory: Boolean

    /**
     * These flags come from the constructor. A section shows only when the product enables it and
     * the matching flag is true.
     */
    private var allowBasket: Boolean
    /**
     * Gates both peel rows, the first through enablePeel and the second through enablePeel2.
     */
    private var allowPeel: Boolean
    private var allowExtra: Boolean

    init {
        // The badge is 50dp converted to pixels for this context, with white bold text on a round
        // background.
        placeholderDrawable = TextDrawable.builder()
            .beginConfig()
            .textColor(Color.WHITE)
            .borderColor(Color.GRAY)
            .bold()
            .toUpperCase()
            .size(DisplayUtils.dpToPx(mContext, 50))
            .endConfig()
            .buildRound("?", Color.parseColor("#A35F5E"))
        showInventory =
            TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SHOW_INVENTORY.name, "1") == "1"
        allowBasket = isAllowBasket
        allowPeel = isAllowPeel
        allowExtra = isAllowExtra
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, product: Product) {
        // Rows are recycled, so the lines below reset visibility, count text and the image before
        // filling them. Otherwise values from the previously bound product would stay on this row.
        val binding = ItemAiSaleProductBinding.bind(holder.itemView)
        binding.productNameTv.text = product.productName
        binding.productInventoryTv.visibility = View.GONE
        binding.productStatusTv.visibility = View.GONE
        binding.productSpecTv.visibility = View.GONE
        binding.productAddressTv.visibility = View.GONE
        binding.countWeightTv.text = "0"
        // Price always comes from tempSalePrice at scale 3, whether or not the product has an id.
        binding.productPriceTv.text = product.tempSalePrice.formatWithScale(3)
        // Clearing any pending Glide request on this recycled view stops an earlier load from
        // replacing the placeholder or the new image.
        Glide.with(mContext).clear(binding.productImgIv)
        // Each error disables the field it concerns. Missing, duplicate and sale-mode errors
        // disable the name, count/weight errors disable the count, and price errors disable the
        // price.
        binding.productNameTv.isEnabled =
            !product.isProductNotExits && !product.isProductMultiErr && !product.isProductSaleModeErr
        binding.countWeightTv.isEnabled = !product.isProductCountOrWeightErr
        binding.productPriceTv.isEnabled = !product.isProductPriceErr
        // With no id, the row keeps inventory, spec, address and status hidden. It shows only the
        // count text with packageUnitName, directly followed by the weight text with
        // weightUnitName, each included only when non-zero.
        if (product.id.isNullOrEmpty()) {
            binding.productImgIv.setImageDrawable(placeholderDrawable)

            if (!isNullOrZero(product.tempSaleCount) || !isNullOrZero(product.tempSaleWeight)) {
                var text = ""
                if (!isNullOrZero(product.tempSaleCount)) {
                    text += MoneyUtils.formatNumber(product.tempSaleCount) + product.packageUnitName
                }
                if (!isNullOrZero(product.tempSaleWeight)) {
                    text += (MoneyUtils.formatNumber(product.tempSaleWeight)
                            + product.weightUnitName)
                }
                binding.countWeightTv.text = text
            }
        } else {
            // Only products with an id can show inventory, and only when the tenant setting allows
            // it.
            binding.productInventoryTv.visibility = if (showInventory) View.VISIBLE else View.GONE

            if (!product.productSpec.isNullOrEmpty()) {
                binding.productSpecTv.visibility = View.VISIBLE
                binding.productSpecTv.text = product.productSpec
            }

            if (!product.produceAddress.isNullOrEmpty()) {
                binding.productAddressTv.visibility = View.VISIBLE
                binding.productAddressTv.text = product.produceAddress
            }

            GlideUtils.loadUrl(mContext, product.imageUrl, binding.productImgIv)

            // Remaining stock is computed by subtract2 from the inventory and the quantity in this
            // sale, then stored on the product. PACKAGE uses the count with productUnitName and
            // WEIGHT uses the weight with the global weight unit. Neither branch runs for other
            // packaging types.
            val packagingType = PackagingType.of(product.supplyMode)
            if (packagingType == PackagingType.PACKAGE) {
                product.tempInventoryCount =
                    subtract2(product.inventoryCount, product.tempSaleCount)
                binding.productInventoryTv.text = MoneyUtils.formatNumber(product.tempInventoryCount) +
                        product.productUnitName
            } else if (packagingType == PackagingType.WEIGHT) {
                product.tempInventoryWeight =
                    subtract2(product.inventoryWeight, product.tempSaleWeight)
                binding.productInventoryTv.text = MoneyUtils.formatNumber(product.tempInventoryWeight) +
                        CommonUtils.getWeightUnit()
            }

            // The sale mode picks the status label and the order of the count/weight text. PACKAGE
            // writes the count first, even when only the weight is non-zero, and adds the weight
            // after it. WEIGHT writes text only when the weight is non-zero and adds the count
            // after it, so a count-only product keeps "0".
            val shipType = ShipType.of(product.saleMode)
            binding.productStatusTv.visibility = View.VISIBLE
            when (shipType) {
                ShipType.PACKAGE -> {
                    binding.productStatusTv.text = "按${product.productUnitName}价"
                    if (!isNullOrZero(product.tempSaleCount) || !isNullOrZero(product.tempSaleWeight)) {
                        val builder = StringBuilder()
                        builder.append(MoneyUtils.formatNumber(product.tempSaleCount) + product.productUnitName)
                        if (!isNullOrZero(product.tempSaleWeight)) {
                            builder.append(MoneyUtils.formatNumber(product.tempSaleWeight) + CommonUtils.getWeightUnit())
                        }
                        binding.countWeightTv.text = builder.toString()
                    }
                }
                ShipType.WEIGHT -> {
                    binding.productStatusTv.text = "称重价"
                    if (!isNullOrZero(product.tempSaleWeight)) {
                        val builder = StringBuilder()
                        builder.append(MoneyUtils.formatNumber(product.tempSaleWeight) + CommonUtils.getWeightUnit())
                        if (!isNullOrZero(product.tempSaleCount)) {
                            builder.append(MoneyUtils.formatNumber(product.tempSaleCount) + product.productUnitName)
                        }
                        binding.countWeightTv.text = builder.toString()
                    }
                }
                else -> {
                    // An unrecognised sale mode leaves the status view visible but empty.
                    binding.productStatusTv.text = ""
                }
            }
        }

        // 附加费
        binding.extraLayout.visibility =
            if (product.enableExtra == true && allowExtra) View.VISIBLE else View.GONE
        // When extraCount is non-zero, the line reads name, count × price at scale 3, and =
        // multiplyFormatted(count, price), and is enabled. Otherwise it shows ?×price=? and is
        // disabled. The text is set even when the layout is hidden.
        if (!isNullOrZero(product.extraCount)) {
            // 有数量
            binding.extraNameTv.isEnabled = true
            binding.extraNameTv.text = CommonUtils.getExtraFeeName() +
                    "  " + MoneyUtils.formatNumber(product.extraCount) +
                    "×${product.extraPrice.formatWithScale(3)}" +
                    "=${multiplyFormatted(product.extraCount, product.extraPrice)}"
        } else {
            // 未录入数量
            binding.extraNameTv.isEnabled = false
            binding.extraNameTv.text = CommonUtils.getExtraFeeName() +
                    "  ?×${product.extraPrice.formatWithScale(3)}" +
                    "=?"
        }

        // 押筐
        binding.basketLayout.visibility =
            if (product.enableBasket == true && allowBasket) View.VISIBLE else View.GONE
        // Follows the same pattern as the extra fee, using basketTypeName, basketCount and
        // unitBasketPrice.
        if (!isNullOrZero(product.basketCount)) {
            // 有数量
            binding.basketTv.isEnabled = true
            binding.basketTv.text = "押筐" + product.basketTypeName +
                    "  " + MoneyUtils.formatNumber(product.basketCount) +
                    "×${product.unitBasketPrice.formatWithScale(3)}" +
                    "=${multiplyFormatted(product.basketCount, product.unitBasketPrice)}"
        } else {
            // 未录入数量
            binding.basketTv.isEnabled = false
            binding.basketTv.text = "押筐" + product.basketTypeName +
                    "  ?×${product.unitBasketPrice.formatWithScale(3)}" +
                    "=?"
        }

        // 去皮
        binding.peelLayout.visibility =
            if (product.enablePeel == true && allowPeel) View.VISIBLE else View.GONE
        // Follows the same pattern, but unitPeelWeight is formatted with formatNumber instead of
        // scale 3.
        if (!isNullOrZero(product.peelCount)) {
            // 有数量
            binding.peelTv.isEnabled = true
            binding.peelTv.text = "去皮" +
                    "  " + MoneyUtils.formatNumber(product.peelCount) + "×" + MoneyUtils.formatNumber(product.unitPeelWeight) +
                    "=" + multiplyFormatted(product.peelCount, product.unitPeelWeight)
        } else {
            // 未录入数量
            binding.peelTv.isEnabled = false
            binding.peelTv.text = "去皮" +
                    "  ?×" + MoneyUtils.formatNumber(product.unitPeelWeight) +
                    "=?"
        }

        // 二皮
        binding.peelLayout2.visibility =
            if (product.enablePeel2 == true && allowPeel) View.VISIBLE else View.GONE
        // The second peel shows only the single peelWeight2 value, with no multiplication.
        if (!isNullOrZero(product.peelWeight2)) {
            // 有数量
            binding.peelTv2.isEnabled = true
            binding.peelTv2.text = "" +
                    "二皮  " + MoneyUtils.formatNumber(product.peelWeight2)
        } else {
            // 未录入数量
            binding.peelTv2.isEnabled = false
            binding.peelTv2.text = "" +
                    "二皮  ?"
        }

        // Registers the row-delete button and each section's delete icon for the base adapter's
        // child-click callback.
        holder.addOnClickListener(R.id.delete_btn,
            R.id.extra_del_iv,
            R.id.basket_del_iv,
            R.id.peel_del_iv,
            R.id.peel2_del_iv
        )

        // The message names only the first matching error, checked in this order: not-exists,
        // multi, sale-mode, then count/weight. A price error can be appended after it.
        if (product.isProductNotExits
            || product.isProductMultiErr
            || product.isProductSaleModeErr
            || product.isProductCountOrWeightErr
            || product.isProductPriceErr
        ) {
            binding.errTv.visibility = View.VISIBLE

            val builder = StringBuilder()
            builder.append("商品")
            if (product.isProductNotExits) {
                builder.append("不存在")
            } else if (product.isProductMultiErr) {
                builder.append("有多个相同商品待选")
            } else if (product.isProductSaleModeErr) {
                builder.append("销售方式错误")
            } else if (product.isProductCountOrWeightErr) {
                builder.append("需要填商品" + product.productUnitName + "数")
            }
            // A missing price is not reported for a product that does not exist.
            if (product.isProductPriceErr && !product.isProductNotExits) {
                // The value 2 is the length of the prefix "商品". A longer builder means an error
                // was already named, so a comma separates it. For example, a count error and a
                // price error with unit 件 give "商品需要填商品件数,缺少单价", while a price error alone gives
                // "商品缺少单价".
                if (builder.length != 2) {
                    builder.append(",")
                }
                builder.append("缺少单价")
            }
            binding.errTv.text = builder
        } else {
            // The text is cleared as well as hidden, so no message from a recycled row stays
            // behind.
            binding.errTv.visibility = View.GONE
            binding.errTv.text = ""
        }
    }
}
