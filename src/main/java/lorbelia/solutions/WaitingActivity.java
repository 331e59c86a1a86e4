/*
 * Shows a static waiting layout, opened from the splash when the server status is not "1". Back
 * just closes it.
 */
package lorbelia.solutions;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class WaitingActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting);
    }
    @Override
    public void onBackPressed() {
        finish();
    }
}
