/*
 * Writes SalePutDetail objects into the ObjectBox store. Static fields look up each property's
 * column id once from SalePutDetailProperties. put first stores any unsaved SalePut or Product
 * target, so the relation ids it writes are real ones. It then pushes every property through six
 * batched collect calls and writes the returned id back into the entity. Factory builds a cursor
 * for a given transaction and native handle.
 */
package com.albefen.lcyg.czb.sale.bean;

import com.albefen.lcyg.czb.product.bean.Product;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class SalePutDetailCursor extends Cursor<SalePutDetail> {
  /**
   * Every column id comes from SalePutDetailProperties, so adding or renaming a field there also
   * means adding its column and collect slot here.
   */
  private final static SalePutDetailProperties.IdGetter idGetter = SalePutDetailProperties.__ID_GETTER;
  private final static int productIdColumn = SalePutDetailProperties.productId.id;
  private final static int tempSalePriceColumn = SalePutDetailProperties.tempSalePrice.id;
  private final static int tempSaleCountColumn = SalePutDetailProperties.tempSaleCount.id;
  private final static int tempSaleWeightColumn = SalePutDetailProperties.tempSaleWeight.id;
  private final static int totalPriceColumn = SalePutDetailProperties.totalPrice.id;
  private final static int salePriceColumn = SalePutDetailProperties.salePrice.id;
  private final static int saleModeColumn = SalePutDetailProperties.saleMode.id;
  private final static int supplyModeColumn = SalePutDetailProperties.supplyMode.id;
  private final static int imageUrlColumn = SalePutDetailProperties.imageUrl.id;
  private final static int productNameColumn = SalePutDetailProperties.productName.id;
  private final static int tempUnpackCountColumn = SalePutDetailProperties.tempUnpackCount.id;
  private final static int unpackModeColumn = SalePutDetailProperties.unpackMode.id;
  private final static int isUnpackSaleColumn = SalePutDetailProperties.isUnpackSale.id;
  private final static int basketFlagColumn = SalePutDetailProperties.basketFlag.id;
  private final static int basketCountColumn = SalePutDetailProperties.basketCount.id;
  private final static int unitBasketPriceColumn = SalePutDetailProperties.unitBasketPrice.id;
  private final static int basketMoneyColumn = SalePutDetailProperties.basketMoney.id;
  private final static int peelFlagColumn = SalePutDetailProperties.peelFlag.id;
  private final static int peelCountColumn = SalePutDetailProperties.peelCount.id;
  private final static int unitPeelWeightColumn = SalePutDetailProperties.unitPeelWeight.id;
  private final static int peelWeightColumn = SalePutDetailProperties.peelWeight.id;
  private final static int extraFlagColumn = SalePutDetailProperties.extraFlag.id;
  private final static int extraCountColumn = SalePutDetailProperties.extraCount.id;
  private final static int extraPriceColumn = SalePutDetailProperties.extraPrice.id;
  private final static int extraMoneyColumn = SalePutDetailProperties.extraMoney.id;
  private final static int salePutToOneIdColumn = SalePutDetailProperties.salePutToOneId.id;
  private final static int productToOneIdColumn = SalePutDetailProperties.productToOneId.id;


  /**
   * Creates a cursor for one transaction; the store passed in is later attached to each entity
   * that is put.
   */
  static final class Factory implements io.objectbox.internal.CursorFactory<SalePutDetail> {
    @Override
    public Cursor<SalePutDetail> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new SalePutDetailCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  public SalePutDetailCursor(Transaction tx, long cursor, BoxStore boxStore) {
    // Hands the base Cursor the entity's property model, which it needs to work with the native
    // cursor.
    super(tx, cursor, SalePutDetailProperties.__INSTANCE, boxStore);
  }

  private void attachEntity(SalePutDetail entity) {
    // Attaching the store lets the entity's relations reach the store after put.
    entity.__boxStore = boxStoreForEntities;
  }

  @Override
  public final long getId(SalePutDetail entity) {
    return idGetter.getId(entity);
  }

  @Override
  public final long put(SalePutDetail entity) {
    ToOne<SalePut> salePut = entity.salePutToOne;
    // A relation needs this when its target object must be stored first to get an id; otherwise
    // getTargetId below would not have that id to write.
    if (salePut != null && salePut.internalRequiresPutTarget()) {
      //noinspection ConstantConditions
      Cursor<SalePut> cursorSalePut = getRelationTargetCursor(SalePut.class);
      try {
        salePut.internalPutTarget(cursorSalePut);
      } finally {
        // Closed in finally, so the target cursor is released even if storing the target throws.
        cursorSalePut.close();
      }
    }
    ToOne<Product> productToOne = entity.productToOne;
    if (productToOne != null && productToOne.internalRequiresPutTarget()) {
      //noinspection ConstantConditions
      Cursor<Product> cursorProduct = getRelationTargetCursor(Product.class);
      try {
        productToOne.internalPutTarget(cursorProduct);
      } finally {
        cursorProduct.close();
      }
    }
    String productId = entity.getProductId();
    // A column id of 0 makes collect skip the slot, so a null string leaves the property
    // unwritten. The same applies to imageUrl and productName.
    int __id1 = productId != null ? productIdColumn : 0;
    String imageUrl = entity.getImageUrl();
    int __id7 = imageUrl != null ? imageUrlColumn : 0;
    String productName = entity.getProductName();
    int __id8 = productName != null ? productNameColumn : 0;
    // Properties are written in batches; the last call completes the put and returns the ID
    collect313311(cursor, 0, 1,
        __id1, productId, __id7, imageUrl, __id8, productName, 0, null,
         salePutToOneIdColumn, entity.salePutToOne.getTargetId(),
         productToOneIdColumn, entity.productToOne.getTargetId(),
      saleModeColumn, entity.getSaleMode(),
      supplyModeColumn, entity.getSupplyMode(),
      unpackModeColumn, entity.getUnpackMode(),
      isUnpackSaleColumn, entity.isUnpackSale() ? 1 : 0,
      0, 0, tempSalePriceColumn, entity.getTempSalePrice());
    // The middle calls pass 0 for both the id and the flag argument and carry only ints and
    // doubles. Slots passed as column 0 are skipped, and booleans go in as 1 or 0.
    collect002033(cursor, 0, 0,
        basketFlagColumn, entity.isBasketFlag() ? 1 : 0,
      peelFlagColumn, entity.isPeelFlag() ? 1 : 0, 0,0, 0,0, 0,0,
        tempSaleCountColumn, entity.getTempSaleCount(),
      tempSaleWeightColumn, entity.getTempSaleWeight(),
        totalPriceColumn, entity.getTotalPrice());
    // Carries extraFlag together with salePrice, tempUnpackCount and basketCount; which field goes
    // in which call only matters in that each lands in a slot of its own type.
    collect002033(cursor, 0, 0,
        extraFlagColumn, entity.isExtraFlag() ? 1 : 0,
      0,0, 0,0, 0,0, 0,0, salePriceColumn, entity.getSalePrice(),
        tempUnpackCountColumn, entity.getTempUnpackCount(),
        basketCountColumn, entity.getBasketCount());
    // Holds only doubles: the unit basket price, basket money and peel count.
    collect002033(cursor, 0, 0,
        0,0, 0,0, 0,0, 0,0, 0,0, unitBasketPriceColumn, entity.getUnitBasketPrice(),
        basketMoneyColumn, entity.getBasketMoney(),
        peelCountColumn, entity.getPeelCount());
    // Holds only doubles: the unit peel weight, peel weight and extra count.
    collect002033(cursor, 0, 0,
        0,0, 0,0, 0,0, 0,0, 0,0, unitPeelWeightColumn, entity.getUnitPeelWeight(),
        peelWeightColumn, entity.getPeelWeight(),
        extraCountColumn, entity.getExtraCount());
    // The final call passes the entity's own id with flag 2. An id of 0 makes the store assign a
    // new one, while a nonzero id writes over that row. Its last double slot is unused.
    long __insertedId = collect002033(cursor, entity.getId(), 2,
        0,0, 0,0, 0,0, 0,0, 0,0, extraPriceColumn, entity.getExtraPrice(),
        extraMoneyColumn, entity.getExtraMoney(),
        0, 0);
    // Writing the id back means a later put of the same object updates its row instead of
    // inserting a duplicate.
    entity.setId(__insertedId);
    attachEntity(entity);
    return __insertedId;
  }
}
