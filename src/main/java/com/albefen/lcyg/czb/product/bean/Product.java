/*
 * Defines a product record that ObjectBox stores as an entity and fastjson2 turns into JSON. Three
 * ToOne links tie each product to a ProductUnit, ProductType and ProductPackage row. The String id
 * and name fields for those rows are separate plain fields beside the links. Fields marked
 * serialize = false are left out of JSON output, but ObjectBox still persists them because none of
 * them is transient. A few getters give a fallback value when the field is null, and clone builds
 * a copy that has its own relation objects.
 */
package com.albefen.lcyg.czb.product.bean;

import com.alibaba.fastjson2.annotation.JSONField;
import com.albefen.lcyg.czb.common.bean.MqttOptBean;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

@Entity
public class Product extends MqttOptBean implements Cloneable {
    /**
     * The ToOne is created with this object as its owner and the ProductInfo relation property. It
     * is kept out of JSON, so the payload carries productUnitId instead. Setting one of these two
     * does not change the other.
     */
    @JSONField(serialize = false)
    public ToOne<ProductUnit> productUnitToOne = new ToOne<>(this, ProductInfo.productUnitToOne);
    /**
     * Link to the category row. JSON carries productTypeId, which is serialized, while
     * productTypeName is excluded. setProductTypeId only assigns the string and leaves this
     * relation untouched.
     */
    @JSONField(serialize = false)
    public ToOne<ProductType> productTypeToOne = new ToOne<>(this, ProductInfo.productTypeToOne);
    /**
     * Link to the package-unit row. As with the other two links, JSON uses productPackageId
     * instead, and nothing in this class keeps the two in step.
     */
    @JSONField(serialize = false)
    public ToOne<ProductPackage> productPackageToOne = new ToOne<>(this, ProductInfo.productPackageToOne);
    /**
     * assignable = true lets code choose innerId instead of always having ObjectBox generate it.
     * The field is excluded from JSON, so exported data identifies a product only by the String
     * id.
     */
    @Id(assignable = true)
    @JSONField(serialize = false)
    private long innerId;
    // 主键id-区分唯一性
    private String id;
    // 商品码
    private String productCode;
    // 商品名称
    private String productName;
    // 商品拼音码
    private String pinYin;
    // 商品类别
    private String productTypeId;
    // 类别名称
    @JSONField(serialize = false)
    private String productTypeName;
    // 商品进价
    @JSONField(serialize = false)
    private Double costPrice;
    // 剩余成本
    @JSONField(serialize = false)
    private Double remainCost;
    // 商品规格
    private String productSpec;
    /**
     * getSaleMode passes this through NullSafe.intOrDefault with 0 as the fallback, so a product
     * with no stored mode reads as mode 0 to callers.
     */
    private Integer saleMode;
    /**
     * getUnpackMode returns this as stored, with no fallback, so callers must handle null
     * themselves.
     */
    private Integer unpackMode;
    // 商品单位名称--计量单位
    @JSONField(serialize = false)
    private String productUnitName;
    // 商品单位编号
    private String productUnitId;
    /**
     * Excluded from JSON. getPx gives NullSafe.intOrDefault 0 as the fallback.
     */
    @JSONField(serialize = false)
    private Integer px;
    // 多包装是否打开
    private Boolean multiFlag;
    // 多包装包装单位名称
    @JSONField(serialize = false)
    private String productPackageName;
    // 多包装包装单位编号
    private String productPackageId;
    // 多包装规格(数量)
    @JSONField(serialize = false)
    private Double productWeight;
    // 多包装价格
    private Double packagePrice;
    // 称重价格
    private Double weightPrice;
    /**
     * This field is serialized and its getter adds no default, unlike extraMoney and extraCount
     * further down, which are both JSON-excluded.
     */
    private Double extraPrice;
    /**
     * A serialized Boolean whose getter has no fallback, so null, true and false reach callers as
     * three distinct states.
     */
    private Boolean enableFlag;
    // 多包装商品包装单位名称
    @JSONField(serialize = false)
    private String packageUnitName;
    // 多包装商品计量单位名称
    @JSONField(serialize = false)
    private String weightUnitName;
    /**
     * Serialized, unlike productWeight, which is excluded from JSON even though both hold Double
     * values for the package setup.
     */
    private Double packageWeight;
    // 进货价格
    @JSONField(serialize = false)
    private Double lastSupplyPrice;
    /**
     * Serialized and returned unchanged by getSupplyMode. Null is possible when it was never set.
     */
    private Integer supplyMode;
    /**
     * Excluded from JSON but still a stored column, so a value written here survives a put and a
     * later get.
     */
    @JSONField(serialize = false)
    private Boolean didUnpack;
    // 去皮标识 true: 启用去皮 false: 不启用去皮
    private Boolean enablePeel;
    // 去皮重量
    @JSONField(serialize = false)
    private Double peelWeight;
    // 更新数据标识
    @JSONField(serialize = false)
    private boolean isReviseData;
    // 厂址
    private String produceAddress;
    /**
     * A serialized toggle with no getter default. extraMoney and extraPrice hold the amounts that
     * go with it.
     */
    private Boolean enableExtra;
    /**
     * Kept out of JSON output but persisted by ObjectBox.
     */
    @JSONField(serialize = false)
    private Double extraMoney;
    // 保质期
    private String shelfLife;
    // 库存下限
    private Integer minInventoryCount;
    // 库存上限
    private Integer maxInventoryCount;
    /**
     * All the dg-prefixed fields down to dgMoneyRatio are serialized. None of their getters
     * supplies a default, so each can come back null.
     */
    private Boolean enableDg;
    private Integer dgType;
    private Double dgPackagePrice;
    private Double dgWeightPrice;
    private Double dgMoneyRatio;
    /**
     * The wm-prefixed flags and prices are serialized and read back exactly as stored, with no
     * fallback values.
     */
    private Boolean wmEnableFlag;
    private Boolean wmHideFlag;
    private Double wmPackagePrice;
    private Double wmWeightPrice;
    // 首选地址
    private String firstAddress;
    // 次选地址
    private String secondAddress;
    // 删除标识
    @JSONField(serialize = false)
    private Boolean delFlag;
    /**
     * Excluded from JSON. It is a plain String, with no relation object attached to it.
     */
    @JSONField(serialize = false)
    private String saleProductId;
    /**
     * basketMoney and basketCount are JSON-excluded, while the related unitBasketPrice and
     * basketTypeId are serialized.
     */
    @JSONField(serialize = false)
    private Double basketMoney;
    /**
     * Excluded from JSON. The getter returns null when the field was never set.
     */
    @JSONField(serialize = false)
    private Double basketCount;
    /**
     * Excluded from JSON, whereas unpackSpec and enableUnpack nearby are serialized.
     */
    @JSONField(serialize = false)
    private Double customUnpackPrice;
    // 拆零规格
    private Double unpackSpec;
    /**
     * Stored as a nullable Boolean, but getEnableUnpack asks NullSafe.booleanOrDefault for false
     * as the fallback, so a null field reads as disabled.
     */
    private Boolean enableUnpack;
    // 是否拆零售卖
    @JSONField(serialize = false)
    private boolean isUnpackSale;
    /**
     * Serialized, although peelWeight above is excluded from JSON. Both are read back without a
     * default.
     */
    private Double peelWeight2;
    // 开启二次去皮
    private Boolean enablePeel2;
    // 单位去皮重量
    private Double unitPeelWeight;
    // 开启下筐售卖
    private Boolean enableBasket;
    // 筐单价
    private Double unitBasketPrice;
    /**
     * A serialized toggle. unitSupplyBasketPrice and supplyBasketTypeId, declared later, are the
     * serialized values that go with it.
     */
    private Boolean enableSupplyBasket;
    // 图片地址
    private String imageUrl;
    /**
     * A primitive boolean, so it starts as false. Its setter returns this so it can be chained
     * with the other fluent setters.
     */
    @JSONField(serialize = false)
    private boolean isAiSaleProduct;
    // 库存预警 true：显示库存预警 false：关闭库存预警
    @JSONField(serialize = false)
    private Boolean isShowInventoryWarning;
    // 库存浮动预警 true：显示库存浮动预警 false：关闭库存浮动预警
    @JSONField(serialize = false)
    private Boolean isShowInventoryFloatWarning;
    // 零售价为0的预警 true：显示零售价预警 false：关闭零售价预警
    @JSONField(serialize = false)
    private Boolean isShowZeroPriceWarning;
    /**
     * From here through tempUnpackInventoryCount, each temp-prefixed field is excluded from JSON.
     * None is transient, so ObjectBox still stores whatever value is left in it when the product
     * is put.
     */
    @JSONField(serialize = false)
    private Double tempConfirmSupplyPrice;
    // 供货单价
    @JSONField(serialize = false)
    private Double tempSupplyPrice;
    // 供货数量
    @JSONField(serialize = false)
    private Double tempSupplyCount;
    // 供货重量
    @JSONField(serialize = false)
    private Double tempSupplyWeight;
    // 售价变量
    @JSONField(serialize = false)
    private Double tempSalePrice;
    /**
     * Excluded from JSON and returned unchanged, so it is null until a caller sets it.
     */
    @JSONField(serialize = false)
    private Double tempTotalPrice;
    // 商品原售价 / 最高售价（挂单明细带回）
    @JSONField(serialize = false)
    private Double tempProductPrice;
    /**
     * Excluded from JSON. It holds no value until setTempMaxPrice is called.
     */
    @JSONField(serialize = false)
    private Double tempMaxPrice;
    // 零售数量
    @JSONField(serialize = false)
    private Double tempSaleCount;
    // 零售重量
    @JSONField(serialize = false)
    private Double tempSaleWeight;
    /**
     * Excluded from JSON, with no default in its getter.
     */
    @JSONField(serialize = false)
    private Double tempTotalSaleCount;
    /**
     * Excluded from JSON, with no default in its getter.
     */
    @JSONField(serialize = false)
    private Double tempTotalSaleWeight;
    /**
     * Excluded from JSON. It can be null.
     */
    @JSONField(serialize = false)
    private Double tempUnpackCount;
    /**
     * Excluded from JSON. It can be null.
     */
    @JSONField(serialize = false)
    private Double tempUnpackWeight;
    /**
     * Excluded from JSON and read back unchanged.
     */
    @JSONField(serialize = false)
    private Double tempTotalUnpackCount;
    /**
     * Excluded from JSON and read back unchanged.
     */
    @JSONField(serialize = false)
    private Double tempTotalUnpackWholeCount;
    /**
     * Excluded from JSON and read back unchanged.
     */
    @JSONField(serialize = false)
    private Double tempUnpackWholeCount;
    /**
     * Unlike inventoryCount, this temp count has no getter fallback, so callers can see null here.
     */
    @JSONField(serialize = false)
    private Double tempInventoryCount;
    /**
     * Unlike inventoryWeight, its getter returns the raw value, which may be null.
     */
    @JSONField(serialize = false)
    private Double tempInventoryWeight;
    /**
     * Excluded from JSON. This is a separate field from unpackInventory, which is declared near
     * the end and is serialized.
     */
    @JSONField(serialize = false)
    private Double tempUnpackInventoryCount;
    // 库存数量
    @JSONField(serialize = false)
    private Double inventoryCount;
    /**
     * Excluded from JSON. getInventoryWeight gives NullSafe.doubleOrDefault .0 as the fallback.
     */
    @JSONField(serialize = false)
    private Double inventoryWeight;
    /**
     * Excluded from JSON, while basketTypeId below is serialized.
     */
    @JSONField(serialize = false)
    private String basketTypeName;
    /**
     * Serialized as a plain String, not linked through a ToOne relation.
     */
    private String basketTypeId;
    /**
     * Serialized as a plain String, separate from basketTypeId.
     */
    private String supplyBasketTypeId;
    // true 加载时商品不存在 false：相反
    @JSONField(serialize = false)
    private boolean isProductNotExits;
    // true 加载时多包装种类商品错误 false：相反
    @JSONField(serialize = false)
    private boolean isProductMultiErr;
    // true 商品计价方式商品错误 false：相反
    @JSONField(serialize = false)
    private boolean isProductSaleModeErr;
    // true 加载时商品多包价格或规格错误 false：相反
    @JSONField(serialize = false)
    private boolean isProductPriceErr;
    // true 加载时商品计量多包规格为0 false：相反
    @JSONField(serialize = false)
    private boolean isProductCountOrWeightErr;

