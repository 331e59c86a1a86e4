/*
 * Places the order when a payment type is chosen from a two-item list. placeOrder collects the
 * billing and shipping values saved through PrefUtils, the stored cart lines and their total into
 * JSON arrays, and sends them with the user id through Get_aprove_order. A "status" of "1" saves
 * the returned order id and opens ThankYouActivity for cash on delivery or PaymentDetailActivity
 * otherwise, finishing this screen. Any other status shows the server message as a toast.
 */
package lorbelia.solutions;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import lorbelia.solutions.Interface.RetrofitInterface;
import lorbelia.solutions.adapter.SingleListAdapter;
import lorbelia.solutions.models.CartList;
import lorbelia.solutions.models.PrefUtils;
import lorbelia.solutions.models.User;

/**
 * Last checkout step: choosing a payment type places the order with the saved billing and
 * shipping details and the cart lines.
 */
public class PaymentActivity extends AppCompatActivity {
    /**
     * The list position of "Cash on Delivery"; every other position, here only "Bank Transfer" at
     * 1, counts as non-cash.
     */
    private static final int CASH_ON_DELIVERY = 0;
    Toolbar toolbar;
    ImageView back;
    ListView payment_listview;
    ProgressDialog loading;
    String status, message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        UIReferences();
        UIEventListeners();
    }

    private void UIReferences() {
        ((TextView) toolbar.findViewById(R.id.title)).setText("PAYMENT");
        ((TextView) toolbar.findViewById(R.id.step)).setText("Step 3/3");
        back = (ImageView) toolbar.findViewById(R.id.back);
        loading = new ProgressDialog(this, R.style.MyTheme);
        loading.setCancelable(false);
        payment_listview = (ListView) findViewById(R.id.payment_listview);
        // The order of these names fixes the positions that placeOrder receives as paymentType.
        payment_listview.setAdapter(new SingleListAdapter(this, Arrays.asList("Cash on Delivery", "Bank Transfer")));
    }

    private void UIEventListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        payment_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // A JSONException while building the request is printed, and no request is
                    // sent.
                    placeOrder(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void placeOrder(final int paymentType) throws JSONException {
        User user = PrefUtils.getUser(this);
        // Null when no user is stored; otherwise the id of the first user entry.
        String user_ID = user != null ? user.getUser().get(0).getUser_id() : null;
        // Billing and delivery are each a one-element array of an object, read from PrefUtils at
        // the moment of the tap. Delivery carries no "email" key.
        JSONArray billing = new JSONArray().put(new JSONObject()
                .put("name", PrefUtils.getfname(this))
                .put("email", PrefUtils.getemail(this))
                .put("phone", PrefUtils.getmnumber(this))
                .put("address", PrefUtils.getaddress(this))
                .put("city", PrefUtils.getcity(this))
                .put("zip", PrefUtils.getzip(this)));
        JSONArray delivery = new JSONArray().put(new JSONObject()
                .put("name", PrefUtils.getshfname(this))
                .put("phone", PrefUtils.getshmnumber(this))
                .put("address", PrefUtils.getshaddress(this))
                .put("city", PrefUtils.getshcity(this))
                .put("zip", PrefUtils.getshzip(this)));
        JSONArray orderInfo = new JSONArray();
        CartListArray cartListArray = PrefUtils.getCartList(this);
        // With no stored cart, the order goes out with an empty orderInfo and total "0".
        String total = "0";
        if (cartListArray != null) {
            for (CartList cartList : cartListArray.getCartListArrayList()) {
                orderInfo.put(new JSONObject()
                        .put("product_id", cartList.getProduct_id())
                        .put("product_name", cartList.getProduct_name())
                        .put("price", cartList.getPrice())
                        .put("qty", cartList.getQty()));
            }
            // Float-to-string conversion, so 599.5 is sent as "599.5" and 600 as "600.0".
            total = cartListArray.getTotal() + "";
        }

        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(RetrofitInterface.url).build();
        try {
            loading.show();
        } catch (Exception e) {
        }
        RetrofitInterface service = restAdapter.create(RetrofitInterface.class);
        service.Get_aprove_order(user_ID, billing, delivery, orderInfo, total, "go", new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response result, Response response) {
                String json = new String(((TypedByteArray) result.getBody()).getBytes());
                JSONObject jObj = null;
                try {
                    jObj = new JSONObject(json);
                    status = jObj.getString("status");
                    // getString throws when "message" is missing, so status can be set while
                    // message stays as it was before.
                    message = jObj.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loading.dismiss();
                if ("1".equals(status)) {
                    // optString yields "" when "order_id" is absent, and that empty value is
                    // saved.
                    PrefUtils.setOrder_ID(jObj.optString("order_id"), PaymentActivity.this);
                    Class<?> next = paymentType == CASH_ON_DELIVERY ? ThankYouActivity.class : PaymentDetailActivity.class;
                    startActivity(new Intent(PaymentActivity.this, next));
                    // Finishing means back from the next screen does not return to payment.
                    finish();
                } else {
                    Toast.makeText(PaymentActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("error", error.toString());
                loading.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
