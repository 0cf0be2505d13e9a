/*
 * Holds the values for login, profile and user requests, each a plain field with a getter and
 * setter and no checks. The constructor sets type to Database.KEY, so calling setType replaces
 * that value. Every other field starts null, and only the ones a caller sets carry a value.
 */
package com.solvilix.posschooladminapp.Database.Models.User;

import com.solvilix.posschooladminapp.Database.Database;

/**
 * One request model shared by login, profile and the user endpoints. The role goes as user_type, since type carries the key.
 */
public class UserModel {

    private String type;
    private Integer user_id;
    private Integer school_id;
    private String name;
    private String email;
    private String password;
    /**
     * Set the role here, not through setType: UserData reads a role back from type, but a request
     * puts it in user_type.
     */
    private String user_type;
    /**
     * An Integer flag that is null until set, as in UserData.
     */
    private Integer is_blocked;

    public UserModel() {
        this.type = Database.KEY;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public Integer getSchool_id() {
        return school_id;
    }

    public void setSchool_id(Integer school_id) {
        this.school_id = school_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public Integer getIs_blocked() {
        return is_blocked;
    }

    public void setIs_blocked(Integer is_blocked) {
        this.is_blocked = is_blocked;
    }
}
