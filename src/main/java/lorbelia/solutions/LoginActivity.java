/*
 * Signs a user in with email and password. Tapping sign-in checks connectivity and non-empty
 * fields, copies the inputs into fields, and calls get_userlogin, which posts them with Retrofit.
 * On status "1" the User and a login flag are stored in PrefUtils, and the next screen opens:
 * CheckoutActivity when the activity was started with from="cart", otherwise NavigationActivity.
 * Sign-up opens SignUpActivity and passes the cart origin along.
 */
package lorbelia.solutions;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import lorbelia.solutions.models.PrefUtils;
import lorbelia.solutions.models.User;

public class LoginActivity extends AppCompatActivity {
    private EditText email, password;
    private TextView signUp;
    private Button signIn;
    private SharedPreferences mPref;
    private ProgressDialog loading;
    private EditText forgotEmail;
    private TextView forgotSubmit;
    private String sendEmailTxt;
    private String txtEmail;
    private String txtPassword;
    ConnectionDetector cd;
    /**
     * Intent extra "from"; only the value "cart" changes where a successful login goes and is
     * forwarded to sign-up.
     */
    String from;
    /**
     * status and jObj are fields, so the callback writes them and the check that follows reads
     * them.
     */
    String status;
    JSONObject jObj;
    LinearLayout go;
    String gcm_idf;
    Boolean isInternetPresent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        UIReferences();
        UIEventListeners();
    }

    private void UIReferences() {

        loading = new ProgressDialog(this, R.style.MyTheme);
        loading.setCancelable(false);
        mPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Keeps the soft keyboard hidden when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        from = getIntent().getStringExtra("from");
        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);
        signUp = (TextView) findViewById(R.id.signUp);
        signIn = (Button) findViewById(R.id.signIn);

    }

    private void UIEventListeners() {

        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detector is recreated on each tap, so the check uses the connection state at
                // that moment.
                cd = new ConnectionDetector(LoginActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    // Both fields must be non-empty. The text is not trimmed, so a field holding
                    // only spaces passes this check.
                    if (!email.getText().toString().equals("") && !password.getText().toString().equals("")) {
                        // get_userlogin reads txtEmail and txtPassword from fields instead of
                        // parameters, so they must be set before it is called.
                        txtEmail = email.getText().toString();
                        txtPassword = password.getText().toString();
                        gcm_idf = Globals.str_registrationId;
                        get_userlogin();

                    } else {

                        Toast.makeText(LoginActivity.this, "Fill the details", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    cd.showAlertDialog(LoginActivity.this, "Internet Connection",
                            "You don't have internet connection.", true);
                }
            }
        });
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd = new ConnectionDetector(LoginActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    Intent intent = new Intent(LoginActivity.this,
                            SignUpActivity.class);
                    // CLEAR_TOP and NEW_TASK are added along with EXIT=true, and finish then
                    // removes the login screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("EXIT", true);
                    if (from != null && from.equals("cart")) {
                        intent.putExtra("from", "cart");
                    }
                    startActivity(intent);
                    finish();
                } else {

                    cd.showAlertDialog(LoginActivity.this, "Internet Connection",
                            "You don't have internet connection.", true);
                }
            }
        });

    }

    private void get_userlogin() {
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint("https://shop.example").build();
        try {

            loading.show();

        } catch (Exception e) {
        }

        RetrofitInterface service = restAdapter.create(RetrofitInterface.class);
        Log.d("status&&&", "stat1" + service);
        Log.d("status&&&", "stat1---------------------------------------------------");

        // Sends the email, the password and the fixed string "go".
        service.Login(txtEmail,txtPassword,"go", new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response response, Response response2) {

                String json = new String(((TypedByteArray) response.getBody()).getBytes());

                // jObj is reset for each response, but status is not, so on a parse error status
                // keeps any value from an earlier response.
                jObj = null;
                try {
                    jObj = new JSONObject(json);
                    status = jObj.getString("status");
                    Log.e("Response", "" + status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dialog is closed before the branch, so it disappears whether the login
                // worked or not.
                loading.dismiss();
                if ("1".equals(status)) {
                    Toast.makeText(LoginActivity.this, "Login successfully", Toast.LENGTH_SHORT).show();
                    User user_detail = new GsonBuilder().create().fromJson(json,
                            User.class);
                    // The parsed User and the login flag "0" are saved through PrefUtils before
                    // the next screen opens.
                    PrefUtils.setuser(user_detail, LoginActivity.this);
                    PrefUtils.setlogin("0",LoginActivity.this);
                    if (from != null && from.equals("cart")) {
                        Intent intent = new Intent(LoginActivity.this,
                                CheckoutActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(LoginActivity.this,
                                NavigationActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // Any status other than "1", including one that failed to parse, shows this
                    // message.
                    Toast.makeText(LoginActivity.this, "Incorrect email address or password", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void failure(RetrofitError error) {

                // A network failure only logs and closes the dialog; the user gets no message.
                Log.d("error", error.toString());
                loading.dismiss();

            }

        });


    }


    @Override
    public void onBackPressed() {

        // Back exits the app instead of going to an earlier screen: the task moves to the
        // background and the process kills itself.
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
        finish();

    }
}
