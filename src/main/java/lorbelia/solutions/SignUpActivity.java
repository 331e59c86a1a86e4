/*
 * Collects the sign-up form, checks connectivity, and sends the fields through the signUp call of
 * RetrofitInterface as an asynchronous Retrofit request. The click handler copies the field text
 * into the txt fields before sendsignup runs, and the callback reads those same fields later to
 * fill in the parsed User before saving it with PrefUtils. A reply whose status is "1" stores the
 * user and sets the login flag to "0". It then opens checkout if the screen was started with extra
 * from equal to "cart", and the navigation screen otherwise. Any other status shows the reply's
 * user field as a toast.
 */
package lorbelia.solutions;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import lorbelia.solutions.NetworkChecking.ConnectionDetector;
import lorbelia.solutions.models.PrefUtils;
import lorbelia.solutions.models.User;

public class SignUpActivity extends AppCompatActivity {

    private EditText name, email, password, mobile, forgotEmail;
    /**
     * Form text captured at click time. sendsignup and its callback read these fields rather than
     * the EditTexts, so they must be set before sendsignup is called.
     */
    private String txtName, txtEmail, txtPassword, sendEmailTxt, txtMobile;
    private Button signUp;
    private TextView signIn, forgotSubmit;
    /**
     * Last parsed reply, shared between the parse step and the non-success branch that reads its
     * user message.
     */
    JSONObject jObj;
    String status,gcm_idf;
    private ProgressDialog loading;
    String from;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Keeps the soft keyboard closed when the screen opens, until a field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        UIReferences();
        UIEventListeners();
        // Null when the launching intent has no from extra. The success callback checks for null
        // before comparing it with "cart".
        from = getIntent().getStringExtra("from");
    }

    private void UIReferences() {
        name = (EditText) findViewById(R.id.name);
        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);
        mobile = (EditText) findViewById(R.id.mobile);
        signUp = (Button) findViewById(R.id.signUp);
        signIn = (TextView) findViewById(R.id.signIn);
    }

    private void UIEventListeners() {
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh detector is created on every click, so the connectivity result reflects
                // the moment of the tap.
                cd=new ConnectionDetector(SignUpActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                // check for Internet status
                if (isInternetPresent) {
                    // Only email and password are required. An empty name or mobile is still sent,
                    // as an empty string.
                    if ((!email.getText().toString().equals("") && !password.getText().toString().equals(""))) {

                        txtName = name.getText().toString();
                        txtEmail = email.getText().toString();
                        txtPassword = password.getText().toString();
                        txtMobile = mobile.getText().toString();

                        sendsignup();
                    } else {
                        String emailRegex = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
                        String userEmail = email.getText().toString().trim();
                        if (userEmail.matches(emailRegex)
                                && userEmail.length() > 0) {
                        } else {
                            email.setError("Invalid Email Address");
                        }
                        // The toast is shown whether or not the email passed the pattern, because
                        // some required field was empty.
                        Toast.makeText(SignUpActivity.this, "Fill the details", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    cd.showAlertDialog(SignUpActivity.this, "Internet Connection",
                            "You don't have internet connection.", true);
                }
            }
        });

        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd = new ConnectionDetector(SignUpActivity.this);
                // get Internet status
                isInternetPresent = cd.isConnectingToInternet();
                // check for Internet status
                if (isInternetPresent) {
                    // CLEAR_TOP together with NEW_TASK clears activities above an existing login
                    // screen before showing it.
                    Intent i = new Intent(SignUpActivity.this, LoginActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The EXIT extra is passed along for the login screen. finish then removes
                    // sign-up, so back from login does not return here.
                    i.putExtra("EXIT", true);
                    startActivity(i);
                    finish();
                } else {
                    cd.showAlertDialog(SignUpActivity.this, "Internet Connection",
                            "You don't have internet connection.", true);
                }
            }
        });
    }

    private void sendsignup() {
        // A new adapter and API proxy are built for every sign-up attempt.
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint("https://api.example").build();
        try {
            // The dialog is non-cancelable so it stays up until a callback dismisses it. Any
            // exception while showing it is swallowed, and the request still goes out.
            loading = new ProgressDialog(SignUpActivity.this);
            loading.setMessage("Please Wait Loading data ....");
            loading.show();
            loading.setCancelable(false);
        } catch (Exception e) {
        }
        RetrofitInterface redApi = restAdapter.create(RetrofitInterface.class);
        Log.d("status&&&", "stat1" + redApi);
        Log.d("status&&&", "stat1---------------------------------------------------");

        // Arguments are passed in the order email, password, name, two empty strings, mobile, and
        // "go". The callback runs once the request finishes.
        redApi.signUp(txtEmail, txtPassword, txtName, "", "", txtMobile, "go", new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response result, Response response) {


                Log.e("status", new String(((TypedByteArray) result.getBody()).getBytes()));

                // The raw body bytes are turned into a String with the platform default charset.
                // The same text feeds both the JSONObject parse and the Gson parse below.
                String json = new String(((TypedByteArray) result.getBody()).getBytes());
                jObj = new JSONObject();
                // status is reset to null so that an unparsable body leaves it null and falls into
                // the non-success branch. In that case jObj stays an empty object, so reading
                // "user" throws, the exception is caught, and an empty toast appears.
                status = null;
                try {
                    jObj = new JSONObject(json);
                    status = jObj.getString("status");
                    Log.e("Response", "" + status);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The dialog is dismissed before branching, so it closes on every parsed or
                // unparsed reply.
                loading.dismiss();
                // Writing the constant first means a null status compares as false instead of
                // throwing.
                if ("1".equals(status)) {
                    Toast.makeText(SignUpActivity.this, "Sign up successfully", Toast.LENGTH_SHORT).show();
                    Gson gson = new GsonBuilder().create();
                    // The success reply is expected to hold a user list with at least one entry.
                    // Name, password and phone in that first entry are overwritten with the values
                    // the user typed before it is stored.
                    User user = gson.fromJson(json, User.class);
                    user.getUser().get(0).setName(txtName);
                    user.getUser().get(0).setPassword(txtPassword);
                    user.getUser().get(0).setPhone(txtMobile);
                    PrefUtils.setuser(user, SignUpActivity.this);
                    // Sets the login flag to "0". The splash screen treats any non-empty flag as a
                    // stored session on the next launch.
                    PrefUtils.setlogin("0", SignUpActivity.this);
                    // Coming from the cart leads straight to checkout. Every other origin,
                    // including a null from, leads to the navigation screen.
                    if (from != null && from.equals("cart")) {
                        Intent i = new Intent(SignUpActivity.this, CheckoutActivity.class);
                        startActivity(i);
                        finish();
                    } else {
                        Intent i = new Intent(SignUpActivity.this, NavigationActivity.class);
                        startActivity(i);

                        finish();
                    }
                } else {
                    // Stays empty if the reply has no user key, which gives a blank toast.
                    String message = "";
                    try {
                        message = jObj.getString("user");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(SignUpActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network or HTTP failure the error is only logged and the dialog closed. The
                // form stays as it was so the user can tap again.
                String error1 = error.toString();
                Log.d("error", error1);
                loading.dismiss();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back sends the task to the background and then ends the process, so back on this screen
        // exits the app instead of returning to an earlier screen.
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
        finish();
    }
}
