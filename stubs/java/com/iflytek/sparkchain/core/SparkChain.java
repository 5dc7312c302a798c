// Stand-in for the iFlytek SparkChain service (com.iflytek.sparkchain.core.SparkChain): always initialised.
package com.iflytek.sparkchain.core;

public class SparkChain {

    private static final SparkChain INSTANCE = new SparkChain();

    public static SparkChain getInst() {
        return INSTANCE;
    }

    public int getInitCode() {
        return 0;
    }
}
