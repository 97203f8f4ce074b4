/*
 * Public-field record of one mobile gateway, filled from server JSON by AddMoney.
 */
package com.zentelio.topup.model;

public class MobileGateway {
    public String name;
    public String description;
    public String subtitle;
    public String logo;
}
