/*
 * Confirms a placed order. It clears the stored cart as soon as the screen is created, sends a
 * notification request to the seller in the background, and returns the user to the navigation
 * screen when they tap shopping or press back.
 */
package lorbelia.solutions;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import lorbelia.solutions.Interface.RetrofitInterface;
import lorbelia.solutions.models.PrefUtils;

public class ThankYouActivity extends AppCompatActivity {

    TextView shoping;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);

        UIReferences();
        UIEventListeners();
        sendNotificationToSeller();
    }

    private void UIReferences() {
        // Clearing the cart here means it happens on every creation of this screen, before the
        // seller notification is sent.
        PrefUtils.clearCartListArray(ThankYouActivity.this);
        shoping = (TextView) findViewById(R.id.shoping);
    }

    private void UIEventListeners() {
        shoping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Starts navigation explicitly instead of popping back to earlier order screens, then
        // removes this one.
        startActivity(new Intent(ThankYouActivity.this, NavigationActivity.class));
        finish();
    }

    private void sendNotificationToSeller() {
        final RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint("http://api.example").build();

        RetrofitInterface redApi = restAdapter.create(RetrofitInterface.class);

        // The reply is only parsed and then dropped, and failures are ignored. Neither outcome
        // changes what the user sees.
        redApi.sendNotification("start", new Callback<Response>() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void success(Response result, Response response) {


                String json = new String(((TypedByteArray) result.getBody()).getBytes());
                try {
                    new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }
}
