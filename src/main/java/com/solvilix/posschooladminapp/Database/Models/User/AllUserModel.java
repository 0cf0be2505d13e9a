/*
 * Holds a user-list request. The constructor presets type to Database.KEY, and uid, school_id and
 * only_cashier each stay null until set.
 */
package com.solvilix.posschooladminapp.Database.Models.User;

import com.solvilix.posschooladminapp.Database.Database;

/**
 * Request body for a school's users; only_cashier 1 leaves the managers out.
 */
public class AllUserModel {

    private String type;
    private Integer uid;
    private Integer school_id;
    /**
     * A boxed Integer rather than a boolean; it starts null, and any value is stored without a
     * check.
     */
    private Integer only_cashier;

    public AllUserModel() {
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

    public Integer getOnly_cashier() {
        return only_cashier;
    }

    public void setOnly_cashier(Integer only_cashier) {
        this.only_cashier = only_cashier;
    }
}
