package com.zentelio.topup.model;

public class MobileGateway {
    public String a;
    public String b;
    public String c;
    public String d;
}
