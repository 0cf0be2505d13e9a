/*
 * Declares the Retrofit endpoints the admin app calls on its backend: each method maps to a POST
 * on a relative script path and returns an unstarted Call that the caller must execute or enqueue,
 * once per Call instance. Most methods send one model object as the request body, converted by
 * whichever converter the Retrofit instance was built with. Many endpoints share one model class,
 * so the fields a caller sets decide what each request carries. The master-product methods instead
 * send multipart form parts, where the caller supplies every field, including type, as a separate
 * RequestBody.
 */
package com.solvilix.posschooladminapp.Database;

import com.solvilix.posschooladminapp.Database.Models.Dashboard.DashboardModel;
import com.solvilix.posschooladminapp.Database.Models.Dashboard.DashboardResponse;
import com.solvilix.posschooladminapp.Database.Models.MasterProduct.MasterProductListResponse;
import com.solvilix.posschooladminapp.Database.Models.MasterProduct.MasterProductModel;
import com.solvilix.posschooladminapp.Database.Models.MasterProduct.MasterProductResponse;
import com.solvilix.posschooladminapp.Database.Models.Order.AllOrderModel;
import com.solvilix.posschooladminapp.Database.Models.Order.AllOrdersResponse;
import com.solvilix.posschooladminapp.Database.Models.Order.OrderModel;
import com.solvilix.posschooladminapp.Database.Models.Order.OrderResponse;
import com.solvilix.posschooladminapp.Database.Models.Product.ProductListResponse;
import com.solvilix.posschooladminapp.Database.Models.Product.ProductModel;
import com.solvilix.posschooladminapp.Database.Models.Product.ProductResponse;
import com.solvilix.posschooladminapp.Database.Models.ProductWaste.ProductWasteListResponse;
import com.solvilix.posschooladminapp.Database.Models.ProductWaste.ProductWasteModel;
import com.solvilix.posschooladminapp.Database.Models.ProductWaste.ProductWasteResponse;
import com.solvilix.posschooladminapp.Database.Models.School.SchoolListResponse;
import com.solvilix.posschooladminapp.Database.Models.School.SchoolModel;
import com.solvilix.posschooladminapp.Database.Models.School.SchoolResponse;
import com.solvilix.posschooladminapp.Database.Models.Student.StudentListResponse;
import com.solvilix.posschooladminapp.Database.Models.Student.StudentModel;
import com.solvilix.posschooladminapp.Database.Models.Student.StudentResponse;
import com.solvilix.posschooladminapp.Database.Models.User.AllUserModel;
import com.solvilix.posschooladminapp.Database.Models.User.UserListResponse;
import com.solvilix.posschooladminapp.Database.Models.User.UserModel;
import com.solvilix.posschooladminapp.Database.Models.User.UserResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit builds the implementation at runtime from these annotations, and a relative path such
 * as login_admin.php resolves against the base URL given to that Retrofit instance.
 */
public interface ApiInterface {
    /**
     * loginUser, getUserProfile, updateUser, addNewCashier and deleteUser all send a UserModel and
     * expect a UserResponse, so one model class carries the fields for all five calls.
     */
    @POST("login_admin.php")
    Call<UserResponse> loginUser(@Body UserModel user);
    @POST("get_cashier_profile.php")
    Call<UserResponse> getUserProfile(@Body UserModel user);

    @POST("get_admin_dashboard.php")
    Call<DashboardResponse> getAdminDashboard(@Body DashboardModel dashboard);

    @POST("update_cashier.php")
    Call<UserResponse> updateUser(@Body UserModel user);

    /**
     * Unlike the other user calls, this one takes an AllUserModel and returns a UserListResponse.
     */
    @POST("get_all_cashier_byschoolid.php")
    Call<UserListResponse> getAllCashierBySchoolId(@Body AllUserModel user);

    @POST("add_new_cashier.php")
    Call<UserResponse> addNewCashier(@Body UserModel user);

    @POST("get_all_schools.php")
    Call<SchoolListResponse> getAllSchools(@Body SchoolModel school);

    @POST("add_new_school.php")
    Call<SchoolResponse> addNewSchool(@Body SchoolModel school);

    @POST("update_school.php")
    Call<SchoolResponse> updateSchool(@Body SchoolModel school);

    @POST("delete_user.php")
    Call<UserResponse> deleteUser(@Body UserModel user);
    @POST("delete_school.php")
    Call<SchoolResponse> deleteSchool(@Body SchoolModel school);

