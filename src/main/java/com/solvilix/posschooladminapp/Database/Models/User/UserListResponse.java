package com.solvilix.posschooladminapp.Database.Models.User;

import com.solvilix.posschooladminapp.Database.Models.ApiResponse;

import java.util.List;

/**
 * Reply carrying a list of users.
 */
public class UserListResponse extends ApiResponse<List<UserData>> {
}
