package com.belnevik.sijiedu;

/**
 * Values shared across screens.
 */
public class Config {
    /**
     * Set just before a WeChat payment starts: "1" for a new order, "2" for paying an existing one,
     * so the payment result can be sent on to the screen that asked for it.
     */
    public static String BROADCAST_TYPE = "";
}
