/*
 * Public-field record of one loan with its installment counts and status.
 */
package com.zentelio.topup.model;

public class LoanRecords {
    public int amount;
    public String status;
    public int totalInstallments;
    public String title;
    public int paidInstallments;
    public int id;
}
