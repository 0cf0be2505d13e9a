package com.solvilix.posschooladminapp.Database.Models.User;

import java.util.List;

/**
 * Reply carrying a list of users.
 */
public class UserListResponse {

    private String code;
    private String message;
    private List<UserData> data;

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

    public List<UserData> getData() {
        return data;
    }

    public void setData(List<UserData> data) {
        this.data = data;
    }
}
