package com.solvilix.posschooladminapp.Database.Models.Dashboard;

import com.solvilix.posschooladminapp.Database.Database;

/**
 * Request body for the admin dashboard: the user whose figures are asked for.
 */
public class DashboardModel {

    private String type;
    /**
     * Sent as the JSON key "uid", since Gson uses field names as keys.
     */
    private Integer uid;

    /**
     * Every new body carries KEY as its type. setType can replace it.
     */
    public DashboardModel() {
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
}
