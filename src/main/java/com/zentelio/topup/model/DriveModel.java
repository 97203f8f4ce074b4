/*
 * Public-field record of one data package, filled from server JSON by DrivePackage.
 */
package com.zentelio.topup.model;

public class DriveModel {
    public int id;
    public int discount;
    public String title;
    public int days;
    public int amount;
}
