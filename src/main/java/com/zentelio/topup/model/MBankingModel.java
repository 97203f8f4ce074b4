/*
 * Public-field record of a mobile banking option's name and logo.
 */
package com.zentelio.topup.model;

public class MBankingModel {
    public String name;
    public String logo;
}
