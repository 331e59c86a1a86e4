/*
 * Collects a phone number, sends it to the signup OTP endpoint through Retrofit, and routes the
 * user by the JSON reply. onCreate wires the views, and the submit button calls sendsignup only
 * when the trimmed number is non-empty. The asynchronous callback then either stores the returned
 * user and opens NavigationActivity, or shows the server message and opens ReadOTPActivity with
 * the phone number and the "from" extra passed along. The callback fills the shared jObj and
 * status fields, and it resets them at the start of each reply.
 */
package lorbelia.solutions;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import lorbelia.solutions.Interface.RetrofitInterface;
import lorbelia.solutions.models.PrefUtils;
import lorbelia.solutions.models.User;

public class OTPActivity extends AppCompatActivity {

    private SharedPreferences mPref;
    private TextInputEditText phonenumber;
    private Button submit;
    private ProgressDialog loading;
    /**
     * from holds the "from" extra read in UIReferences and forwarded unchanged to ReadOTPActivity,
     * so the OTP screen can choose where to go after verification.
     */
    private String rootUrl,status,from;
    private JSONObject jObj;
    private User user;
    private String screenIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        screenIndex = getIntent().getStringExtra("from");
        UIReferences();
        UIEventListeners();
    }

    private void UIReferences(){
        // The dialog cannot be cancelled, so it blocks the screen until the callback dismisses it
        // on success or failure.
        loading = new ProgressDialog(OTPActivity.this,R.style.MyTheme);
        loading.setCancelable(false);

        phonenumber=(TextInputEditText)findViewById(R.id.contact);
        submit=(Button)findViewById(R.id.submit);
        mPref= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Pre-fills the field with the number saved by an earlier successful submit through
        // PrefUtils.setmnumber, if one exists.
        String number=PrefUtils.getmnumber(this);
        if(number !=null && !number.equalsIgnoreCase(""))
        {
            phonenumber.setText(number);
        }
        from=getIntent().getStringExtra("from");

    }

    private void UIEventListeners(){
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of trim(), a number made only of spaces counts as empty and shows the
                // prompt instead of sending a request.
                String contact=phonenumber.getText().toString().trim();
                if(contact!= null && !contact.equals("")) {
                    sendsignup();
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Enter Phone Number",Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    private void sendsignup(){

        // The number is read again here instead of being passed in, and it is final so the
        // anonymous callback can capture it for saving and forwarding.
        final  String contact=phonenumber.getText().toString().trim();

        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint("https://api.example")
                .build();

        try {
            // show() is wrapped so that a failure to display the dialog does not stop the request
            // from being sent.
            loading.show();

        } catch (Exception e) {

        }
        final RetrofitInterface ri = adapter.create(RetrofitInterface.class);
        Log.d("status&&&", "stat1" + ri);
        Log.d("status&&&", "stat1" + "---------------------------------------------------");
        ri.signUpOTP("go", contact, new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response result, Response response) {
                Log.e("status", new String(((TypedByteArray) result.getBody()).getBytes()));
                // The body is read as raw bytes and parsed twice: once with JSONObject to read
                // status and message, and once with Gson into User on success.
                String json = new String(((TypedByteArray) result.getBody()).getBytes());
                jObj = new JSONObject();
                // Both fields are reset before parsing, so a body that fails to parse leaves
                // status null and takes the else branch, where the empty jObj makes getString
                // throw and the message stays empty.
                status = null;
                try {
                    jObj = new JSONObject(json);
                    status = jObj.getString("status");
                    Log.e("Response", "" + status);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                loading.dismiss();
                // Writing "1".equals(status) instead of status.equals avoids a
                // NullPointerException when parsing failed.
                if ("1".equals(status)) {
                    Gson gson = new GsonBuilder().create();
                    user = gson.fromJson(json, User.class);
                    PrefUtils.setmnumber(contact,OTPActivity.this);
                    PrefUtils.setuser(user,OTPActivity.this);
                    // The number, user and login flag are all written to preferences before
                    // leaving, so later screens can read them.
                    PrefUtils.setlogin("0",OTPActivity.this);
                    user.getUser().get(0).getApprovalStatus();
                    Intent i=new Intent(OTPActivity.this,NavigationActivity.class);
                    startActivity(i);
                    // finish() removes this screen from the back stack, so Back from
                    // NavigationActivity does not return here.
                    finish();

                }
                else{
                    String message = "";
                    try {
                        message = jObj.getString("message");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(OTPActivity.this, message, Toast.LENGTH_SHORT).show();
                    // Any status other than "1", including a parse failure, opens the OTP entry
                    // screen, and this activity is not finished.
                    Intent i=new Intent(OTPActivity.this,ReadOTPActivity.class);
                    i.putExtra("phone",contact);
                    i.putExtra("from",from);
                    startActivity(i);
                }

            }


            @Override
            public void failure(RetrofitError error) {
                // Error log
                String err = error.toString();
                // The error text is shown to the user as-is in a toast after the dialog is
                // dismissed.
                Log.d("error", err);
                loading.dismiss();
                Toast.makeText(OTPActivity.this, err, Toast.LENGTH_SHORT).show();
            }
        });

    }

}