    /**
     * ProductModel is the body for seven endpoints here. The two list endpoints answer with
     * ProductListResponse, and the single-item ones answer with ProductResponse.
     */
    @POST("add_product_stock.php")
    Call<ProductResponse> addProductStock(@Body ProductModel product);
    /**
     * addProductWaste and getProductWaste post the same ProductWasteModel. The first returns one
     * ProductWasteResponse and the second a ProductWasteListResponse.
     */
    @POST("add_product_waste.php")
    Call<ProductWasteResponse> addProductWaste(@Body ProductWasteModel product);
    @POST("get_product_waste.php")
    Call<ProductWasteListResponse> getProductWaste(@Body ProductWasteModel product);

    /**
     * getAllOrders, getAllOrdersReport and getCashierSchoolOrders all yield AllOrdersResponse, so
     * code reading the result can treat the three alike. The first two send AllOrderModel and the
     * third sends an OrderModel.
     */
    @POST("get_all_orders.php")
    Call<AllOrdersResponse> getAllOrders(@Body AllOrderModel order);
    @POST("get_all_orders_report.php")
    Call<AllOrdersResponse> getAllOrdersReport(@Body AllOrderModel order);

    @POST("add_product.php")
    Call<ProductResponse> addProduct(@Body ProductModel product);
    @POST("get_all_products_byschoolid.php")
    Call<ProductListResponse> getAllProductsBySchoolId(@Body ProductModel product);

    @POST("delete_product.php")
    Call<ProductResponse> deleteProduct(@Body ProductModel product);

    @POST("get_product_detail.php")
    Call<ProductResponse> getProductDetail(@Body ProductModel product);


    @POST("update_product.php")
    Call<ProductResponse> updateProduct(@Body ProductModel product);

    @POST("get_school_orders.php")
    Call<AllOrdersResponse> getCashierSchoolOrders(@Body OrderModel order);

    @POST("get_cashier_products.php")
    Call<ProductListResponse> getCashierProducts(@Body ProductModel product);
    /**
     * markCashierOrder and markCashierManualOrder take the same OrderModel and return
     * OrderResponse; only the script path differs.
     */
    @POST("mark_order.php")
    Call<OrderResponse> markCashierOrder(@Body OrderModel order);

    @POST("mark_manual_order.php")
    Call<OrderResponse> markCashierManualOrder(@Body OrderModel order);
    /**
     * All eight student calls post a StudentModel. Only getAllStudentsBySchoolId returns a
     * StudentListResponse; the rest return a single StudentResponse.
     */
    @POST("get_all_students_byschoolid.php")
    Call<StudentListResponse> getAllStudentsBySchoolId(@Body StudentModel student);
    @POST("get_student_detail.php")
    Call<StudentResponse> getStudentDetail(@Body StudentModel student);
    @POST("add_student.php")
    Call<StudentResponse> addStudent(@Body StudentModel student);
    @POST("topup_student_wallet.php")
    Call<StudentResponse> topupStudentWallet(@Body StudentModel student);

    @POST("delete_student.php")
    Call<StudentResponse> deleteStudent(@Body StudentModel student);
    @POST("attach_nfc_tag.php")
    Call<StudentResponse> attachNfcTag(@Body StudentModel student);
    @POST("remove_nfc_tag.php")
    Call<StudentResponse> removeNfcTag(@Body StudentModel student);
    @POST("update_student.php")
    Call<StudentResponse> updateStudent(@Body StudentModel student);


    @POST("get_all_master_products.php")
    Call<MasterProductListResponse> getAllMasterProducts(@Body MasterProductModel product);

    @POST("delete_master_product.php")
    Call<MasterProductResponse> deleteMasterProduct(@Body MasterProductModel product);

    @Multipart
    @POST("add_master_product.php")
    Call<MasterProductResponse> addMasterProduct(@Part("type") RequestBody type,
                                                 @Part("product_name") RequestBody product_name,
                                                 @Part("product_price") RequestBody product_price,
                                                 @Part("is_active") RequestBody is_active,
                                                 @Part MultipartBody.Part file);

    /**
     * Takes the same fields as addMasterProduct plus product_id, and also sends a file part.
     */
    @Multipart
    @POST("update_master_product.php")
    Call<MasterProductResponse> updateMasterProduct(@Part("type") RequestBody type,
                                                  @Part("product_id") RequestBody product_id,
                                                  @Part("product_name") RequestBody product_name,
                                                  @Part("product_price") RequestBody product_price,
                                                  @Part("is_active") RequestBody is_active,
                                                  @Part MultipartBody.Part file);

    /**
     * Overload of the method above with no file part. Both post to update_master_product.php, so
     * callers choose the overload by whether they have a file to send.
     */
    @Multipart
    @POST("update_master_product.php")
    Call<MasterProductResponse> updateMasterProduct(@Part("type") RequestBody type,
                                                    @Part("product_id") RequestBody product_id,
                                                    @Part("product_name") RequestBody product_name,
                                                    @Part("product_price") RequestBody product_price,
                                                    @Part("is_active") RequestBody is_active);

}
