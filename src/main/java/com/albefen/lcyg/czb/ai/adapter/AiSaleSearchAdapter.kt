/*
 * Binds products in the AI sale search list to rows with name, optional spec and address, image,
 * remaining inventory and the list price for the product's sale mode. Unlike AiSaleAdapter, it has
 * no branch for products without an id and no extra, basket or peel sections. It takes the price
 * from packagePrice or weightPrice rather than tempSalePrice. Like AiSaleAdapter, it writes the
 * computed remaining inventory back onto each product while binding. The tenant SHOW_INVENTORY
 * setting is read once when the adapter is built.
 */
package com.albefen.lcyg.czb.ai.adapter

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.albefen.lcyg.czb.common.enums.PackagingType
import com.albefen.lcyg.czb.common.enums.ShipType
import com.albefen.lcyg.czb.common.enums.TenantSettingKey
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder
import com.albefen.lcyg.czb.core.utils.CommonUtils
import com.albefen.lcyg.czb.core.utils.GlideUtils
import com.albefen.lcyg.czb.core.utils.MoneyUtils
import com.albefen.lcyg.czb.core.utils.NullSafe
import com.albefen.lcyg.czb.databinding.ItemAiSaleSearchProductBinding
import com.albefen.lcyg.czb.product.bean.Product
import com.albefen.lcyg.fbj.R
import app.dao.TenantConfigDao

/**
 * 智能销售搜索列表适配器
 */
class AiSaleSearchAdapter(
    mContext: Context,
    data: MutableList<Product>
) : ByBaseQuickAdapter<Product, BaseViewHolder>(mContext, R.layout.item_ai_sale_search_product, data) {

    /**
     * True only when the tenant value equals "1", and a missing value defaults to "1". The value
     * is fixed for the life of the adapter.
     */
    private var showInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SHOW_INVENTORY.name, "1") == "1"

    init {
        // Asks the base adapter for the PRODUCT_SEARCH empty view before any rows are bound.
        showEmptyView(EmptyViewBuilder.EmptyViewType.PRODUCT_SEARCH)
    }

    override fun convert(holder: BaseViewHolder, product: Product) {
        val binding = ItemAiSaleSearchProductBinding.bind(holder.itemView)
        binding.productNameTv.text = product.productName
        // Inventory visibility is set again right after these resets, and status is always made
        // visible below. Only spec and address depend on this reset to hide stale values on a
        // recycled row.
        binding.productInventoryTv.visibility = View.GONE
        binding.productStatusTv.visibility = View.GONE
        binding.productSpecTv.visibility = View.GONE
        binding.productAddressTv.visibility = View.GONE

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

        // Remaining stock is MoneyUtils.subtract of the inventory minus the quantity already in
        // the sale, and it is stored on the product. Unlike AiSaleAdapter, other packaging types
        // clear the inventory text.
        val packagingType = PackagingType.of(product.supplyMode)
        if (packagingType == PackagingType.PACKAGE) {
            product.tempInventoryCount =
                MoneyUtils.subtract(product.inventoryCount, product.tempSaleCount)
            binding.productInventoryTv.text = MoneyUtils.formatNumber(product.tempInventoryCount) + product.productUnitName
        } else if (packagingType == PackagingType.WEIGHT) {
            product.tempInventoryWeight =
                MoneyUtils.subtract(product.inventoryWeight, product.tempSaleWeight)
            binding.productInventoryTv.text =
                MoneyUtils.formatNumber(product.tempInventoryWeight) + CommonUtils.getWeightUnit()
        } else {
            binding.productInventoryTv.text = ""
        }

        val shipType = ShipType.of(product.saleMode)
        binding.productStatusTv.visibility = View.VISIBLE
        // The status label follows the sale mode. Price text is blank when the mode's price is
        // null or zero, and otherwise formatted by formatPrice at scale 3.
        when (shipType) {
            ShipType.PACKAGE -> {
                binding.productStatusTv.text = "按${product.productUnitName}价"
                if (NullSafe.isNullOrZero(product.packagePrice)) {
                    binding.productPriceTv.text = ""
                } else {
                    binding.productPriceTv.text = MoneyUtils.formatPrice(product.packagePrice, 3)
                }
            }
            ShipType.WEIGHT -> {
                binding.productStatusTv.text = "称重价"
                if (NullSafe.isNullOrZero(product.weightPrice)) {
                    binding.productPriceTv.text = ""
                } else {
                    binding.productPriceTv.text = MoneyUtils.formatPrice(product.weightPrice, 3)
                }
            }
            else -> {
                // An unrecognised sale mode blanks both the status and the price, so a recycled
                // row shows neither old value.
                binding.productStatusTv.text = ""
                binding.productPriceTv.text = ""
            }
        }
    }
}
