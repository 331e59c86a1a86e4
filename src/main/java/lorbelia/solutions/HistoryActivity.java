/*
 * Shows the stored user's order invoices and opens one invoice's details when tapped. onCreate
 * reads the user from PrefUtils and checks connectivity; if online, get_history fetches the
 * invoices with Retrofit and fills the list. Tapping a row saves that invoice's id, date and total
 * through PrefUtils, and HistoryDetailActivity reads them back. UIReferences must run before the
 * connectivity branch in onCreate, because it creates the detector and sets the flag that branch
 * reads.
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

import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import lorbelia.solutions.Interface.RetrofitInterface;
import lorbelia.solutions.NetworkChecking.ConnectionDetector;
import lorbelia.solutions.adapter.CustomListViewHistoryAdapter;
import lorbelia.solutions.models.Hisory_Order;
import lorbelia.solutions.models.PrefUtils;
import lorbelia.solutions.models.User;

public class HistoryActivity extends AppCompatActivity {

    Toolbar toolbar;
    ImageView back;
    ListView listview;
    /**
     * status holds the "status" value parsed from the latest response; the success callback reads
     * it after parsing.
     */
    String status, pric;
    ProgressDialog loading;
    Hisory_Order hisory_order;
    /**
     * Id of the first user entry in the stored User. It stays null when no user is stored, and is
     * then sent unchanged with the history request.
     */
    String user_ID;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView title = (TextView)toolbar.findViewById(R.id.title);
        title.setText("HISTORY");
        TextView step = (TextView)toolbar.findViewById(R.id.step);
        step.setVisibility(View.INVISIBLE);
        User User_details = PrefUtils.getUser(HistoryActivity.this);
        // With no stored user only a toast appears; onCreate still goes on to check connectivity
        // and may request history.
        if (PrefUtils.getUser(HistoryActivity.this) == null) {

            Toast.makeText(getApplicationContext(), "No Order History to display", Toast.LENGTH_SHORT).show();
        } else {
            user_ID = User_details.getUser().get(0).getUser_id();

        }
        // This order matters: UIReferences sets cd, isInternetPresent and back, which the listener
        // setup and the branch below use.
        UIReferences();
        UIEventListeners();
        if (isInternetPresent) {
            get_history();
        } else {
            // Offline, no request is made and the list stays empty.
            cd.showAlertDialog(HistoryActivity.this, "Internet Connection",
                    "You don't have internet connection.", true);

        }

    }

    private void UIReferences() {

        // The dialog cannot be cancelled by the user, so it stays up until one of the request
        // callbacks dismisses it.
        loading = new ProgressDialog(HistoryActivity.this, R.style.MyTheme);
        loading.setCancelable(false);
        listview = (ListView)this.findViewById(R.id.listview);
        back = (ImageView) toolbar.findViewById(R.id.back);
        cd = new ConnectionDetector(HistoryActivity.this);
        isInternetPresent = cd.isConnectingToInternet();

    }
    private void UIEventListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });
    }

    /**
     * Back opens NavigationActivity with extra "id" set to "0". It does not call super or finish,
     * so this activity is not closed here.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(HistoryActivity.this, NavigationActivity.class);
        i.putExtra("id", "0");
        startActivity(i);
    }

    private void get_history() {
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint("https://shop.example").build();
        // Any exception thrown by show is swallowed, so the request below still goes out.
        try {

            loading.show();

        } catch (Exception e) {
        }

        RetrofitInterface service = restAdapter.create(RetrofitInterface.class);
        Log.d("status&&&", "stat1" + service);
        // The user id and the fixed string "go" are sent. Retrofit 1 delivers these callbacks on
        // the Android main thread, which is why views are changed directly inside them.
        service.Get_history(user_ID,"go", new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response response, Response response2) {
               Log.e("status",new String(((TypedByteArray) response.getBody()).getBytes()));

                // The body is read as raw bytes, and the cast expects a TypedByteArray body.
                String json = new String(((TypedByteArray) response.getBody()).getBytes());

                JSONObject jObj;
                try {
                    // If parsing fails or the key is missing, status keeps its earlier value (null
                    // on first use), and the list is not filled.
                    jObj = new JSONObject(json);
                    status = jObj.getString("status");
                    Log.e("Response", "" + status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // The dialog is dismissed before the status check, so it closes whatever the
                // server answered.
                loading.dismiss();
               // Only "1" fills the list; any other status leaves the screen unchanged and shows
               // no message.
               if ("1".equals(status)) {
                    // The same JSON is parsed a second time, this time into the full Hisory_Order
                    // model.
                    hisory_order = new GsonBuilder().create().fromJson(json,
                            Hisory_Order.class);
                   PrefUtils.sethisory_order(hisory_order,HistoryActivity.this);
                    CustomListViewHistoryAdapter adapter = new CustomListViewHistoryAdapter(HistoryActivity.this, hisory_order.getInvoice());
                    listview.setAdapter(adapter);
                   listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                       @Override
                       public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                           Intent i = new Intent(HistoryActivity.this, HistoryDetailActivity.class);
                           // position indexes the same invoice list handed to the adapter, so row
                           // 3 maps to invoice 3. The three values are saved for
                           // HistoryDetailActivity.UIReferences to read.
                           PrefUtils.setInvoice_ID(hisory_order.getInvoice().get(position).getInvoice_id(),HistoryActivity.this);
                           PrefUtils.setInvoice_Date(hisory_order.getInvoice().get(position).getDate(),HistoryActivity.this);
                           PrefUtils.setInvoice_Total(hisory_order.getInvoice().get(position).getTotal(),HistoryActivity.this);
                           startActivity(i);

                       }
                   });



                }
            }


            @Override
            public void failure(RetrofitError error) {

                // A failed request only logs and dismisses the dialog; the user sees no message.
                Log.d("error", error.toString());
                loading.dismiss();

            }

        });




    }
}
