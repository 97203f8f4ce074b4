/*
 * One history entry; the constructor fills every field, storing historyType as title and createdAt
 * as date.
 */
package com.zentelio.topup.model;

import java.util.HashMap;

public class HistoryItem {
    public int id;
    public String title;
    public String amount;
    public String status;
    public String date;
    public HashMap<String, String> details;

    public HistoryItem(int id, String historyType, String amount, String status, String createdAt, HashMap<String, String> details) {
        this.id = id;
        this.title = historyType;
        this.amount = amount;
        this.status = status;
        this.date = createdAt;
        // Stores the caller's map itself, so later edits to that map show here.
        this.details = details;
    }
}
