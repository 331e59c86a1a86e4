/*
 * Shows payment details. When the done view is tapped, it opens ThankYouActivity and finishes
 * itself, so Back does not return to this screen.
 */
package lorbelia.solutions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class PaymentDetailActivity extends AppCompatActivity {
    private TextView mButtonDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        UIReferences();
        UIEventListeners();
    }

    private void UIReferences() {
        // The done control is a TextView used as a button, so this cast must match the view type
        // in the layout.
        mButtonDone = (TextView) findViewById(R.id.done);
    }

    private void UIEventListeners() {
        mButtonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent filter = new Intent(PaymentDetailActivity.this, ThankYouActivity.class);
                startActivity(filter);
                finish();
            }
        });
    }

}
