package com.zentelio.topup.model;

public class Users {
    public int id;
    public String name;
    public String c;
    public String d;
    public String e;
}
