/*
 * Maps each agreement kind to a fixed page address, set when the enum loads and read through
 * getUrl.
 */
package com.albefen.lcyg.czb.common.enums;

public enum AgreementUrl {

    PRIVACY("https://www.agreements.example/xy/privacy.html"),
    USER("https://www.agreements.example/xy/user.html"),
    SDK("https://www.agreements.example/xy/sdk.html");

    private final String url;

    AgreementUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
