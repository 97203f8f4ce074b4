/*
 * Public-field record of one chat message and its sender's numeric id.
 */
package com.zentelio.topup.model;

public class Chats {
    public String message;
    public int senderId;
}
