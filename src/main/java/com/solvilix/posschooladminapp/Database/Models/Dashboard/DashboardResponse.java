package com.solvilix.posschooladminapp.Database.Models.Dashboard;

/**
 * Dashboard reply: code, message and the user's figures.
 */
public class DashboardResponse {

    private String code;
    private String message;
    private DashboardData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DashboardData getData() {
        return data;
    }

    public void setData(DashboardData data) {
        this.data = data;
    }
}
