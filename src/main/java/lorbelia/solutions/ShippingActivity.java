/*
 * Shipping address form, shown as step 2 of 3. UIReferences fills the fields with name, mobile
 * number, address, zip, city and email saved in PrefUtils. The order button checks the fields in a
 * fixed order, and for the first empty one it shows a custom toast and moves focus there. When
 * every field is filled, the values are saved under the shipping preference keys and
 * PaymentActivity replaces this screen.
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

public class ShippingActivity extends AppCompatActivity {

    EditText name2,phoneno2,address2,zip2,Country2;
    ImageView back;
    EditText city2;
    EditText email2;
    String email;
    Toolbar toolbar;
    TextView order,pag_title;
    LinearLayout eml;
    String fname,fmname,fmnumber,faddress,fzip,fcity,fCountry;
    private EditText editTextCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout used is activity_checkout, so every view ID looked up in UIReferences must
        // exist in it.
        setContentView(R.layout.activity_checkout);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Keeps the soft keyboard closed on entry, so it opens only when a field is tapped.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        UIReferences();
        UIEventListeners();
    }

    private void UIReferences(){

        ((TextView)toolbar.findViewById(R.id.title)).setText("SHIPPING");
        ((TextView)toolbar.findViewById(R.id.step)).setText("Step 2/3");
        // Title, step and back are looked up inside the toolbar view, so they must be part of the
        // toolbar's layout.
        back=(ImageView)toolbar.findViewById(R.id.back);

        fname=PrefUtils.getfname(ShippingActivity.this);
        fmname=PrefUtils.getlname(ShippingActivity.this);
        fmnumber=PrefUtils.getmnumber(ShippingActivity.this);
        faddress=PrefUtils.getaddress(ShippingActivity.this);
        fzip=PrefUtils.getzip(ShippingActivity.this);
        fcity=PrefUtils.getcity(ShippingActivity.this);
        fCountry=PrefUtils.getCountry(ShippingActivity.this);
        email=PrefUtils.getemail(ShippingActivity.this);
        email2=(EditText)findViewById(R.id.email);
        email2.setText(email);
        email2.setVisibility(View.VISIBLE);
        name2 = (EditText)findViewById(R.id.name2);
        name2.setText(fname);
        phoneno2 = (EditText)findViewById(R.id.phoneno2);
        phoneno2.setText(fmnumber);
        address2 = (EditText)findViewById(R.id.address2);
        address2.setText(faddress);
        zip2 = (EditText)findViewById(R.id.zip2);
        zip2.setText(fzip);
        order=(TextView)findViewById(R.id.order);

        editTextCity=(EditText)findViewById(R.id.city);
        editTextCity.setText(fcity);
    }

    private void UIEventListeners(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow takes the same path as the system Back button, which only
                // finishes this activity.
                onBackPressed();
            }
        });

        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Field text is used without trimming, so a field holding only spaces passes the
                // checks below.
                String name=name2.getText().toString();
                String nmber=phoneno2.getText().toString();
                String add=address2.getText().toString();
                String zip=zip2.getText().toString();
                String email=email2.getText().toString();
                String city=editTextCity.getText().toString();


                // The checks stop at the first empty field, in this order: name, email, phone,
                // address, city, zip. For example, with both email and city empty, only the email
                // prompt appears.
                if(name.equalsIgnoreCase("") || name.equalsIgnoreCase(null))
                {
                    CustomToast("Please enter your First Name");
                    // setFocusable followed by requestFocus moves the cursor to the field that
                    // needs input.
                    name2.setFocusable(true);
                    name2.requestFocus();
                }
                else if(email.equalsIgnoreCase("") || email.equalsIgnoreCase(null))
                {
                    CustomToast("Please enter your Email Address");
                    email2.setFocusable(true);
                    email2.requestFocus();
                }
                else if(nmber.equalsIgnoreCase("") || nmber.equalsIgnoreCase(null)){
                    CustomToast("Please enter your Phone number");
                    phoneno2.setFocusable(true);
                    phoneno2.requestFocus();
                }
                else if(add.equalsIgnoreCase("") || add.equalsIgnoreCase(null)){
                    CustomToast("Please enter your Address");
                    address2.setFocusable(true);
                    address2.requestFocus();
                }
                else if(city.equalsIgnoreCase("") || city.equalsIgnoreCase(null)){
                    CustomToast("Please enter your City");
                    editTextCity.setFocusable(true);
                    editTextCity.requestFocus();
                }
                else if(zip.equalsIgnoreCase("") || zip.equalsIgnoreCase(null)){
                    CustomToast("Please enter your Pin Code");
                    zip2.setFocusable(true);
                    zip2.requestFocus();
                }
                else {


                    // Only name, number, address, zip and city are saved under the shipping keys,
                    // and the entered email is checked but not stored here.
                    PrefUtils.setshfname(name,ShippingActivity.this);
                    PrefUtils.setshmnumber(nmber,ShippingActivity.this);
                    PrefUtils.setshaddress(add,ShippingActivity.this);
                    PrefUtils.setshzip(zip,ShippingActivity.this);
                    PrefUtils.setshcity(city,ShippingActivity.this);

                    // pass_page runs only after all six checks pass and the preferences have been
                    // written.
                    pass_page();
                }

            }
        });

    }

    private void pass_page() {
        Intent i=new Intent(ShippingActivity.this, PaymentActivity.class);
        startActivity(i);
        // finish() removes this screen, so Back from PaymentActivity goes to whatever was below
        // it.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default so that Back only finishes this activity, with no other navigation.
        finish();
    }



    /**
     * Builds a toast from the toast_custom layout with the launcher icon and the given text,
     * centred vertically, and is used for each validation message.
     */
    protected void CustomToast(String str) {
        LayoutInflater inflater = getLayoutInflater();
        View toastLayout= inflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.toast_layout_root));
        ImageView image = (ImageView) toastLayout.findViewById(R.id.image);
        image.setImageResource(R.mipmap.ic_launcher);
        TextView text = (TextView) toastLayout.findViewById(R.id.text);
        text.setText(str);
        // The toast is created with the application context, so it is not tied to this activity.
        Toast toast = new Toast(getApplicationContext());

        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastLayout);

        toast.show();
    }

}