    /**
     * Excluded from JSON and returned without a default.
     */
    @JSONField(serialize = false)
    private Double peelCount;

    /**
     * Excluded from JSON and returned without a default.
     */
    @JSONField(serialize = false)
    private Double extraCount;

    /**
     * Excluded from JSON. It is the only temp-style field here whose setter sits at the top of the
     * setter block.
     */
    @JSONField(serialize = false)
    private Double afterInventoryCount;

    /**
     * ObjectBox looks for a transient BoxStore field with this name to attach the entity to its
     * store, so ToOne targets can be resolved. The transient modifier keeps it out of the stored
     * columns and out of Java serialization. Object.clone still copies it.
     */
    transient BoxStore __boxStore;

    public Double getAfterInventoryCount() {
        return afterInventoryCount;
    }

    public Double getBasketCount() {
        return basketCount;
    }

    public Double getBasketMoney() {
        return basketMoney;
    }

    public String getBasketTypeId() {
        return basketTypeId;
    }

    public String getBasketTypeName() {
        return basketTypeName;
    }

    /**
     * Passes the stored value to NullSafe.doubleOrDefault with .0 as the fallback, so an unset
     * cost reads as 0.0 instead of null.
     */
    public Double getCostPrice() {
        return NullSafe.doubleOrDefault(costPrice, .0);
    }

