/*
 * Holds the values a school request may send. The constructor presets type to Database.KEY, while
 * uid, school_id, school_name and school_address stay null until a caller sets them.
 */
package com.solvilix.posschooladminapp.Database.Models.School;

import com.solvilix.posschooladminapp.Database.Database;

/**
 * One request model shared by the school endpoints.
 */
public class SchoolModel {

    private String type;
    /**
     * uid and school_id are separate fields, so a caller sets each one on its own; neither is
     * filled from the other.
     */
    private Integer uid;
    private Integer school_id;
    private String school_name;
    private String school_address;

    public SchoolModel() {
        this.type = Database.KEY;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public Integer getSchool_id() {
        return school_id;
    }

    public void setSchool_id(Integer school_id) {
        this.school_id = school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getSchool_address() {
        return school_address;
    }

    public void setSchool_address(String school_address) {
        this.school_address = school_address;
    }
}
