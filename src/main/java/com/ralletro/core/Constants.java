/*
 * Storage keys for SPManager, the default server address, the 12-hour timing interval in
 * milliseconds and the numeric dialog type codes that MainRepository keeps in its stored dialog
 * queue.
 */
package com.ralletro.core;

public class Constants {
    private static final boolean DEBUG = false;

    public static final String BASE_URL = "https://app.example";
    public static final String SP_INFO = "sp_key_info";
    public static final String SP_DIALOG_QUEUE = "sp_key_dialog_queue";
    public static final String SP_FETCH_TIMESTAMP = "sp_key_fetch_timestamp";

    private Constants() {

    }

    /**
     * MainRepository fetches Info from the network again only once this much time has passed since
     * the last saved fetch.
     */
    public static final int INTERVAL = 12 * 60 * 60 * 1000;          // 12 hours

    public static final int SHOW_DIALOG_INTERVAL = 12 * 60 * 60 * 1000;     // 12 hours

    public static final int TYPE_UPDATE = 1;

    public static final int TYPE_MORE_GAME = 2;

    public static final int TYPE_MORE_GUIDE = 3;

}