    public Double getCustomUnpackPrice() {
        return customUnpackPrice;
    }

    public Boolean getDelFlag() {
        return delFlag;
    }

    public Double getDgMoneyRatio() {
        return dgMoneyRatio;
    }

    public Double getDgPackagePrice() {
        return dgPackagePrice;
    }

    public Integer getDgType() {
        return dgType;
    }

    public Double getDgWeightPrice() {
        return dgWeightPrice;
    }

    public Boolean getDidUnpack() {
        return didUnpack;
    }

    public Boolean getEnableBasket() {
        return enableBasket;
    }

    public Boolean getEnableDg() {
        return enableDg;
    }

    public Boolean getEnableExtra() {
        return enableExtra;
    }

    public Boolean getEnableFlag() {
        return enableFlag;
    }

    public Boolean getEnablePeel() {
        return enablePeel;
    }

    public Boolean getEnablePeel2() {
        return enablePeel2;
    }

    public Boolean getEnableSupplyBasket() {
        return enableSupplyBasket;
    }

    /**
     * The fallback given here is false, so a stored null reads the same as disabled.
     */
    public Boolean getEnableUnpack() {
        return NullSafe.booleanOrDefault(enableUnpack, false);
    }

    public Double getExtraCount() {
        return extraCount;
    }

