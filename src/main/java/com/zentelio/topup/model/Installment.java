package com.zentelio.topup.model;

public class Installment {
    public String a;
    public String b;
    public String c;
    public String d;
}
