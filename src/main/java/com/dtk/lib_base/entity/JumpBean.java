/*
 * Serializable jump in the server's snake_case naming: type, value, title and three sub columns.
 * Only type, value and title have setters. The sub columns have only getters, so they stay null on
 * an object built in code.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * A jump as the server sends it: its type, value (URL, page name or id) and title.
 */
public class JumpBean implements Serializable {

    /**
     * Paired with jump_value: this int decides how that one string is read.
     */
    private int jump_type;
    private String jump_value;
    private String jump_title;
    private String jump_sub_column;
    private String jump_sub_column1;
    private String jump_sub_column2;

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }

    public String getJump_title() {
        return jump_title;
    }

    public void setJump_title(String jump_title) {
        this.jump_title = jump_title;
    }

    public String getJump_sub_column() {
        return jump_sub_column;
    }

    public String getJump_sub_column1() {
        return jump_sub_column1;
    }

    public String getJump_sub_column2() {
        return jump_sub_column2;
    }
}
