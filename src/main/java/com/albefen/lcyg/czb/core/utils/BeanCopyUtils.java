/*
 * Copies field values from one object onto another by reflection. It reads every non-null declared
 * field up the source's class chain into a name-to-value map, then writes each entry into the
 * target by name. When the source class is an ObjectBox entity its id field is left out, so the
 * target keeps its own identity. Dates cross as text through DateUtils, and primitive boolean
 * fields accept 1 or boolean text. Fields declared as List, ToOne or ToMany are never written.
 */
package com.albefen.lcyg.czb.core.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.db.BoxStoreHolder;

/**
 *
 * 对象复制工具类
 */
public final class BeanCopyUtils {


    /**
     * Returns null and leaves target untouched when either argument is null; otherwise it returns
     * target itself after copying. The runtime class of source decides which entity box is used.
     */
    public static <T> T copyFields(T target, T source) {
        if (target == null || source == null) {
            return null;
        }
        // box stays null when boxFor throws, such as for a class that is not a registered entity.
        // In that case the id field is copied like any other.
        io.objectbox.Box<?> box = null;
        try {
            box = BoxStoreHolder.getBoxStore().boxFor(source.getClass());
        } catch (Exception ignored) {
        }
        // Names with no matching field in the target's class chain are ignored by setFieldValue.
        Map<String, Object> sourceFields = toFieldMap(source);
        for (String key : sourceFields.keySet()) {
            // the id property is never copied
            if (box != null && key.equalsIgnoreCase(box.getEntityInfo().getIdProperty().name)) {
                continue;
            }
            setFieldValue(target, key, sourceFields.get(key));
        }
        return target;
    }

    /**
     * Walks from the target's class up through its superclasses and reads the first field named
     * fieldName. A subclass field therefore hides a same-named superclass field. Returns null when
     * no field matches, when the field holds null, or when the read fails.
     */
    public static Object getFieldValue(Object target, String fieldName) {
        Object value = null;
        Class clazz = target.getClass();
        List<Field> fields = new ArrayList<>();
        while (clazz != null && !clazz.getName().toLowerCase().equals("java.lang.object")) {
            fields.addAll(Arrays.asList(clazz.getDeclaredFields()));
            clazz = clazz.getSuperclass();
        }
        Field matchedField = null;
        for (Field field : fields) {
            if (field.getName().equals(fieldName)) {
                matchedField = field;
                break;
            }
        }
        if (matchedField != null) {
            matchedField.setAccessible(true);
            try {
                value = matchedField.get(target);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Accessibility is reset after the read whether or not the read succeeded.
            matchedField.setAccessible(false);
        }
        return value;
    }


    /**
     * Fields are collected subclass first, so when a name repeats, the later put keeps the
     * superclass value. Dates become text through DateUtils.formatDate, which setFieldValue parses
     * back.
     */
    private static Map<String, Object> toFieldMap(Object src) {
        if (src == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        Class clazz = src.getClass();
        List<Field> fields = new ArrayList<>();
        while (clazz != null && !clazz.getName().toLowerCase().equals("java.lang.object")) {
            fields.addAll(Arrays.asList(clazz.getDeclaredFields()));
            clazz = clazz.getSuperclass();
        }
        for (Field field : fields) {
            if (field == null) {
                continue;
            }
            field.setAccessible(true);
            try {
                Object value = field.get(src);
                // Null values are dropped here, so a null in source never clears a value in the
                // target.
                if (value != null) {
                    if (value instanceof Date) {
                        value = DateUtils.formatDate((Date) value);
                    }
                    map.put(field.getName(), value);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            field.setAccessible(false);
        }
        return map;
    }

    /**
     * Writes into the first field with this name, searching from the target's class upward, and
     * converts value according to the field's declared type name.
     */
    private static void setFieldValue(Object target, String fieldName, Object value) {
        Class clazz = target.getClass();
        List<Field> fields = new ArrayList<>();
        while (clazz != null && !clazz.getName().toLowerCase().equals("java.lang.object")) {
            fields.addAll(Arrays.asList(clazz.getDeclaredFields()));
            clazz = clazz.getSuperclass();
        }
        Field matchedField = null;
        for (Field field : fields) {
            if (field.getName().equals(fieldName)) {
                matchedField = field;
                break;
            }
        }
        if (matchedField != null) {
            matchedField.setAccessible(true);
            try {
                switch (matchedField.getType().getName()) {
                    case "java.util.Date": {
                        // Rebuilds the Date from the text that toFieldMap produced; String.valueOf
                        // is needed because value is typed Object.
                        matchedField.set(target, DateUtils.parseDate(String.valueOf(value)));
                        break;
                    }
                    case "boolean": {
                        try {
                            // Integer 1 or the text "1" gives true and 0 gives false. Boolean true
                            // becomes "true", which fails parseInt and falls back to parseBoolean,
                            // giving true. Only the primitive type name matches this case;
                            // Boolean-typed fields take the default branch.
                            matchedField.set(target, Integer.parseInt(String.valueOf(value)) == 1);
                        } catch (Exception e) {
                            matchedField.set(target, Boolean.parseBoolean(String.valueOf(value)));
                        }
                        break;
                    }
                    // Skipping these keeps the target's own collections and ObjectBox relation
                    // objects in place.
                    case "java.util.List":
                    case "io.objectbox.relation.ToOne":
                    case "io.objectbox.relation.ToMany": {
                        break;
                    }
                    default: {
                        // The value is set as it is. A value whose type does not fit the field
                        // throws IllegalArgumentException, which is not caught here and leaves
                        // copyFields part way through.
                        matchedField.set(target, value);
                        break;
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            matchedField.setAccessible(false);
        }
    }

    public static <T> T copy(T target, T source) { return copyFields(target, source); }

    public static <T> T copyProperties(T target, T source) { return copyFields(target, source); }
}
