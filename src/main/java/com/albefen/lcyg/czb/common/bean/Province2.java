/*
 * Three-level area tree for an options picker. A Province2 holds a list of City objects, each City
 * holds a list of District objects, and every level carries an id and an area name. Every field
 * starts as an empty string or an empty ArrayList, so a fresh object has no null parts unless a
 * setter passes null.
 */
package com.albefen.lcyg.czb.common.bean;

import com.albefen.lcyg.czb.core.ui.optionspicker.model.IPickerViewData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Province2 implements IPickerViewData, Serializable {
    private String id = "";
    private String areaName = "";
    private List<City> list = new ArrayList<>();

    /**
     * The picker label is the area name, so an unset province shows an empty string.
     */
    @Override
    public String getPickerViewText() {
        return this.areaName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this province.
     */
    public List<City> getList() {
        return list;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<City> list) {
        this.list = list;
    }


    /**
     * Static nested class, so a City can be created without a Province2 instance.
     */
    public static class City implements Serializable{
        private String id = "";
        private String areaName = "";
        private List<District> list = new ArrayList<>();

        public String getAreaName() {
            return areaName;
        }

        public String getId() {
            return id;
        }

        public List<District> getList() {
            return list;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setList(List<District> list) {
            this.list = list;
        }


        /**
         * Leaf level: it holds only an id and a name, with no further list.
         */
        public static class District implements Serializable{
            private String id = "";
            private String areaName = "";

            public String getAreaName() {
                return areaName;
            }

            public String getId() {
                return id;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
