/*
 * Public-field record of one offer, holding its title and image reference.
 */
package com.zentelio.topup.model;

public class Offer {
    public String title;
    public String image;
}
