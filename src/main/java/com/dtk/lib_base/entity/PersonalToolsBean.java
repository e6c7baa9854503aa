package com.dtk.lib_base.entity;

/**
 * A tool of the "me" pages: its name, icon and what a tap does (jump type and value).
 */
public class PersonalToolsBean {

    /**
     * All fields are final: a tool is built once in code and never changes.
     */
    private final String name;
    /**
     * An int resource id, not a picture address.
     */
    private final int icon;
    private final int jump_type;
    private final String jump_value;

    public PersonalToolsBean(String name, int icon, int jumpType, String jumpValue) {
        this.name = name;
        this.icon = icon;
        this.jump_type = jumpType;
        this.jump_value = jumpValue;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
