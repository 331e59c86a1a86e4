/*
 * Follows an order from billing through shipping and payment to thank you. It then checks that the
 * order shows up in the history list and its detail. Billing and shipping each validate their
 * fields in a fixed order and save to separate preference keys. Payment needs a stored user, set
 * by signIn, before an order can be placed.
 */
package lorbelia.solutions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import lorbelia.solutions.models.PrefUtils;
import lorbelia.solutions.models.User;

/** Billing, shipping, payment, thank you, and the order history that shows the order. */
public class OrderTest extends ShopTest {
    /**
     * FIELDS and VALUES are parallel. Entry i of each is the same form field, in the order billing
     * checks them, so both arrays must change together.
     */
    private static final int[] FIELDS = {R.id.name2, R.id.email, R.id.phoneno2, R.id.address2, R.id.city, R.id.zip2};
    private static final String[] VALUES = {"Asha Rao", "asha@example.com", "9000000001", "12 Hill Road", "Pune", "411001"};

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Stores a user with id "1". That is all the payment and checkout paths check for a signed-in
     * user.
     */
    private static void signIn() {
        PrefUtils.setuser(new Gson().fromJson("{\"user\":[{\"user_id\":\"1\"}]}", User.class), app());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void billingChecksItsFieldsInOrderThenSavesThem() {
        // Each click before field i is filled must toast the message for field i. Filling one
        // field per round proves the checks run in exactly this order.
        String[] messages = {"First Name", "Email Address", "Phone number", "Address", "City", "Pin Code"};
        CheckoutActivity billing = start(CheckoutActivity.class);
        for (int i = 0; i < FIELDS.length; i++) {
            click(billing, R.id.order);
            assertEquals("Please enter your " + messages[i], latestToast());
            type(billing, FIELDS[i], VALUES[i]);
        }
        click(billing, R.id.order);
        assertEquals(ShippingActivity.class.getName(), shadowOf(billing).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Asha Rao", PrefUtils.getfname(billing));
        assertEquals("411001", PrefUtils.getzip(billing));
        assertEquals("Pune", PrefUtils.getcity(billing));
    }

    /**
     * Shipping writes to its own keys, so the " 2" suffix tells its values apart from billing's.
     * The billing name stays "" because shipping never writes billing keys.
     */
    @Test
    public void shippingSavesItsOwnValuesAndOpensPayment() {
        ShippingActivity shipping = start(ShippingActivity.class);
        click(shipping, R.id.order);
        assertEquals("Please enter your First Name", latestToast());
        for (int i = 0; i < FIELDS.length; i++) {
            type(shipping, FIELDS[i], VALUES[i] + " 2");
        }
        click(shipping, R.id.order);
        assertEquals(PaymentActivity.class.getName(), shadowOf(shipping).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Asha Rao 2", PrefUtils.getshfname(shipping));
        assertEquals("9000000001 2", PrefUtils.getshmnumber(shipping));
        assertEquals("12 Hill Road 2", PrefUtils.getshaddress(shipping));
        assertEquals("Pune 2", PrefUtils.getshcity(shipping));
        assertEquals("411001 2", PrefUtils.getshzip(shipping));
        assertEquals("", PrefUtils.getfname(shipping));
    }

    @Test
    public void cashOnDeliveryPlacesTheOrderThanksAndShowsItInTheHistory() throws Exception {
        signIn();
        HomeTest.storeCart(app(), 2);
        PaymentActivity payment = start(PaymentActivity.class);
        ((ListView) payment.findViewById(R.id.payment_listview)).performItemClick(null, 0, 0);
        Intent thanks = waitForStarted(payment);
        assertEquals(ThankYouActivity.class.getName(), thanks.getComponent().getClassName());
        assertEquals("1", PrefUtils.geteOrder_ID(payment));

        // Reaching thank you empties the stored cart and posts one notification, which the stub
        // counts.
        ThankYouActivity thankYou = start(ThankYouActivity.class, thanks);
        assertNull(PrefUtils.getCartList(thankYou));
        waitFor(() -> stub.notificationCount() == 1);
        click(thankYou, R.id.shoping);
        assertEquals(NavigationActivity.class.getName(), shadowOf(thankYou).getNextStartedActivity().getComponent().getClassName());

        HistoryActivity history = start(HistoryActivity.class);
        ListView orders = history.findViewById(R.id.listview);
        waitFor(() -> orders.getAdapter() != null);
        assertEquals(1, orders.getAdapter().getCount());
        orders.performItemClick(null, 0, 0);
        HistoryDetailActivity detail = start(HistoryDetailActivity.class, shadowOf(history).getNextStartedActivity());
        assertEquals("1", text(detail, R.id.order_id));
        // The total 200 is the two stored lines at 100 each with quantity 1, and the detail lists
        // both lines.
        assertEquals("200", text(detail, R.id.total));
        ListView lines = detail.findViewById(R.id.listview);
        waitFor(() -> lines.getAdapter() != null);
        assertEquals(2, lines.getAdapter().getCount());
    }

    @Test
    public void bankTransferShowsPaymentDetailsAndARefusalShowsTheMessage() throws Exception {
        HomeTest.storeCart(app(), 1);
        PaymentActivity payment = start(PaymentActivity.class);
        ListView types = payment.findViewById(R.id.payment_listview);
        // Row 1 places an order too, but without a stored user the order is refused and only the
        // toast appears.
        types.performItemClick(null, 1, 1);
        waitFor(() -> "Order could not be placed".equals(ShadowToast.getTextOfLatestToast()));

        // Once a user is stored, the same row leads to the payment details screen, and its done
        // button goes on to thank you.
        signIn();
        types.performItemClick(null, 1, 1);
        Intent details = waitForStarted(payment);
        assertEquals(PaymentDetailActivity.class.getName(), details.getComponent().getClassName());
        PaymentDetailActivity paymentDetail = start(PaymentDetailActivity.class, details);
        click(paymentDetail, R.id.done);
        assertEquals(ThankYouActivity.class.getName(), shadowOf(paymentDetail).getNextStartedActivity().getComponent().getClassName());
    }
}
