/*
 * Holds a school's id, name and address with getters and setters; its only logic is toString.
 */
package com.solvilix.posschooladminapp.Database.Models.School;

/**
 * One school. Spinners show it through toString, which is its name.
 */
public class SchoolData {

    private Integer id;
    private String school_name;
    private String school_address;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    @Override
    public String toString() {
        // Returns the field itself, so a school whose name was never set gives null here, not the
        // text "null".
        return school_name;
    }
}
