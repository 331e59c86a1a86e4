/*
 * Checks that contact us fills the shop's email and phone from its answer and stores the contact
 * info whole. It also checks that both contact us and the waiting screen close on back.
 */
package lorbelia.solutions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

import lorbelia.solutions.models.PrefUtils;

/** Contact us and the waiting screen. */
public class ContactWaitingTest extends ShopTest {

    @Test
    public void contactUsShowsTheShopsDetailsAndBackCloses() throws Exception {
        ContactUsActivity contact = start(ContactUsActivity.class);
        TextView email = contact.findViewById(R.id.contact_email);
        // The contact fields are filled only after the answer arrives, so the test waits for text
        // to appear before comparing it.
        waitFor(() -> email.getText().length() > 0);
        assertEquals("support@shop.example", email.getText().toString());
        assertEquals("9000000100", ((TextView) contact.findViewById(R.id.contact_phone)).getText().toString());
        // The same answer is also kept in preferences as a User-shaped object, and the shop name
        // is read back from its first entry.
        assertEquals("Example Shop", PrefUtils.getcon_info(contact).getUser().get(0).getName());
        contact.onBackPressed();
        assertTrue(contact.isFinishing());
    }

    @Test
    public void waitingScreenOpensAndBackCloses() {
        WaitingActivity waiting = start(WaitingActivity.class);
        waiting.onBackPressed();
        assertTrue(waiting.isFinishing());
    }
}
