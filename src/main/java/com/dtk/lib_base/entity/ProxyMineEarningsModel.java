/*
 * Getter-only holder of earnings figures. Every amount is a String, shown as sent, so any
 * arithmetic needs parsing first. An unset field reads as null.
 */
package com.dtk.lib_base.entity;

/**
 * The user's estimated earnings and when they can be withdrawn.
 */
public class ProxyMineEarningsModel {

    private String incomeDay;
    private String incomeLastDay;
    private String incomeMon;
    private String withdrawableDay;

    public String getIncomeDay() {
        return incomeDay;
    }

    public String getIncomeLastDay() {
        return incomeLastDay;
    }

    public String getIncomeMon() {
        return incomeMon;
    }

    public String getWithdrawableDay() {
        return withdrawableDay;
    }
}
