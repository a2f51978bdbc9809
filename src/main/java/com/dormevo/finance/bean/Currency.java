/*
 * Holds one currency row, filled through setters. toString gives the code, so adapters that
 * display items by toString show codes.
 */
package com.dormevo.finance.bean;

/**
 * A row of currency.db: ISO code, sign, description and whether it is the default.
 */
public class Currency {

    private String code;
    private String sign;
    private String desc;
    /**
     * False until setDefault is called.
     */
    private boolean isDefault;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public String toString() {
        // Gives null while no code has been set.
        return code;
    }
}
