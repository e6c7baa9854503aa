package com.dtk.lib_base.entity;

/**
 * The server's record of a saved share poster.
 */
public class SaveSharePicResponse {

    /**
     * The id the server gave the saved poster, kept as text.
     */
    private String record_id;

    public String getRecord_id() {
        return record_id;
    }
}
