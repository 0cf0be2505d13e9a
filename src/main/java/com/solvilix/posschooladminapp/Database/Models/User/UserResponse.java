package com.solvilix.posschooladminapp.Database.Models.User;

import com.solvilix.posschooladminapp.Database.Models.ApiResponse;

/**
 * Reply carrying one user.
 */
public class UserResponse extends ApiResponse<UserData> {
}
