/*
 * Public-field record of a group chat message, its title and sender.
 */
package com.zentelio.topup.model;

public class GroupChat {
    public String title;
    public String sender;
    public String message;
    public int senderId;
}
