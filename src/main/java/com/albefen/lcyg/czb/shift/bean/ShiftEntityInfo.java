/*
 * Static ObjectBox metadata for Shift: names, entity id, property descriptors, the cursor factory
 * and the id getter. ShiftCursor reads its property ids from here, and the store uses the getters
 * to locate the key property and create cursors.
 */
package com.albefen.lcyg.czb.shift.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.Date;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ShiftEntityInfo implements EntityInfo<Shift> {
  public static final String __DB_NAME = "Shift";

  /**
   * Together with the property ids below, this identifies the type in the store model, so it must
   * stay in step with that model.
   */
  public static final int __ENTITY_ID = 12;

  public static final String __ENTITY_NAME = "Shift";

  public static final Class<Shift> __ENTITY_CLASS = Shift.class;

  public static final CursorFactory<Shift> __CURSOR_FACTORY = new ShiftCursor.Factory();

  static final ShiftIdGetter __ID_GETTER = new ShiftIdGetter();

  /**
   * Declared before the Property fields because they pass __INSTANCE; static fields initialise in
   * text order, so moving it below them would hand them null.
   */
  public static final ShiftEntityInfo __INSTANCE = new ShiftEntityInfo();

  /**
   * Arguments are the entity, ordinal, property id, type and name; the ordinal matches the
   * position in __ALL_PROPERTIES, and true marks innerId as the key property.
   */
  public static final Property<Shift> innerId = new Property<Shift>(__INSTANCE, 0, 13, long.class, "innerId", true, "innerId");

  public static final Property<Shift> id = new Property<Shift>(__INSTANCE, 1, 14, String.class, "id");

  /**
   * Property id 3 is the value ShiftCursor passes as __ID_onDutyTime when writing this date.
   */
  public static final Property<Shift> onDutyTime = new Property<Shift>(__INSTANCE, 2, 3, Date.class, "onDutyTime");

  public static final Property<Shift> offDutyTime = new Property<Shift>(__INSTANCE, 3, 4, Date.class, "offDutyTime");

  public static final Property<Shift> createdUser = new Property<Shift>(__INSTANCE, 4, 15, String.class, "createdUser");

  /**
   * Order must follow the ordinals 0 to 4 given to each Property above.
   */
  @SuppressWarnings("unchecked")
  public static final Property<Shift>[] __ALL_PROPERTIES = new Property[] {
      innerId,
      id,
      onDutyTime,
      offDutyTime,
      createdUser
  };

  /**
   * Must name the same field ShiftIdGetter reads, innerId.
   */
  public static final Property<Shift> __ID_PROPERTY = innerId;

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Class<Shift> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public CursorFactory<Shift> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<Shift> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public Property<Shift> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Property<Shift>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  /**
   * Returns innerId, which stays 0 for a Shift that has not yet been put.
   */
  static final class ShiftIdGetter implements IdGetter<Shift> {
    @Override
    public long getId(Shift object) {
      return object.getInnerId();
    }
  }
}