    public Double getExtraMoney() {
        return extraMoney;
    }

    public Double getExtraPrice() {
        return extraPrice;
    }

    public String getFirstAddress() {
        return firstAddress;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getInnerId() {
        return innerId;
    }

    /**
     * Uses .0 as the NullSafe fallback, unlike getTempInventoryCount, which returns its field raw.
     */
    public Double getInventoryCount() {
        return NullSafe.doubleOrDefault(inventoryCount, .0);
    }

    /**
     * Uses .0 as the NullSafe fallback for an unset weight.
     */
    public Double getInventoryWeight() {
        return NullSafe.doubleOrDefault(inventoryWeight, .0);
    }

    public Double getLastSupplyPrice() {
        return lastSupplyPrice;
    }

    public Integer getMaxInventoryCount() {
        return maxInventoryCount;
    }

    public Integer getMinInventoryCount() {
        return minInventoryCount;
    }

    public Boolean getMultiFlag() {
        return multiFlag;
    }

    public Double getPackagePrice() {
        return packagePrice;
    }

    public String getPackageUnitName() {
        return packageUnitName;
    }

    public Double getPackageWeight() {
        return packageWeight;
    }

    public Double getPeelCount() {
        return peelCount;
    }

    public Double getPeelWeight() {
        return peelWeight;
    }

    public Double getPeelWeight2() {
        return peelWeight2;
    }

    public String getPinYin() {
        return pinYin;
    }

    public String getProduceAddress() {
        return produceAddress;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPackageId() {
        return productPackageId;
    }

    public String getProductPackageName() {
        return productPackageName;
    }

    public String getProductSpec() {
        return productSpec;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public String getProductUnitId() {
        return productUnitId;
    }

    /**
     * Falls back to "件" through StringUtils.stringOrDefault when no unit name is stored, so a
     * display label is available even for a product without one.
     */
    public String getProductUnitName() {
        return StringUtils.stringOrDefault(productUnitName, "件");
    }

    public Double getProductWeight() {
        return productWeight;
    }

    /**
     * Hands NullSafe.intOrDefault 0 as the fallback.
     */
    public Integer getPx() {
        return NullSafe.intOrDefault(px, 0);
    }

    /**
     * Uses .0 as the NullSafe fallback for an unset remaining cost.
     */
    public Double getRemainCost() {
        return NullSafe.doubleOrDefault(remainCost, .0);
    }

    /**
     * Falls back to 0 through NullSafe.intOrDefault, so callers that compare the mode need no
     * separate null check.
     */
    public Integer getSaleMode() {
        return NullSafe.intOrDefault(saleMode, 0);
    }

    public String getSaleProductId() {
        return saleProductId;
    }

    public String getSecondAddress() {
        return secondAddress;
    }

    public String getShelfLife() {
        return shelfLife;
    }

    /**
     * The fallback is true, so a product whose flag was never set shows the float warning by
     * default.
     */
    public Boolean getShowInventoryFloatWarning() {
        return NullSafe.booleanOrDefault(isShowInventoryFloatWarning, true);
    }

    /**
     * The fallback is true, so a null flag counts as the warning being on.
     */
    public Boolean getShowInventoryWarning() {
        return NullSafe.booleanOrDefault(isShowInventoryWarning, true);
    }

    /**
     * The fallback is true, so an unset flag leaves the zero-price warning enabled.
     */
    public Boolean getShowZeroPriceWarning() {
        return NullSafe.booleanOrDefault(isShowZeroPriceWarning, true);
    }

    public String getSupplyBasketTypeId() {
        return supplyBasketTypeId;
    }

    public Integer getSupplyMode() {
        return supplyMode;
    }

    public Double getTempConfirmSupplyPrice() {
        return tempConfirmSupplyPrice;
    }

    public Double getTempInventoryCount() {
        return tempInventoryCount;
    }

    public Double getTempInventoryWeight() {
        return tempInventoryWeight;
    }

    public Double getTempSaleCount() {
        return tempSaleCount;
    }

    public Double getTempSalePrice() {
        return tempSalePrice;
    }

    public Double getTempSaleWeight() {
        return tempSaleWeight;
    }

    public Double getTempSupplyCount() {
        return tempSupplyCount;
    }

    public Double getTempSupplyPrice() {
        return tempSupplyPrice;
    }

    public Double getTempSupplyWeight() {
        return tempSupplyWeight;
    }

    public Double getTempTotalPrice() {
        return tempTotalPrice;
    }

    public Double getTempTotalSaleCount() {
        return tempTotalSaleCount;
    }

    public Double getTempTotalSaleWeight() {
        return tempTotalSaleWeight;
    }

    public Double getTempTotalUnpackCount() {
        return tempTotalUnpackCount;
    }

    public Double getTempTotalUnpackWholeCount() {
        return tempTotalUnpackWholeCount;
    }

    public Double getTempUnpackCount() {
        return tempUnpackCount;
    }

    public Double getTempUnpackInventoryCount() {
        return tempUnpackInventoryCount;
    }

    public Double getTempUnpackWeight() {
        return tempUnpackWeight;
    }

    public Double getTempUnpackWholeCount() {
        return tempUnpackWholeCount;
    }

    public Double getUnitBasketPrice() {
        return unitBasketPrice;
    }

    public Double getUnitPeelWeight() {
        return unitPeelWeight;
    }

    /**
     * Reads a field declared after the setters, near the end of the class.
     */
    public Double getUnitSupplyBasketPrice() {
        return unitSupplyBasketPrice;
    }

    /**
     * Reads a field declared near the end of the class. It is serialized, unlike
     * tempUnpackInventoryCount.
     */
    public Double getUnpackInventory() {
        return unpackInventory;
    }

    public Integer getUnpackMode() {
        return unpackMode;
    }

    public Double getUnpackSpec() {
        return unpackSpec;
    }

    public Double getWeightPrice() {
        return weightPrice;
    }

    public String getWeightUnitName() {
        return weightUnitName;
    }

    public Boolean getWmEnableFlag() {
        return wmEnableFlag;
    }

    public Boolean getWmHideFlag() {
        return wmHideFlag;
    }

    public Double getWmPackagePrice() {
        return wmPackagePrice;
    }

    public Double getWmWeightPrice() {
        return wmWeightPrice;
    }

    public boolean isAiSaleProduct() {
        return isAiSaleProduct;
    }

    public boolean isProductCountOrWeightErr() {
        return isProductCountOrWeightErr;
    }

    public boolean isProductMultiErr() {
        return isProductMultiErr;
    }

    public boolean isProductNotExits() {
        return isProductNotExits;
    }

    public boolean isProductPriceErr() {
        return isProductPriceErr;
    }

    public boolean isProductSaleModeErr() {
        return isProductSaleModeErr;
    }

    public boolean isReviseData() {
        return isReviseData;
    }

    /**
     * The isSel field is declared near the end of the class and is excluded from JSON.
     */
    public boolean isSel() {
        return isSel;
    }

    public boolean isUnpackSale() {
        return isUnpackSale;
    }

    public void setAfterInventoryCount(Double afterInventoryCount) {
        this.afterInventoryCount = afterInventoryCount;
    }

    /**
     * Returns this so calls can be chained. Only a few setters in this class do so; the rest
     * return void and end a chain.
     */
    public Product setAiSaleProduct(boolean aiSaleProduct) {
        isAiSaleProduct = aiSaleProduct;
        return this;
    }

    public void setBasketCount(Double basketCount) {
        this.basketCount = basketCount;
    }

    public void setBasketMoney(Double basketMoney) {
        this.basketMoney = basketMoney;
    }

    public void setBasketTypeId(String basketTypeId) {
        this.basketTypeId = basketTypeId;
    }

    public void setBasketTypeName(String basketTypeName) {
        this.basketTypeName = basketTypeName;
    }

    /**
     * Accepts null, and getCostPrice covers that case with 0.0 on read.
     */
    public void setCostPrice(Double costPrice) {
        this.costPrice = costPrice;
    }

    public void setCustomUnpackPrice(Double customUnpackPrice) {
        this.customUnpackPrice = customUnpackPrice;
    }

    public void setDelFlag(Boolean delFlag) {
        this.delFlag = delFlag;
    }

    public void setDgMoneyRatio(Double dgMoneyRatio) {
        this.dgMoneyRatio = dgMoneyRatio;
    }

    public void setDgPackagePrice(Double dgPackagePrice) {
        this.dgPackagePrice = dgPackagePrice;
    }

    public void setDgType(Integer dgType) {
        this.dgType = dgType;
    }

    public void setDgWeightPrice(Double dgWeightPrice) {
        this.dgWeightPrice = dgWeightPrice;
    }

    public void setDidUnpack(Boolean didUnpack) {
        this.didUnpack = didUnpack;
    }

    public void setEnableBasket(Boolean enableBasket) {
        this.enableBasket = enableBasket;
    }

    public void setEnableDg(Boolean enableDg) {
        this.enableDg = enableDg;
    }

    public void setEnableExtra(Boolean enableExtra) {
        this.enableExtra = enableExtra;
    }

    public void setEnableFlag(Boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    public void setEnablePeel(Boolean enablePeel) {
        this.enablePeel = enablePeel;
    }

    public void setEnablePeel2(Boolean enablePeel2) {
        this.enablePeel2 = enablePeel2;
    }

    public void setEnableSupplyBasket(Boolean enableSupplyBasket) {
        this.enableSupplyBasket = enableSupplyBasket;
    }

    public void setEnableUnpack(Boolean enableUnpack) {
        this.enableUnpack = enableUnpack;
    }

    public void setExtraCount(Double extraCount) {
        this.extraCount = extraCount;
    }

    public void setExtraMoney(Double extraMoney) {
        this.extraMoney = extraMoney;
    }

    public void setExtraPrice(Double extraPrice) {
        this.extraPrice = extraPrice;
    }

    public void setFirstAddress(String firstAddress) {
        this.firstAddress = firstAddress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Because the id is assignable, the value set here is the row key ObjectBox uses on put. clone
     * resets this to 0 on the copy.
     */
    public void setInnerId(long innerId) {
        this.innerId = innerId;
    }

    public void setInventoryCount(Double inventoryCount) {
        this.inventoryCount = inventoryCount;
    }

    public void setInventoryWeight(Double inventoryWeight) {
        this.inventoryWeight = inventoryWeight;
    }

    public void setLastSupplyPrice(Double lastSupplyPrice) {
        this.lastSupplyPrice = lastSupplyPrice;
    }

    public void setMaxInventoryCount(Integer maxInventoryCount) {
        this.maxInventoryCount = maxInventoryCount;
    }

    public void setMinInventoryCount(Integer minInventoryCount) {
        this.minInventoryCount = minInventoryCount;
    }

    public void setMultiFlag(Boolean multiFlag) {
        this.multiFlag = multiFlag;
    }

    public void setPackagePrice(Double packagePrice) {
        this.packagePrice = packagePrice;
    }

    /**
     * A fluent setter, so it can be chained with setWeightUnitName on the same object.
     */
    public Product setPackageUnitName(String packageUnitName) {
        this.packageUnitName = packageUnitName;
        return this;
    }

    public void setPackageWeight(Double packageWeight) {
        this.packageWeight = packageWeight;
    }

    public void setPeelCount(Double peelCount) {
        this.peelCount = peelCount;
    }

    public void setPeelWeight(Double peelWeight) {
        this.peelWeight = peelWeight;
    }

    public void setPeelWeight2(Double peelWeight2) {
        this.peelWeight2 = peelWeight2;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public void setProduceAddress(String produceAddress) {
        this.produceAddress = produceAddress;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * A fluent setter, like the other four load-error flag setters.
     */
    public Product setProductCountOrWeightErr(boolean productCountOrWeightErr) {
        isProductCountOrWeightErr = productCountOrWeightErr;
        return this;
    }

    /**
     * Returns this for chaining.
     */
    public Product setProductMultiErr(boolean productMultiErr) {
        isProductMultiErr = productMultiErr;
        return this;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Returns this for chaining.
     */
    public Product setProductNotExits(boolean productNotExits) {
        isProductNotExits = productNotExits;
        return this;
    }

    public void setProductPackageId(String productPackageId) {
        this.productPackageId = productPackageId;
    }

    public void setProductPackageName(String productPackageName) {
        this.productPackageName = productPackageName;
    }

    /**
     * Returns this for chaining.
     */
    public Product setProductPriceErr(boolean productPriceErr) {
        isProductPriceErr = productPriceErr;
        return this;
    }

    /**
     * Returns this for chaining.
     */
    public Product setProductSaleModeErr(boolean productSaleModeErr) {
        isProductSaleModeErr = productSaleModeErr;
        return this;
    }

    public void setProductSpec(String productSpec) {
        this.productSpec = productSpec;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public void setProductUnitId(String productUnitId) {
        this.productUnitId = productUnitId;
    }

    public void setProductUnitName(String productUnitName) {
        this.productUnitName = productUnitName;
    }

    public void setProductWeight(Double productWeight) {
        this.productWeight = productWeight;
    }

    public void setPx(Integer px) {
        this.px = px;
    }

    public void setRemainCost(Double remainCost) {
        this.remainCost = remainCost;
    }

    public void setReviseData(boolean reviseData) {
        isReviseData = reviseData;
    }

    /**
     * Null is accepted here and reads back as 0 through getSaleMode.
     */
    public void setSaleMode(Integer saleMode) {
        this.saleMode = saleMode;
    }

    public void setSaleProductId(String saleProductId) {
        this.saleProductId = saleProductId;
    }

    public void setSecondAddress(String secondAddress) {
        this.secondAddress = secondAddress;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    public void setShelfLife(String shelfLife) {
        this.shelfLife = shelfLife;
    }

    /**
     * The field keeps the is-prefixed name while the accessor drops it. A null passed here reads
     * back as true.
     */
    public void setShowInventoryFloatWarning(Boolean showInventoryFloatWarning) {
        isShowInventoryFloatWarning = showInventoryFloatWarning;
    }

    public void setShowInventoryWarning(Boolean showInventoryWarning) {
        isShowInventoryWarning = showInventoryWarning;
    }

    public void setShowZeroPriceWarning(Boolean showZeroPriceWarning) {
        isShowZeroPriceWarning = showZeroPriceWarning;
    }

    public void setSupplyBasketTypeId(String supplyBasketTypeId) {
        this.supplyBasketTypeId = supplyBasketTypeId;
    }

    public void setSupplyMode(Integer supplyMode) {
        this.supplyMode = supplyMode;
    }

    public void setTempConfirmSupplyPrice(Double tempConfirmSupplyPrice) {
        this.tempConfirmSupplyPrice = tempConfirmSupplyPrice;
    }

    public void setTempInventoryCount(Double tempInventoryCount) {
        this.tempInventoryCount = tempInventoryCount;
    }

    public void setTempInventoryWeight(Double tempInventoryWeight) {
        this.tempInventoryWeight = tempInventoryWeight;
    }

    public void setTempSaleCount(Double tempSaleCount) {
        this.tempSaleCount = tempSaleCount;
    }

    public void setTempSalePrice(Double tempSalePrice) {
        this.tempSalePrice = tempSalePrice;
    }

    public void setTempSaleWeight(Double tempSaleWeight) {
        this.tempSaleWeight = tempSaleWeight;
    }

    public void setTempSupplyCount(Double tempSupplyCount) {
        this.tempSupplyCount = tempSupplyCount;
    }

    public void setTempSupplyPrice(Double tempSupplyPrice) {
        this.tempSupplyPrice = tempSupplyPrice;
    }

    public void setTempSupplyWeight(Double tempSupplyWeight) {
        this.tempSupplyWeight = tempSupplyWeight;
    }

    public void setTempTotalPrice(Double tempTotalPrice) {
        this.tempTotalPrice = tempTotalPrice;
    }

    public void setTempTotalSaleCount(Double tempTotalSaleCount) {
        this.tempTotalSaleCount = tempTotalSaleCount;
    }

    public void setTempTotalSaleWeight(Double tempTotalSaleWeight) {
        this.tempTotalSaleWeight = tempTotalSaleWeight;
    }

    public void setTempTotalUnpackCount(Double tempTotalUnpackCount) {
        this.tempTotalUnpackCount = tempTotalUnpackCount;
    }

    public void setTempTotalUnpackWholeCount(Double tempTotalUnpackWholeCount) {
        this.tempTotalUnpackWholeCount = tempTotalUnpackWholeCount;
    }

    public void setTempUnpackCount(Double tempUnpackCount) {
        this.tempUnpackCount = tempUnpackCount;
    }

    public void setTempUnpackInventoryCount(Double tempUnpackInventoryCount) {
        this.tempUnpackInventoryCount = tempUnpackInventoryCount;
    }

    public void setTempUnpackWeight(Double tempUnpackWeight) {
        this.tempUnpackWeight = tempUnpackWeight;
    }

    public void setTempUnpackWholeCount(Double tempUnpackWholeCount) {
        this.tempUnpackWholeCount = tempUnpackWholeCount;
    }

    public void setUnitBasketPrice(Double unitBasketPrice) {
        this.unitBasketPrice = unitBasketPrice;
    }

    public void setUnitPeelWeight(Double unitPeelWeight) {
        this.unitPeelWeight = unitPeelWeight;
    }

    public void setUnitSupplyBasketPrice(Double unitSupplyBasketPrice) {
        this.unitSupplyBasketPrice = unitSupplyBasketPrice;
    }

    public void setUnpackInventory(Double unpackInventory) {
        this.unpackInventory = unpackInventory;
    }

    public void setUnpackMode(Integer unpackMode) {
        this.unpackMode = unpackMode;
    }

    public void setUnpackSale(boolean unpackSale) {
        isUnpackSale = unpackSale;
    }

    public void setUnpackSpec(Double unpackSpec) {
        this.unpackSpec = unpackSpec;
    }

    public void setWeightPrice(Double weightPrice) {
        this.weightPrice = weightPrice;
    }

    /**
     * Returns this, so a package unit name and a weight unit name can be set in one chained
     * expression.
     */
    public Product setWeightUnitName(String weightUnitName) {
        this.weightUnitName = weightUnitName;
        return this;
    }

    public void setWmEnableFlag(Boolean wmEnableFlag) {
        this.wmEnableFlag = wmEnableFlag;
    }

    public void setWmHideFlag(Boolean wmHideFlag) {
        this.wmHideFlag = wmHideFlag;
    }

    public void setWmPackagePrice(Double wmPackagePrice) {
        this.wmPackagePrice = wmPackagePrice;
    }

    public void setWmWeightPrice(Double wmWeightPrice) {
        this.wmWeightPrice = wmWeightPrice;
    }

    /**
     * Declared after the accessors, but Java and ObjectBox treat field order the same wherever it
     * appears. It is serialized.
     */
    private Double unitSupplyBasketPrice;
    /**
     * Excluded from JSON but still persisted, as a primitive boolean that starts as false.
     */
    @JSONField(serialize = false)
    private boolean isSel;
    /**
     * Serialized and returned without a fallback value.
     */
    private Double unpackInventory;

    /**
     * Returns a shallow copy. Strings and boxed numbers are shared, which is harmless because they
     * cannot change. The three ToOne fields are new instances owned by the copy that point at the
     * same targets, so setting a relation on the copy leaves the original alone. innerId is reset
     * to 0, so putting the copy stores it as a new row.
     */
    @Override
    public Product clone() {
        // Stays null if cloning fails, which is what the method then returns.
        Product product;
        try {
            // Object.clone copies every field by reference, including the ToOne fields, which
            // still name the original as their owner, and the __boxStore reference.
            product = (Product) super.clone();
            // Cleared on the copy only; the original product keeps its row id.
            product.innerId = 0;
            // The copied ToOne still belongs to the original product, so a fresh one is created
            // with the copy as its owner before the target id is copied across.
            product.productUnitToOne = new ToOne<>(product, ProductInfo.productUnitToOne);
            // Copies the target id from the original's link onto the new one, so both objects
            // point at the same unit row.
            product.productUnitToOne.setTargetId(productUnitToOne.getTargetId());
            // Replaces the shared category link in the same way as the unit link.
            product.productTypeToOne = new ToOne<>(product, ProductInfo.productTypeToOne);
            // Copies the category target id across.
            product.productTypeToOne.setTargetId(productTypeToOne.getTargetId());
            // Replaces the shared package link in the same way as the other two.
            product.productPackageToOne = new ToOne<>(product, ProductInfo.productPackageToOne);
            // Copies the package target id across.
            product.productPackageToOne.setTargetId(productPackageToOne.getTargetId());
        } catch (CloneNotSupportedException e) {
            // On failure the stack trace is printed and null is returned, so callers must check
            // for null instead of catching an exception.
            product = null;
            e.printStackTrace();
        }
        return product;
    }

    /**
     * Excluded from JSON and read back as stored.
     */
    public Double getTempProductPrice() {
        return tempProductPrice;
    }

    public void setTempProductPrice(Double tempProductPrice) {
        this.tempProductPrice = tempProductPrice;
    }

    /**
     * Excluded from JSON. It is null until setTempMaxPrice is called.
     */
    public Double getTempMaxPrice() {
        return tempMaxPrice;
    }

    public void setTempMaxPrice(Double tempMaxPrice) {
        this.tempMaxPrice = tempMaxPrice;
    }
}
