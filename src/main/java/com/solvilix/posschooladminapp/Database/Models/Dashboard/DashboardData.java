/*
 * Holds one dashboard record: the user type, block flag, username, total sale amount and sold
 * stock count, each with a getter and a setter.
 */
package com.solvilix.posschooladminapp.Database.Models.Dashboard;

public class DashboardData {

    private String user_type;
    private Integer is_blocked;
    private String username;
    /**
     * A primitive, so it reads 0.0 rather than null when no value was ever set; sold_stock
     * likewise reads 0, while is_blocked stays null.
     */
    private double total_sale;
    private int sold_stock;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Double getTotal_sale() {
        return total_sale;
    }

    /**
     * The argument must not be null, because it is unboxed into the primitive field and a null
     * throws NullPointerException; setSold_stock has the same rule.
     */
    public void setTotal_sale(Double total_sale) {
        this.total_sale = total_sale;
    }

    public Integer getSold_stock() {
        return sold_stock;
    }

    public void setSold_stock(Integer sold_stock) {
        this.sold_stock = sold_stock;
    }
}
