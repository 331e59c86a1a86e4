/*
 * Shows one invoice: its id, date and formatted total, and then its products. The header values
 * come from PrefUtils, where HistoryActivity's row click stored them. get_historyDetails requests
 * the products for that invoice id and fills the list with them when the status is "1".
 * Connectivity is checked after the header is filled, so the header shows even when offline.
 */
package lorbelia.solutions;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import lorbelia.solutions.Interface.RetrofitInterface;
import lorbelia.solutions.NetworkChecking.ConnectionDetector;
import lorbelia.solutions.adapter.HistoryDetailList;
import lorbelia.solutions.models.Hisory_Order;
import lorbelia.solutions.models.HistoryDetail;
import lorbelia.solutions.models.PrefUtils;

public class HistoryDetailActivity extends AppCompatActivity {
    Toolbar toolbar;
    ImageView back;
    ListView listview;
    String status, pric;
    HistoryDetail order_history_detail;
    /**
     * Loaded from PrefUtils in UIReferences; Invoice_ID is also the key for the product request.
     */
    String Invoice_ID,Invoice_Date,Invoice_Total;
    ProgressDialog loading;
    TextView order_id,order_date,total,status1;
    Hisory_Order hisory_order;
    ConnectionDetector cd;
    String user_ID;
    Boolean isInternetPresent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_detail);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView title = (TextView)toolbar.findViewById(R.id.title);
        title.setText("HISTORY DETAIL");
        TextView step = (TextView)toolbar.findViewById(R.id.step);
        step.setVisibility(View.INVISIBLE);
        // UIReferences must run first: it loads the three invoice strings and finds the views that
        // the next lines fill.
        UIReferences();
        UIEventListeners();
        order_id.setText(Invoice_ID);
        order_date.setText(Invoice_Date);
        // Float.parseFloat throws if the stored total is null or not a number, and onCreate then
        // ends here.
        float prc=Float.parseFloat(Invoice_Total);
        // The pattern has no fraction digits, so the total is rounded to a whole number and
        // grouped in threes with the default locale's separator. For example, 12345.6 becomes
        // "12,346".
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String yourFormattedString = formatter.format(prc);
        total.setText(yourFormattedString);
        // A new detector is made on each onCreate, so the check reflects the connection at the
        // moment the screen opens.
        cd = new ConnectionDetector(HistoryDetailActivity.this);
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            get_historyDetails();
        } else {
            // Offline, the header is still shown but the product list stays empty.
            cd.showAlertDialog(HistoryDetailActivity.this, "Internet Connection",
                    "You don't have internet connection.", true);

        }

    }
    private void UIReferences() {
        loading = new ProgressDialog(HistoryDetailActivity.this, R.style.MyTheme);
        loading.setCancelable(false);
        Invoice_ID = PrefUtils.getInvoice_ID(this);
        Invoice_Date = PrefUtils.getInvoice_Date(this);
        Invoice_Total = PrefUtils.getInvoice_Total(this);
        listview = (ListView)this.findViewById(R.id.listview);
        order_id = (TextView)this.findViewById(R.id.order_id);
        order_date = (TextView)this.findViewById(R.id.order_date);
        total = (TextView)this.findViewById(R.id.total);
        back = (ImageView) toolbar.findViewById(R.id.back);

    }
    private void UIEventListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this activity, so both the toolbar arrow and system back close the
        // screen.
        finish();
    }

    private void get_historyDetails() {
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint("https://shop.example").build();
        try {

            // Any exception from show is swallowed, so the request below still goes out.
            loading.show();

        } catch (Exception e) {
        }

        RetrofitInterface service = restAdapter.create(RetrofitInterface.class);
        Log.d("status&&&", "stat1" + service);
        // Sends the invoice id chosen on the history screen together with the fixed string "go".
        service.Get_orderhistory(Invoice_ID,"go", new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response response, Response response2) {
                Log.e("status",new String(((TypedByteArray) response.getBody()).getBytes()));

                String json = new String(((TypedByteArray) response.getBody()).getBytes());

                JSONObject jObj;
                try {
                    // On a parse error or a missing key, status keeps its earlier value, and the
                    // product list is not filled unless that value is "1".
                    jObj = new JSONObject(json);
                    status = jObj.getString("status");
                    Log.e("Response", "" + status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }



                if ("1".equals(status)) {
                    // The whole response is parsed again into HistoryDetail and also cached
                    // through PrefUtils.
                    order_history_detail = new GsonBuilder().create().fromJson(json,
                            HistoryDetail.class);
                    PrefUtils.setorder_history_detail(order_history_detail,HistoryDetailActivity.this);
                    HistoryDetailList adapter = new HistoryDetailList(HistoryDetailActivity.this, order_history_detail.getProduct());
                    listview.setAdapter(adapter);

                }

                // Here the dialog is dismissed after the list is set, whatever the status was.
                loading.dismiss();

            }

            @Override
            public void failure(RetrofitError error) {

                // A failure only logs and dismisses the dialog; no message is shown.
                Log.d("error", error.toString());
                loading.dismiss();

            }

        });




    }

}
