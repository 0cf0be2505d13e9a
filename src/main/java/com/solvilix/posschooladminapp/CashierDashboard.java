/*
 * Runs a cashier point-of-sale screen. It loads the school's products into a two-column grid, and
 * the adapter's click callbacks report the chosen quantities so a running total can fill a payment
 * bar. Pay Now turns on NFC foreground dispatch and opens a payment-mode dialog. A tag tapped
 * while that dialog is open sends its NDEF payload as the tag id to one order endpoint; cash or
 * card entry sends a manual order with a payment mode to another. On a success code the grid takes
 * the server's product list and a receipt is printed, and the printer callback then clears the
 * shared totals, tag id and extras that selection, the dialogs and NFC all write and the order
 * builders read.
 */
package com.solvilix.posschooladminapp;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.tech.NfcA;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.posschooladminapp.Adapters.Cashier.CashierProductAdapter;
import com.solvilix.posschooladminapp.Database.ApiInterface;
import com.solvilix.posschooladminapp.Database.Database;
import com.solvilix.posschooladminapp.Database.Models.Order.OrderItemData;
import com.solvilix.posschooladminapp.Database.Models.Order.OrderModel;
import com.solvilix.posschooladminapp.Database.Models.Order.OrderResponse;
import com.solvilix.posschooladminapp.Database.Models.Product.ProductData;
import com.solvilix.posschooladminapp.Database.Models.Product.ProductListResponse;
import com.solvilix.posschooladminapp.Database.Models.Product.ProductModel;
import com.solvilix.posschooladminapp.Database.Models.User.UserData;
import com.solvilix.posschooladminapp.Database.Models.User.UserModel;
import com.solvilix.posschooladminapp.Database.Models.User.UserResponse;
import com.solvilix.posschooladminapp.Utils.PrefManager;
import com.solvilix.posschooladminapp.Utils.SunmiPrintHelper;
import com.sunmi.peripheral.printer.InnerResultCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashierDashboard extends AppCompatActivity implements CashierProductAdapter.ProductClickEvents {

    Button btnPayNow;
    private ImageView imgSchool;
    private TextView txtSchoolName, txtSchoolAddress, txtOrders, txtLogout;
    private RecyclerView recyclerProducts;
    private EditText textSearchProduct;
    private RelativeLayout relPaymentCard;
    private TextView txtItemNames, txtItemCount, txtTotalAmount;
    private ImageButton imgBtnClearSearch;
    private AlertDialog alertDialog;

    /**
     * totalItems and totalAmount are recomputed from scratch by refreshSelection on every product
     * click and are zeroed by the printer callback; both order builders and both payment dialogs
     * read them.
     */
    private int totalItems = 0;
    private double totalAmount = 0;
    /**
     * Trimmed payload text from the last tag read in onNewIntent; empty means no usable tag, which
     * blocks an NFC order.
     */
    private String selectedTagId = "";
    /**
     * Free-text note sent with every order; the NFC handler, the cash dialog and the card dialog
     * each overwrite it, and the printer callback empties it.
     */
    private String extras = "";

    private PrefManager prefManager;
    private ApiInterface apiInterface;
    private ProgressDialog progressDialog;

    private CashierProductAdapter productAdapter;

    /**
     * Full product list from the last successful fetch; the search filters this list rather than
     * the adapter's current one, so deleting search text brings products back.
     */
    private List<ProductData> productDataList = new ArrayList<>();

    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    /**
     * Passed to enableForegroundDispatch together with techListArray so that tag taps reach this
     * activity while a payment is being taken.
     */
    private IntentFilter[] intentFiltersArray;
    private String[][] techListArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_dashboard);

        initializeView();

        prefManager = PrefManager.getInstance(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please wait...");

        // The printer is set up before any order can finish, because printOrder relies on the
        // helper singleton being ready.
        SunmiPrintHelper.getInstance().initPrinter();

        apiInterface = Database.getClient(this).create(ApiInterface.class);

        productAdapter = new CashierProductAdapter(this, this);
        recyclerProducts.setAdapter(productAdapter);

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        // Only a warning is shown; cash and card payment still work without NFC because every NFC
        // call below is guarded by a null check.
        if (nfcAdapter == null) {
            Toast.makeText(this, "NFC Hardware not available on Device", Toast.LENGTH_SHORT).show();
        } else if (!nfcAdapter.isEnabled()) {
            Toast.makeText(this, "NFC is NOT Enabled, Please Enable NFC", Toast.LENGTH_SHORT).show();
        }

        // The pending intent targets this same activity with SINGLE_TOP, so a tag tap is delivered
        // to onNewIntent of the running instance instead of starting a new one.
        Intent intent = new Intent(this, this.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_MUTABLE lets the system add the tag and NDEF extras to this intent when it fires;
        // onNewIntent reads those extras.
        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);

        // Tech, NDEF and plain tag discoveries are all listed so a tap is caught however the
        // system classifies the tag.
        intentFiltersArray = new IntentFilter[]{
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)
        };

        // Tech-discovered matches are limited to tags that support NfcA.
        techListArray = new String[][]{new String[]{NfcA.class.getName()}};

        txtOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CashierDashboard.this, CashierOrders.class);
                startActivity(intent);
            }
        });

        txtLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout wipes every saved preference, then CLEAR_TASK with NEW_TASK leaves Login
                // as the only activity so Back cannot return to this screen.
                prefManager.deleteAll();
                Intent intent = new Intent(CashierDashboard.this, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        textSearchProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit; empty text matches all products because every string
                // contains the empty string.
                filter(editable.toString());

                if (editable.toString().length() > 0) {
                    imgBtnClearSearch.setVisibility(View.VISIBLE);
                    // The search icon and the clear button swap places: the icon shows only while
                    // the field is empty, the clear button only while it has text.
                    textSearchProduct.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    textSearchProduct.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_search, 0);
                    imgBtnClearSearch.setVisibility(View.GONE);
                }
            }
        });

        btnPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dispatch starts only from Pay Now, and onPause turns it off again, so after any
                // pause the cashier must press Pay Now again before a tag is handled.
                if (nfcAdapter != null) {
                    nfcAdapter.enableForegroundDispatch(CashierDashboard.this, pendingIntent, intentFiltersArray, techListArray);
                }

                showPaymentModeDialog();
            }
        });

        imgBtnClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textSearchProduct.setText("");
                textSearchProduct.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_search, 0);
                imgBtnClearSearch.setVisibility(View.GONE);
            }
        });

        // Cached school details are shown at once; getProfile refreshes them when the server
        // answers.
        setProfileData();
        getProfile();
        // getProfile is asynchronous, so this request reads the school_id already stored from an
        // earlier session, not the one getProfile is about to save.
        getProducts();
    }

    /**
     * Case-insensitive substring match on product name over the full list; for example "ju" and
     * "JU" both match "Orange Juice". The matching subset replaces the adapter's list.
     */
    private void filter(String search) {
        List<ProductData> temp = new ArrayList<>();
        for (ProductData productData : productDataList) {
            if (productData.getProduct_name().toLowerCase().contains(search.toLowerCase())) {
                temp.add(productData);
            }
        }
        //update recyclerview
        productAdapter.setProducts(temp);
    }

    private void setProfileData() {
        txtSchoolName.setText(prefManager.getString("school_name"));
        txtSchoolAddress.setText(prefManager.getString("school_address"));
    }

    /**
     * Only code "SC_01" counts as success. A profile with is_blocked equal to 1 is logged out
     * exactly as the logout button does; otherwise the name, school and user type are cached and
     * the header is redrawn from the cache.
     */
    private void getProfile() {
        UserModel userModel = new UserModel();
        userModel.setUser_id(prefManager.getInteger("user_id"));

        apiInterface.getUserProfile(userModel).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {

                if (response.isSuccessful()) {

                    if (response.body() != null) {

                        if (TextUtils.equals(response.body().getCode(), "SC_01")) {

                            UserData userData = response.body().getData();

                            if (userData != null) {

                                if (userData.getIs_blocked() == 1) {
                                    prefManager.deleteAll();
                                    Intent intent = new Intent(CashierDashboard.this, Login.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    prefManager.saveString("user_name", userData.getName());
                                    prefManager.saveInteger("school_id", userData.getSchool_id());
                                    prefManager.saveString("school_name", userData.getSchool_name());
                                    prefManager.saveString("school_address", userData.getSchool_address());
                                    prefManager.saveString("user_type", userData.getType());

                                    setProfileData();
                                }
                            }

                        } else {
                            Toast.makeText(CashierDashboard.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(CashierDashboard.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(CashierDashboard.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                Toast.makeText(CashierDashboard.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        if (alertDialog != null && alertDialog.isShowing()) {

            // Null when the tag carries no NDEF data; selectedTagId then stays empty and the
            // cashier is told to tap a valid tag.
            Parcelable[] parcelables = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);

            // Tags without NDEF messages carry no tag id, and the id of an earlier tap is not
            // reused.
            selectedTagId = "";
            if (parcelables != null && parcelables.length > 0) {
                NdefMessage[] inNdefMessages = new NdefMessage[parcelables.length];

                for (int i = 0; i < parcelables.length; i++) {
                    inNdefMessages[i] = (NdefMessage) parcelables[i];
                }

                // Only the first NDEF message is read, even if the tag holds several.
                NdefRecord[] inNdefRecord = inNdefMessages[0].getRecords();

                // Each record overwrites the id, so the payload of the last record in the first
                // message wins; its raw bytes are decoded as UTF-8 and trimmed.
                for (NdefRecord ndefRecord : inNdefRecord) {
                    selectedTagId = new String(ndefRecord.getPayload(), StandardCharsets.UTF_8).trim();
                    extras = "Paid via fast NFC";
                }
            }

            Toast.makeText(this, "Tag data " + selectedTagId, Toast.LENGTH_SHORT).show();

            // The dialog is closed whether or not the tag was usable, so after "Tap valid tag" the
            // cashier must press Pay Now again before another tap is handled.
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }

            // An order needs both a selected item and a non-empty tag id; the progress dialog
            // stays up until the order callback dismisses it.
            if (totalItems > 0 && !TextUtils.isEmpty(selectedTagId)) {
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
                makeOrder();

                // Dispatch is turned off once the order is sent, so later taps are not routed
                // here; any exception from that call is only logged.
                try {
                    if (nfcAdapter != null)
                        nfcAdapter.disableForegroundDispatch(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                Toast.makeText(this, "Tap valid tag", Toast.LENGTH_SHORT).show();
            }
        }

        super.onNewIntent(intent);
    }

    /**
     * Builds one line per adapter product whose selected quantity is positive, with subtotal equal
     * to quantity times unit price (3 × 2.5 gives 7.5). The order carries an empty tag id, the
     * given payment mode ("CASH" or "CARD"), and the totals and extras already set by
     * refreshSelection and the dialogs.
     */
    private void makeManualOrder(String paymentMode) {
        List<OrderItemData> orderItemDataList = new ArrayList<>();

        for (ProductData productData : productAdapter.getProducts()) {

            if (productData.getSelected_quantity() > 0) {
                OrderItemData orderItemData = new OrderItemData();
                orderItemData.setProduct_id(productData.getId());
                orderItemData.setProduct_name(productData.getProduct_name());
                orderItemData.setProduct_quantity(productData.getSelected_quantity());
                orderItemData.setProduct_amount(productData.getProduct_price());
                orderItemData.setProduct_subtotal(productData.getSelected_quantity() * productData.getProduct_price());

                orderItemDataList.add(orderItemData);
            }
        }

        OrderModel orderModel = new OrderModel();
        orderModel.setItems(orderItemDataList);
        orderModel.setSchool_id(prefManager.getInteger("school_id"));
        orderModel.setTag_id("");
        orderModel.setTotal_amount(totalAmount);
        orderModel.setTotal_items(totalItems);
        orderModel.setPayment_mode(paymentMode);
        orderModel.setExtras(extras);
        orderModel.setUser_id(prefManager.getInteger("user_id"));

        apiInterface.markCashierManualOrder(orderModel).enqueue(new Callback<OrderResponse>() {
            @Override
            public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
                progressDialog.dismiss();

                if (response.isSuccessful()) {

                    if (response.body() != null) {

                        // On "SC_01" the grid takes the product list the server returns, then the
                        // receipt is printed from the request model; the sale state is cleared
                        // later, in the printer callback. The server's message is shown for any
                        // code.
                        if (TextUtils.equals(response.body().getCode(), "SC_01")) {
                            productAdapter.setProducts(response.body().getData());

                            printOrder(orderModel);
                        }

                        Toast.makeText(CashierDashboard.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(CashierDashboard.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OrderResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(CashierDashboard.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same item building as makeManualOrder, but the order carries the tapped tag id and no
     * payment mode, and it goes to the NFC order endpoint.
     */
    private void makeOrder() {
        List<OrderItemData> orderItemDataList = new ArrayList<>();

        for (ProductData productData : productAdapter.getProducts()) {

            if (productData.getSelected_quantity() > 0) {
                OrderItemData orderItemData = new OrderItemData();
                orderItemData.setProduct_id(productData.getId());
                orderItemData.setProduct_name(productData.getProduct_name());
                orderItemData.setProduct_quantity(productData.getSelected_quantity());
                orderItemData.setProduct_amount(productData.getProduct_price());
                orderItemData.setProduct_subtotal(productData.getSelected_quantity() * productData.getProduct_price());

                orderItemDataList.add(orderItemData);
            }
        }

        OrderModel orderModel = new OrderModel();
        orderModel.setItems(orderItemDataList);
        orderModel.setSchool_id(prefManager.getInteger("school_id"));
        orderModel.setTag_id(selectedTagId);
        orderModel.setTotal_amount(totalAmount);
        orderModel.setTotal_items(totalItems);
        orderModel.setExtras(extras);
        orderModel.setUser_id(prefManager.getInteger("user_id"));

        apiInterface.markCashierOrder(orderModel).enqueue(new Callback<OrderResponse>() {
            @Override
            public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
                progressDialog.dismiss();

                if (response.isSuccessful()) {

                    if (response.body() != null) {

                        if (TextUtils.equals(response.body().getCode(), "SC_01")) {
                            productAdapter.setProducts(response.body().getData());

                            printOrder(orderModel);
                        }

                        Toast.makeText(CashierDashboard.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(CashierDashboard.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OrderResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(CashierDashboard.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * mCallback receives the printer's result, and a successful print is what resets the sale.
     */
    private void printOrder(OrderModel orderModel) {
        SunmiPrintHelper.getInstance().printTrans(getApplicationContext(), mCallback, orderModel);
    }

    /**
     * Two lowercase hex digits per byte, negative bytes included: {0x0A, (byte) 0xFF} gives
     * "0aff", and an empty array gives "".
     */
    public String bytesToHex(byte[] in) {
        final StringBuilder builder = new StringBuilder();
        for (byte b : in) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    /**
     * On "SC_01" the list is stored both as the search source and as the adapter's contents; any
     * other outcome only shows a toast and leaves the grid as it was.
     */
    private void getProducts() {
        ProductModel productModel = new ProductModel();
        productModel.setSchool_id(prefManager.getInteger("school_id"));

        apiInterface.getCashierProducts(productModel).enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {

                if (response.isSuccessful()) {

                    if (response.body() != null) {

                        if (TextUtils.equals(response.body().getCode(), "SC_01")) {
                            productDataList = response.body().getData();
                            productAdapter.setProducts(response.body().getData());
                        } else {
                            Toast.makeText(CashierDashboard.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(CashierDashboard.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(CashierDashboard.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ProductListResponse> call, Throwable t) {
                Toast.makeText(CashierDashboard.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initializeView() {
        imgSchool = findViewById(R.id.imgSchool);
        txtSchoolName = findViewById(R.id.txtSchoolName);
        txtSchoolAddress = findViewById(R.id.txtSchoolAddress);
        txtOrders = findViewById(R.id.txtOrders);
        txtLogout = findViewById(R.id.txtLogout);
        recyclerProducts = findViewById(R.id.recyclerProducts);
        // Two products per row in the grid.
        recyclerProducts.setHasFixedSize(true);
        recyclerProducts.setLayoutManager(new GridLayoutManager(this, 2));
        textSearchProduct = findViewById(R.id.textSearchProduct);
        relPaymentCard = findViewById(R.id.relPaymentCard);
        txtItemNames = findViewById(R.id.txtItemNames);
        txtItemCount = findViewById(R.id.txtItemCount);
        txtTotalAmount = findViewById(R.id.txtTotalAmount);
        btnPayNow = findViewById(R.id.btnPayNow);
        imgBtnClearSearch = findViewById(R.id.imgBtnClearSearch);
    }

    /**
     * The dialog is kept in the field that onNewIntent and onResume check, so tag taps count only
     * while this dialog is showing. Choosing cash or card closes it and turns dispatch off before
     * opening the manual payment dialog, so a tag tapped during a manual payment is ignored.
     */
    public void showPaymentModeDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        alertDialog = builder.create();

        View view = getLayoutInflater().inflate(R.layout.layout_cashier_payment_dialog, null);
        alertDialog.setView(view);
        TextView cancel = view.findViewById(R.id.cancelbtn);
        TextView txtCollectCash = view.findViewById(R.id.txtCollectCash);
        TextView txtCollectCard = view.findViewById(R.id.txtCollectCard);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        txtCollectCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

                if (nfcAdapter != null)
                    nfcAdapter.disableForegroundDispatch(CashierDashboard.this);

                showCashPaymentDialog();
            }
        });

        txtCollectCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

                if (nfcAdapter != null)
                    nfcAdapter.disableForegroundDispatch(CashierDashboard.this);

                showCardPaymentDialog();
            }
        });

        alertDialog.show();
    }

    private void showCashPaymentDialog() {
        // This local dialog hides the field of the same name, so onNewIntent and onResume never
        // see it.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_cash_payment, null);
        alertDialog.setView(dialogView);

        // The amount due is fixed when the dialog opens.
        final double totalPayable = totalAmount;

        final TextView txtAmountPayable = dialogView.findViewById(R.id.txtAmountPayable);
        final EditText txtAmountReceived = dialogView.findViewById(R.id.txtAmountReceived);
        final TextView txtChangeAmount = dialogView.findViewById(R.id.txtChangeAmount);
        final TextView txtCancel = dialogView.findViewById(R.id.txtCancel);
        final TextView txtCashCollected = dialogView.findViewById(R.id.txtCashCollected);

        txtAmountPayable.setText("Total payable : " + totalPayable);


        txtAmountReceived.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (!TextUtils.isEmpty(editable.toString())) {
                    // Text that is not a number, such as a lone ".", counts as nothing collected.
                    double amountCollected;
                    try {
                        amountCollected = Double.parseDouble(editable.toString());
                    } catch (NumberFormatException e) {
                        amountCollected = 0;
                    }

                    // The difference is shown as a positive figure: payable 12.0 with 20 typed
                    // gives "Return QR 8.0 change" and enables the button; with 5 typed it gives
                    // "Collect QR 7.0 more" and disables it.
                    double change = totalPayable - amountCollected;

                    if (change < 0) {
                        change = -change;
                    }

                    if (amountCollected < totalPayable) {
                        txtChangeAmount.setText("Collect QR " + change + " more");
                        txtCashCollected.setEnabled(false);
                        txtCashCollected.setClickable(false);
                        txtCashCollected.setBackground(getResources().getDrawable(R.drawable.bg_btn_bordered_disabled));
                    } else {
                        txtChangeAmount.setText("Return QR " + change + " change");
                        txtCashCollected.setEnabled(true);
                        txtCashCollected.setClickable(true);
                        txtCashCollected.setBackground(getResources().getDrawable(R.drawable.bg_btn_bordered));
                        // extras is written only when enough was collected, so it holds the last
                        // amount that covered the bill, for example "Paid QR 20.0".
                        extras = "Paid QR " + amountCollected;
                    }
                } else {
                    txtChangeAmount.setText("Collect QR " + totalPayable);
                    txtCashCollected.setEnabled(false);
                    txtCashCollected.setClickable(false);
                    txtCashCollected.setBackground(getResources().getDrawable(R.drawable.bg_btn_bordered_disabled));
                }
            }
        });

        txtCashCollected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A second guard for empty text; otherwise the dialog closes and the cash order is
                // sent with extras as the watcher last set it.
                if (TextUtils.isEmpty(txtAmountReceived.getText().toString())) {
                    Toast.makeText(CashierDashboard.this, "Enter the amount received", Toast.LENGTH_SHORT).show();
                } else {
                    alertDialog.dismiss();
                    makeManualOrder("CASH");
                }
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Any non-empty card detail enables the paid button and is copied into extras as "Payment
     * detail " plus the text; confirming sends a manual order with mode "CARD".
     */
    private void showCardPaymentDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_card_payment, null);
        alertDialog.setView(dialogView);

        final TextView txtAmountPayable = dialogView.findViewById(R.id.txtAmountPayable);
        final EditText txtCardDetail = dialogView.findViewById(R.id.txtCardDetail);
        final TextView txtCancel = dialogView.findViewById(R.id.txtCancel);
        final TextView txtCardPaid = dialogView.findViewById(R.id.txtCardPaid);

        txtAmountPayable.setText("Total payable : " + totalAmount);

        txtCardDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (!TextUtils.isEmpty(editable.toString())) {
                    txtCardPaid.setEnabled(true);
                    txtCardPaid.setClickable(true);
                    txtCardPaid.setBackground(getResources().getDrawable(R.drawable.bg_btn_bordered));
                    extras = "Payment detail " + txtCardDetail.getText().toString();
                } else {
                    txtCardPaid.setEnabled(false);
                    txtCardPaid.setClickable(false);
                    txtCardPaid.setBackground(getResources().getDrawable(R.drawable.bg_btn_bordered_disabled));
                }
            }
        });

        txtCardPaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (TextUtils.isEmpty(txtCardDetail.getText().toString())) {
                    Toast.makeText(CashierDashboard.this, "Enter card detail", Toast.LENGTH_SHORT).show();
                } else {
                    alertDialog.dismiss();
                    makeManualOrder("CARD");
                }
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * The printer may call back off the main thread, so each result that touches views or sale
     * fields is posted to the UI thread first.
     */
    InnerResultCallback mCallback = new InnerResultCallback() {
        @Override
        public void onRunResult(boolean isSuccess) throws RemoteException {

        }

        @Override
        public void onReturnString(String result) throws RemoteException {

        }

        @Override
        public void onRaiseException(int code, String msg) throws RemoteException {
            // A printer exception shows its message, then zeroes the totals, clears the tag id and
            // extras, and resets the adapter's products.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CashierDashboard.this, msg, Toast.LENGTH_SHORT).show();

                    totalAmount = 0;
                    totalItems = 0;
                    selectedTagId = "";
                    extras = "";
                    productAdapter.resetProducts();
                }
            });
        }

        @Override
        public void onPrintResult(int code, String msg) throws RemoteException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Code 0 means the receipt printed: the sale state and the adapter's selection
                    // are cleared and the payment bar is hidden. Any other code shows a toast and
                    // leaves the sale state as it was.
                    if (code == 0) {
                        totalAmount = 0;
                        totalItems = 0;
                        selectedTagId = "";
                        extras = "";
                        productAdapter.clearSelection();
                        productAdapter.resetProducts();
                        relPaymentCard.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(CashierDashboard.this, "Failed to print receipt", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    };

    /**
     * Recomputes the totals from the adapter's map of selected products. For example, 2 × 3.0 and
     * 1 × 5.0 give totalItems 3 and totalAmount 11.0, shown as "3 items | " and "QA 11.0". The
     * label is the first selected name met plus a count of the other selected products, such as
     * "Juice+1", and map iteration order decides which name comes first. With no items selected
     * the payment bar is hidden.
     */
    private void refreshSelection(Map<Integer, ProductData> productDataMap) {
        totalItems = 0;
        totalAmount = 0;
        String items = "";
        int itemCount = 0;

        for (Integer id : productDataMap.keySet()) {
            ProductData productData = productDataMap.get(id);

            if (productData != null) {
                if (productData.getSelected_quantity() > 0) {
                    totalItems += productData.getSelected_quantity();

                    totalAmount += (productData.getSelected_quantity() * productData.getProduct_price());

                    if (TextUtils.isEmpty(items)) {
                        items += productData.getProduct_name();
                    } else {
                        itemCount++;
                    }
                }
            }
        }

        if (itemCount > 0) {
            items += "+" + itemCount;
        }

        if (totalItems > 0) {
            relPaymentCard.setVisibility(View.VISIBLE);

            txtItemNames.setText(items);
            txtItemCount.setText(totalItems + " items | ");
            txtTotalAmount.setText("QA " + totalAmount);
        } else {
            relPaymentCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProductClick(Map<Integer, ProductData> productDataMap) {
        refreshSelection(productDataMap);
    }

    @Override
    public void onProductLongClick(Map<Integer, ProductData> productDataMap) {
        refreshSelection(productDataMap);
    }
}
