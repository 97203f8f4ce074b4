/*
 * Public-field record of one installment: bill number, last date, status and amount.
 */
package com.zentelio.topup.model;

public class Installment {
    public String billNo;
    public String lastDate;
    public String status;
    public String amount;
}
