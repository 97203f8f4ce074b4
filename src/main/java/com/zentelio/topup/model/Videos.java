/*
 * Public-field record that holds one video's link as a string.
 */
package com.zentelio.topup.model;

public class Videos {
    public String link;
}
