/*
 * Collects billing details before shipping. The fields open prefilled with the name, phone,
 * address, zip, city and email saved in preferences. Tapping order checks the fields in a fixed
 * order and stops at the first empty one. Only when all pass are the values saved back and
 * ShippingActivity opened. Back goes explicitly to CartActivity and closes this screen.
 */
package lorbelia.solutions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import lorbelia.solutions.models.PrefUtils;

public class CheckoutActivity extends AppCompatActivity {
    EditText name2,secondname2,phoneno2,address2,city2,zip2,Country2,email2;
    String fname,fmname,fmnumber,faddress,fcity,fzip,fCountry,email;
    LinearLayout eml;
    TextView order,pag_title;
    private EditText editTextCity;
    Toolbar toolbar;
    ImageView back;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The keyboard stays hidden when the screen opens, even though the first field is
        // editable.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        UIReferences();
        UIEventListeners();
    }

    private void UIReferences() {
        TextView back_txt = (TextView)toolbar.findViewById(R.id.title);
        back_txt.setText("BILLING DETAIL");
        back = (ImageView)toolbar.findViewById(R.id.back);
        // Reads the last saved billing values; each one is placed in its matching field below.
        fname= PrefUtils.getfname(CheckoutActivity.this);
        fmname=PrefUtils.getlname(CheckoutActivity.this);
        fmnumber= PrefUtils.getmnumber(CheckoutActivity.this);
        faddress=PrefUtils.getaddress(CheckoutActivity.this);
        fzip=PrefUtils.getzip(CheckoutActivity.this);
        fcity=PrefUtils.getcity(CheckoutActivity.this);
        fCountry=PrefUtils.getCountry(CheckoutActivity.this);
        email=PrefUtils.getemail(CheckoutActivity.this);

        email2 = (EditText)findViewById(R.id.email);
        email2.setText(email);
        // Forced visible so the email prefill and check always apply.
        email2.setVisibility(View.VISIBLE);

        name2=(EditText)findViewById(R.id.name2);
        name2.setText(fname);
        phoneno2=(EditText)findViewById(R.id.phoneno2);
        phoneno2.setText(fmnumber);
        address2=(EditText)findViewById(R.id.address2);
        address2.setText(faddress);
        zip2=(EditText)findViewById(R.id.zip2);
        zip2.setText(fzip);
        order=(TextView)findViewById(R.id.order);
        editTextCity=(EditText)findViewById(R.id.city);
        editTextCity.setText(fcity);

    }

    private void UIEventListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });

        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read at tap time, so edits made after prefill are the ones checked
                // and saved.
                String name = name2.getText().toString();
                String phone = phoneno2.getText().toString();
                String address = address2.getText().toString();
                String zip = zip2.getText().toString();
                String email = email2.getText().toString();
                String city = editTextCity.getText().toString();


                // Fields are checked in the order name, email, phone, address, city, zip; the
                // first empty one gets a toast and focus, and the rest are not checked on that
                // tap. Comparing a non-null string with null gives false, so only an exactly empty
                // string is rejected, and text of spaces passes.
                if (name.equalsIgnoreCase("") || name.equalsIgnoreCase(null)) {
                    CustomToast("Please enter your First Name");
                    name2.setFocusable(true);
                    name2.requestFocus();
                }
                else if (email.equalsIgnoreCase("") || email.equalsIgnoreCase(null)) {
                    CustomToast("Please enter your Email Address");
                    email2.setFocusable(true);
                    email2.requestFocus();
                } else if (phone.equalsIgnoreCase("") || phone.equalsIgnoreCase(null)) {
                    CustomToast("Please enter your Phone number");
                    phoneno2.setFocusable(true);
                    phoneno2.requestFocus();
                } else if (address.equalsIgnoreCase("") || address.equalsIgnoreCase(null)) {
                    CustomToast("Please enter your Address");
                    address2.setFocusable(true);
                    address2.requestFocus();
                } else if (city.equalsIgnoreCase("") || city.equalsIgnoreCase(null)) {
                    CustomToast("Please enter your City");
                    editTextCity.setFocusable(true);
                    editTextCity.requestFocus();
                }
                else if (zip.equalsIgnoreCase("") || zip.equalsIgnoreCase(null)) {
                    CustomToast("Please enter your Pin Code");
                    zip2.setFocusable(true);
                    zip2.requestFocus();
                }

                else {

                    // Saved only after every check passes, so an invalid form never changes stored
                    // details.
                    PrefUtils.setfname(name,CheckoutActivity.this);
                    PrefUtils.setmnumber(phone,CheckoutActivity.this);
                    PrefUtils.setaddress(address,CheckoutActivity.this);
                    PrefUtils.setzip(zip,CheckoutActivity.this);
                    PrefUtils.setemail(email,CheckoutActivity.this);
                    PrefUtils.setcity(city,CheckoutActivity.this);
                    pass_page();
                }

            }

        });
    }

    /**
     * Opens shipping without finishing, so back from shipping returns here.
     */
    private void pass_page()
    {
        Intent intent = new Intent(CheckoutActivity.this, ShippingActivity.class);
        startActivity(intent);

    }


    @Override
    public void onBackPressed() {
        // Starts a fresh CartActivity instead of just popping the stack, then closes this screen.
        Intent intent = new Intent(CheckoutActivity.this,CartActivity.class);
        startActivity(intent);
        CheckoutActivity.this.finish();
    }
    /**
     * Shows a short, vertically centered toast built from the custom layout with the launcher icon
     * and the message.
     */
    protected void CustomToast(String msg) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.toast_layout_root));

        ImageView image = (ImageView) layout.findViewById(R.id.image);
        image.setImageResource(R.mipmap.ic_launcher);
        TextView text = (TextView) layout.findViewById(R.id.text);

        text.setText(msg);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
