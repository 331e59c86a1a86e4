/*
 * Shows the splash layout for three seconds on a background thread, then routes using the login
 * flag and mobile number saved in PrefUtils. With no login flag, or no saved number, it opens the
 * OTP screen and finishes. With both, it re-runs the OTP sign-up call for the saved number on the
 * UI thread, and the reply decides the next screen. A status of "1" with approval "1" stores the
 * user and opens navigation, and any other status opens the waiting screen.
 */
package lorbelia.solutions;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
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

public class SplashActivity extends AppCompatActivity {


    private JSONObject jObj;
    private String status;
    /**
     * Filled only by a successful OTP reply, then saved through PrefUtils.
     */
    private User user;
    private ProgressDialog loading;
    User userArray;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        UIReferences();
        UIEventListeners();
        // Keeps the soft keyboard hidden while the splash is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //set time of splash
        Thread timer = new Thread() {
            @Override
            public void run() {
                try {

                    // The three-second wait runs on this worker thread, so the UI thread stays
                    // free to draw the splash.
                    sleep(3000);

                    String login = PrefUtils.getlogin(SplashActivity.this);
                    userArray = PrefUtils.getUser(SplashActivity.this);
                    // An empty login flag means there is no stored session. The flag and category
                    // id are reset to their starting values before opening OTP.
                    if (login.equalsIgnoreCase("") || login.equalsIgnoreCase(null)) {
                        PrefUtils.setlogin("", SplashActivity.this);
                        PrefUtils.setCat_ID("0", SplashActivity.this);
                        Intent i = new Intent(SplashActivity.this, OTPActivity.class);
                        startActivity(i);
                    } else {
                        // Resets the category id to "0" on every launch that has a session.
                        PrefUtils.setlogin("0", SplashActivity.this);
                        PrefUtils.setCat_ID("0", SplashActivity.this);
                        // The network call and dialog must start on the UI thread, hence
                        // runOnUiThread. The return skips the finish below, so the splash stays
                        // open until the reply picks the next screen.
                        if (!PrefUtils.getmnumber(SplashActivity.this).equalsIgnoreCase("")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    sendsignup();
                                }
                            });
                            return;
                        }
                        Intent i = new Intent(SplashActivity.this, OTPActivity.class);
                        startActivity(i);
                    }
                    // Removes the splash so back from the next screen does not return to it.
                    finish();

                } catch (Exception e) {
                }
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();  // Always call the superclass
    }


    @Override
    public void onBackPressed() {
        // As on the sign-up screen, back backgrounds the task and ends the process.
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
        finish();
    }

    private void UIReferences() {
        // Built once with the MyTheme style and made non-cancelable. sendsignup shows it and both
        // callbacks dismiss it.
        loading = new ProgressDialog(SplashActivity.this, R.style.MyTheme);
        loading.setCancelable(false);
    }

    private void UIEventListeners() {

    }

    private void sendsignup() {

        final String number = PrefUtils.getmnumber(SplashActivity.this);
        // Guards again against a missing number, because the stored value is read fresh here
        // rather than passed from the timer thread.
        if(number!=null && !number.equalsIgnoreCase("")) {
            RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint("https://api.example").build();
            try {
                loading.show();
            } catch (Exception e) {
            }
            RetrofitInterface redApi = restAdapter.create(RetrofitInterface.class);
            Log.d("status&&&", "stat1" + redApi);
            Log.d("status&&&", "stat1---------------------------------------------------");

            // Sends "go" and the saved number. The callback decides routing.
            redApi.signUpOTP("go", number, new Callback<Response>() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void success(Response result, Response response) {


                    Log.e("status", new String(((TypedByteArray) result.getBody()).getBytes()));

                    String json = new String(((TypedByteArray) result.getBody()).getBytes());
                    jObj = new JSONObject();
                    // Reset to null so an unparsable body is handled like a non-"1" status.
                    status = null;
                    try {
                        jObj = new JSONObject(json);
                        status = jObj.getString("status");
                        Log.e("Response", "" + status);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    loading.dismiss();
                    // On status "1" the number, user and login flag are all saved again, which
                    // refreshes the stored user from the server.
                    if ("1".equals(status)) {
                        Gson gson = new GsonBuilder().create();
                        user = gson.fromJson(json, User.class);
                        PrefUtils.setmnumber(number, SplashActivity.this);
                        PrefUtils.setuser(user, SplashActivity.this);
                        PrefUtils.setlogin("0", SplashActivity.this);
                        // Approval is read from the first user entry. Any value other than "1"
                        // starts no screen, so the splash stays open after the dialog closes.
                        String Approval = user.getUser().get(0).getApprovalStatus();

                        if (Approval.equalsIgnoreCase("1")) {
                            Intent i = new Intent(SplashActivity.this, NavigationActivity.class);
                            startActivity(i);
                            finish();

                        }
                    } else {
                        try {
                            jObj.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Any status other than "1", including an unparsable body, leads to the
                        // waiting screen.
                        Intent i = new Intent(SplashActivity.this, WaitingActivity.class);
                        startActivity(i);
                        finish();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    String error1 = error.toString();
                    Log.d("error", error1);
                    loading.dismiss();
                    // On failure the error text is shown and no navigation happens, so the splash
                    // remains.
                    Toast.makeText(SplashActivity.this, error1, Toast.LENGTH_SHORT).show();

                }
            });
        }
    }
}
