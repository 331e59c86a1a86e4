/*
 * Fetches the shop's contact details on create with Get_contact, keeping a non-cancelable progress
 * dialog up until the callback runs. When the response's "status" is "1", the body is parsed with
 * Gson into Con_info and saved through PrefUtils.setcon_info, and its first entry fills the four
 * text fields. Any other status, a body that is not JSON, or a network failure only dismisses the
 * dialog and leaves the fields as laid out.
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
import android.widget.TextView;

import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import lorbelia.solutions.Interface.RetrofitInterface;
import lorbelia.solutions.models.Con_detail;
import lorbelia.solutions.models.Con_info;
import lorbelia.solutions.models.PrefUtils;

/**
 * The shop's contact details, fetched from the server.
 */
public class ContactUsActivity extends AppCompatActivity {
    Toolbar toolbar;
    ImageView back;
    TextView contact_name, contact_email, contact_phone, contact_address;
    ProgressDialog loading;
    /**
     * Set from the latest response; it stays null when the body has no readable "status".
     */
    String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        UIReferences();
        UIEventListeners();
        get_contact();
    }

    private void UIReferences() {
        ((TextView) toolbar.findViewById(R.id.title)).setText("CONTACT US");
        toolbar.findViewById(R.id.step).setVisibility(View.INVISIBLE);
        back = (ImageView) toolbar.findViewById(R.id.back);
        loading = new ProgressDialog(this, R.style.MyTheme);
        loading.setCancelable(false);
        contact_name = (TextView) findViewById(R.id.contact_name);
        contact_email = (TextView) findViewById(R.id.contact_email);
        contact_phone = (TextView) findViewById(R.id.contact_phone);
        contact_address = (TextView) findViewById(R.id.contact_address);
    }

    private void UIEventListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void get_contact() {
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(RetrofitInterface.url).build();
        try {
            // Any exception from showing the dialog is ignored, and the request is still sent.
            loading.show();
        } catch (Exception e) {
        }
        RetrofitInterface service = restAdapter.create(RetrofitInterface.class);
        service.Get_contact("go", new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response result, Response response) {
                // The body is read as raw bytes and decoded with the platform default charset. The
                // same text is parsed twice: by JSONObject for the status and by Gson for the
                // data.
                String json = new String(((TypedByteArray) result.getBody()).getBytes());
                try {
                    status = new JSONObject(json).getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Dismissed before the status check, so the dialog closes on every success
                // outcome.
                loading.dismiss();
                // Comparing from the literal side keeps a null status on the no-data path.
                if ("1".equals(status)) {
                    Con_info con_info = new GsonBuilder().create().fromJson(json, Con_info.class);
                    PrefUtils.setcon_info(con_info, ContactUsActivity.this);
                    // Only the first entry is shown; an empty list throws here.
                    Con_detail contact = con_info.getUser().get(0);
                    contact_name.setText(contact.getName());
                    contact_email.setText(contact.getEmail());
                    contact_phone.setText(contact.getPhone());
                    contact_address.setText(contact.getAddress());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network failure is only logged; the user sees no message.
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
