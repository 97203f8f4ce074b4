/*
 * Public-field record of one user; ChatActivity fills one for each admin.
 */
package com.zentelio.topup.model;

public class Users {
    public int id;
    public String name;
    public String level;
    public String phone;
    public String image;
}
