/*
 * Lets the user enter the OTP for the phone number passed in the "phone" extra and checks it with
 * the server. A 30-second countdown starts in onCreate, and when it ends autoSignUp asks the
 * server for the code and writes it into the OTP field. Submitting calls SignUpCheck, and on
 * status "1" the returned user is saved to preferences and the "from" extra decides the next
 * screen. All three requests share the loading dialog and the jObj and status fields, and each
 * reply resets those fields first. Back always returns to OTPActivity.
 */
package lorbelia.solutions;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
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

public class ReadOTPActivity extends AppCompatActivity{

    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    private SharedPreferences mPref;
    private ProgressDialog loading;
    private Button submitOTP;
    private TextInputEditText otp;
    private String otpStr, status,phonenumber,from,message;
    private JSONObject jObj;
    private User user;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_otp);
        UIReferences();
        UIEventListeners();
        // startCountDown must run after UIReferences, because its ticks write to mTextViewTime and
        // its finish hides resend.
        startCountDown();

    }

    private void UIReferences(){
        mPref= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        loading = new ProgressDialog(ReadOTPActivity.this,R.style.MyTheme);
        loading.setCancelable(false);


        submitOTP=(Button)findViewById(R.id.submitOTP);
        otp=(TextInputEditText)findViewById(R.id.otp);
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        // phonenumber comes only from the intent extra and is null when the caller left it out,
        // which the resend handler checks.
        phonenumber = intent.getStringExtra("phone");
        resend=(TextView)findViewById(R.id.textViewResend);
        mTextViewTime=(TextView)findViewById(R.id.textViewTime);

    }

    private void UIEventListeners() {
        submitOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // No local check is made on the entered OTP, so the server's status alone
                    // decides whether it matched.
                    startServiceToMatchOTP();


            }
        });

        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contact=phonenumber;
                // Resend sends a new signup OTP request for the stored number, and the countdown
                // below restarts whether or not a request was sent.
                if(contact!= null && !contact.equals("")) {
                    sendsignup();
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Enter Phone Number",Toast.LENGTH_SHORT).show();
                }
                // Hides resend and shows the timer while the new 30-second window runs.
                resend.setVisibility(View.GONE);
                startCountDown();
                mTextViewTime.setVisibility(View.VISIBLE);

            }
        });


    }

    private TextView resend;
    private TextView mTextViewTime;
    /**
     * Only one timer exists at a time: startCountDown cancels the previous one before creating
     * another, and onDestroy cancels the current one.
     */
    private CountDownTimer countDown;

    private void startCountDown() {
        // Without this cancel, pressing resend during a countdown would leave two timers running,
        // and each would call autoSignUp when it ends.
        if (countDown != null) {
            countDown.cancel();
        }
        // The timer runs 30000 ms in total with 1000 ms ticks, and onTick shows whole seconds
        // left; for example, 29500 ms / 1000 gives 29 because of integer division.
        countDown = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                mTextViewTime.setText("Seconds remaining: " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                mTextViewTime.setVisibility(View.GONE);
                resend.setVisibility(View.GONE);
                // When the 30 seconds pass without verification, the code is fetched from the
                // server automatically instead of waiting for manual entry.
                autoSignUp();

            }
        }.start();
    }

    private void sendsignup(){

        final  String contact=phonenumber;

        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint("https://api.example")
                .build();

        try {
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
                String json = new String(((TypedByteArray) result.getBody()).getBytes());
                jObj = new JSONObject();
                status = null;
                try {
                    jObj = new JSONObject(json);
                    status = jObj.getString("status");
                    Log.e("Response", "" + status);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                loading.dismiss();

                // Only a status other than "1" gives feedback, and a successful resend just
                // dismisses the dialog. If the body did not parse, jObj is empty, getString throws
                // and an empty toast is shown.
                if(!"1".equals(status)) {
                    String user = "";
                    try {
                        user = jObj.getString("message");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Toast.makeText(ReadOTPActivity.this, user, Toast.LENGTH_SHORT).show();
                }

            }


            @Override
            public void failure(RetrofitError error) {
                // Error log
                String err = error.toString();
                Log.d("error", err);
                // Failures here only log and dismiss the dialog, so nothing is shown to the user.
                loading.dismiss();

            }
        });

    }
    private void startServiceToMatchOTP() {

        otpStr=otp.getText().toString();

        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint("https://api.example")
                .build();

        try {
            loading.show();

        } catch (Exception e) {

        }
        final RetrofitInterface ri = adapter.create(RetrofitInterface.class);
        Log.d("status&&&", "stat1" + ri);
        Log.d("status&&&", "stat1" + "---------------------------------------------------");
        ri.SignUpCheck("go", phonenumber, otpStr, new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response result, Response response) {
                Log.e("status", new String(((TypedByteArray) result.getBody()).getBytes()));
                String json = new String(((TypedByteArray) result.getBody()).getBytes());
                jObj = new JSONObject();
                status = null;
                try {
                    jObj = new JSONObject(json);
                    status = jObj.getString("status");
                    // message is read after status in the same try, so a reply without "message"
                    // keeps the status already read, while message keeps its previous value.
                    message = jObj.getString("message");

                    Log.e("Response", "" + status);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                loading.dismiss();
                if ("1".equals(status)) {
                    Toast.makeText(ReadOTPActivity.this, "Sign up successfully", Toast.LENGTH_SHORT).show();

                    // Gson maps the same JSON text into User, so the reply must match User's
                    // fields, and PrefUtils stores the result for later screens.
                    Gson gson = new GsonBuilder().create();
                    user = gson.fromJson(json, User.class);


                    PrefUtils.setuser(user,ReadOTPActivity.this);
                    PrefUtils.setlogin("0",ReadOTPActivity.this);

                    // "cart" sends the user on to CheckoutActivity, while "logout" and every other
                    // value, including a missing extra, lead to NavigationActivity. finish() in
                    // each branch keeps Back from returning to the OTP screen.
                    if (from != null && from.equals("cart")) {
                        Intent intent = new Intent(ReadOTPActivity.this, CheckoutActivity.class);
                        startActivity(intent);
                        finish();
                    }else if(from != null && from.equals("logout")){
                        Intent intent = new Intent(ReadOTPActivity.this, NavigationActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        Intent intent = new Intent(ReadOTPActivity.this, NavigationActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    String user = "";
                    try {
                        user = jObj.getString("message");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // When the check fails, the server's message is shown and the user stays on
                    // this screen to try again.
                    Toast.makeText(ReadOTPActivity.this, user, Toast.LENGTH_SHORT).show();
                }

            }


            @Override
            public void failure(RetrofitError error) {
                // Error log
                String err = error.toString();
                Log.d("error", err);
                loading.dismiss();

            }
        });

    }


    /**
     * Requests the code for the stored number when the countdown ends. On a reply that parses, it
     * places the returned "otp" value into the input, so the user only has to submit.
     */
    private void autoSignUp(){

        final  String contact=phonenumber;

        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint("https://api.example")
                .build();

        try {
            loading.show();

        } catch (Exception e) {

        }
        final RetrofitInterface ri = adapter.create(RetrofitInterface.class);
        Log.d("status&&&", "stat1" + ri);
        Log.d("status&&&", "stat1" + "---------------------------------------------------");
        ri.autoSignUp("go", contact, new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response result, Response response) {
                // The body carries the OTP, so it is not logged
                String json = new String(((TypedByteArray) result.getBody()).getBytes());
                jObj = new JSONObject();
                status = null;
                try {
                    jObj = new JSONObject(json);
                    status = jObj.getString("status");
                    // otp is read before setText, so a reply without "otp" throws inside the try
                    // and leaves the field untouched, even though status was already read.
                    String otpValue=jObj.getString("otp");
                    Log.e("Response", "" + status);
                    // Filling the field does not submit it, because startServiceToMatchOTP still
                    // runs only from the submit button.
                    otp.setText(otpValue+"");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                loading.dismiss();

                if(!"1".equals(status)) {
                    String user = "";
                    try {
                        user = jObj.getString("message");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Toast.makeText(ReadOTPActivity.this, user, Toast.LENGTH_SHORT).show();
                }

            }


            @Override
            public void failure(RetrofitError error) {
                // Error log
                String err = error.toString();
                Log.d("error", err);
                loading.dismiss();

            }
        });



    }
    @Override
    protected void onDestroy() {
        // countDown is not null here because onCreate always calls startCountDown. Cancelling it
        // stops onTick and onFinish from touching the views of a destroyed activity.
        countDown.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back reopens OTPActivity directly instead of relying on the back stack, and then
        // finishes this screen.
        startActivity(new Intent(this, OTPActivity.class));
        finish();
    }
}
