package com.zentelio.topup.model;

public class Offer {
    public String a;
    public String c;
}
