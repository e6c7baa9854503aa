package com.drabenor.shoppingguide.model;

import java.io.Serializable;

/**
 * One half-price round: its id and the time it shows.
 */
public class RushBuyRoundBean implements Serializable {

    /**
     * No constructor or setter in this class assigns these fields.
     */
    private String id;
    private String round_show;

    public String getId() {
        return id;
    }

    public String getRound_show() {
        return round_show;
    }
}
