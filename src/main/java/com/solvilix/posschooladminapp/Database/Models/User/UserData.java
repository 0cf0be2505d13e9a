/*
 * Holds one user with the school's name and address carried beside school_id, plus the role in
 * type and the blocked flag, all through plain getters and setters.
 */
package com.solvilix.posschooladminapp.Database.Models.User;

/**
 * One user (admin, manager or cashier) with the school it belongs to.
 */
public class UserData {

    private Integer id;
    private Integer school_id;
    private String school_name;
    private String school_address;
    private String name;
    private String email;
    /**
     * Held as an ordinary String with a getter like every other value, so whatever a reply carries
     * here stays in this object.
     */
    private String password;
    /**
     * Holds the user's role, which UserModel sends as user_type instead.
     */
    private String type;
    /**
     * An Integer rather than a boolean; it is null until set, and the test helper creates users
     * with 0 here.
     */
    private Integer is_blocked;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getIs_blocked() {
        return is_blocked;
    }

    public void setIs_blocked(Integer is_blocked) {
        this.is_blocked = is_blocked;
    }
}
