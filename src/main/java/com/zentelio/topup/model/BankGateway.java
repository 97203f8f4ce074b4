/*
 * Public-field record of one bank gateway's account details and logo URL.
 */
package com.zentelio.topup.model;

public class BankGateway {
    public String title;
    public String accountName;
    public String accountNo;
    public String ibn;
    public String branch;
    public String country;
    public String logoUrl;
}
