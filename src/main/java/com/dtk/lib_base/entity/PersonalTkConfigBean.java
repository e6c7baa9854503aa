package com.dtk.lib_base.entity;

/**
 * An entry of a "me" grid: its name, label, picture and jump.
 */
public class PersonalTkConfigBean {

    private String name;
    private String text;
    private String pic;
    /**
     * Where a tap on the entry leads, in the server's jump form. It is null when not filled.
     */
    private JumpBean jump;

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getPic() {
        return pic;
    }

    public JumpBean getJump() {
        return jump;
    }
}
