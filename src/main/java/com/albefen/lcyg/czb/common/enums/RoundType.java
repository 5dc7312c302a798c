/*
 * Rounding modes, each with an int index and a Chinese description. Either value can be looked up
 * through a linear scan that falls back to BML when nothing matches.
 */
package com.albefen.lcyg.czb.common.enums;

/**
 * 抹零方式
 */
public enum RoundType {
    BML(0, "抹零方式"),
    MF(1, "抹分"),
    MJF(2, "抹角分"),
    MYJF(3, "抹元角分"),
    MWYJF(4, "抹伍元角分"),
    MSYJF(5, "抹拾元角分"),
    CYJF(6, "凑元角分"),
    CJF(7, "凑角分"),
    CF(8, "凑分");

    private final int index;
    private final String desc;

    RoundType(int index, String desc) {
        this.index = index;
        this.desc = desc;
    }

    /**
     * The match is exact and case-sensitive through equals on the description. A null argument
     * never equals a description, so it also returns BML.
     */
    public static RoundType getEnum(String roundString) {
        for (RoundType value : values()) {
            if (value.getDesc().equals(roundString)) {
                return value;
            }
        }
        return BML;
    }

    /**
     * Indexes here equal the ordinals. getEnum(5) returns MSYJF, while 9 or -1 fall through to
     * BML.
     */
    public static RoundType getEnum(int index) {
        for (RoundType value : values()) {
            if (value.getIndex() == index) {
                return value;
            }
        }
        return BML;
    }

    public String getDesc() {
        return desc;
    }

    public int getIndex() {
        return index;
    }
}
