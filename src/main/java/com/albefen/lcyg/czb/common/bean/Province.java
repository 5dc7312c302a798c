/*
 * Models a three-level area tree running from province to city to district, where each level holds
 * an area name, an id and a list of children. Only the province level implements IPickerViewData,
 * so the options picker labels province entries by their areaName. All three classes are
 * Serializable, so a whole tree goes through Java serialization together.
 */
package com.albefen.lcyg.czb.common.bean;

import java.io.Serializable;
import java.util.List;

import com.albefen.lcyg.czb.core.ui.optionspicker.model.IPickerViewData;

public class Province implements IPickerViewData, Serializable {
    private String areaName;
    private String id;
    private List<City> list;

    /**
     * City's own id and list fields are declared at the end of the class, after District. City's
     * getters and setters use those fields, not the province's.
     */
    public static class City implements Serializable{
        private String areaName;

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

        public static class District implements Serializable{
            private String areaName;
            private String id;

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
        /**
         * These belong to City; a city's districts live here, separate from the province's list of
         * cities.
         */
        private String id;
        private List<District> list;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getId() {
        return id;
    }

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
     * The text the options picker shows for this entry; it is null when areaName was never set.
     */
    @Override
    public String getPickerViewText() {
        return this.areaName;
    }
}
