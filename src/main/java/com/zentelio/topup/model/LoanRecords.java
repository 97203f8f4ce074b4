package com.zentelio.topup.model;

public class LoanRecords {
    public int a;
    public String b;
    public int c;
    public String d;
    public int e;
    public int f;
}
