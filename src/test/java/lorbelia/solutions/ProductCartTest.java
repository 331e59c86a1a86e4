/*
 * Covers product detail and the cart. Detail loads the product whose id sits in preferences, opens
 * a full-screen slider at the tapped image, and appends to the stored cart. The cart recomputes
 * its total on every quantity edit or removal and caps quantities with the input filter. The cart
 * also routes checkout by whether a user is stored and routes back by the "from" extra.
 */
package lorbelia.solutions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import lorbelia.solutions.Singleton.Constants;
import lorbelia.solutions.models.PrefUtils;
import lorbelia.solutions.models.User;

/** Product detail with its image slider, and the cart's rules. */
public class ProductCartTest extends ShopTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void productDetailShowsTheProductOpensItsImagesAndAddsToTheCart() throws Exception {
        // Detail reads the product id from preferences, not from its intent, so the id must be
        // stored before the screen starts.
        PrefUtils.setPro_ID("1", RuntimeEnvironment.getApplication());
        ProductDetailActivity detail = start(ProductDetailActivity.class);
        waitFor(() -> text(detail, R.id.product_name).length() > 0);
        assertEquals("Classic Oxford Shirt", text(detail, R.id.product_name));
        assertEquals("Rs 499", text(detail, R.id.product_price));
        assertEquals("Rs 699", text(detail, R.id.product_mrp));
        assertEquals("1", PrefUtils.getproduct_info_data(detail).getDetail().get(0).getProduct_id());

        // Tapping the second image sends its full address (base URL plus file path) and sets img3
        // because the product has a third image. The slider then holds 3 pages and opens on index
        // 1, the tapped image.
        click(detail, R.id.image2);
        Intent images = shadowOf(detail).getNextStartedActivity();
        assertEquals(Constants.BASE_URL + "seller@shop.example/p1_1.png", images.getStringExtra("image"));
        assertTrue(images.getBooleanExtra("img3", false));
        ImageSliderActivity slider = start(ImageSliderActivity.class, images);
        ViewPager pager = slider.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        click(detail, R.id.add_to_cart);
        click(detail, R.id.add_to_cart);
        assertEquals("2", text(detail, R.id.count));
        assertEquals("Classic Oxford Shirt", PrefUtils.getCartList(detail).getCartListArrayList().get(1).getProduct_name());
        click(detail, R.id.cart_activity);
        assertEquals(Constants.ACTIVITY_PRODUCT_DETAIL, shadowOf(detail).getNextStartedActivity().getIntExtra("from", 0));
    }

    @Test
    public void cartKeepsQuantitiesWithinTheLimitAndRemovedLinesAndTotals() {
        HomeTest.storeCart(RuntimeEnvironment.getApplication(), 2);
        CartActivity cart = start(CartActivity.class);
        LinearLayout lines = cart.findViewById(R.id.cart_lines);
        // Two seeded lines at 100 each give 200. Setting the first quantity to 3 gives 3 × 100 +
        // 100 = 400, recomputed as the text changes.
        assertEquals("Total: Rs 200", text(cart, R.id.cart_total));

        EditText qty = lines.getChildAt(0).findViewById(R.id.cart_qty);
        qty.setText("3");
        assertEquals("Total: Rs 400", text(cart, R.id.cart_total));
        // Appending "5" would make 35, which the quantity filter refuses, so the field keeps "3".
        qty.append("5");
        assertEquals("3", qty.getText().toString());

        // Removing the second line leaves 300. The stored cart shrinks to one line and keeps its
        // quantity of 3.
        lines.getChildAt(1).findViewById(R.id.cart_remove).performClick();
        assertEquals(1, lines.getChildCount());
        assertEquals("Total: Rs 300", text(cart, R.id.cart_total));
        assertEquals(1, PrefUtils.getCartList(cart).getCartListArrayList().size());
        assertEquals(3, PrefUtils.getCartList(cart).getCartListArrayList().get(0).getQty());
    }

    @Test
    public void checkoutNeedsAStoredUserAndBackReturnsHomeWhenHomeOpenedTheCart() {
        // With no stored user, checkout sends the shopper to login and marks the request as coming
        // from the cart.
        CartActivity cart = start(CartActivity.class);
        click(cart, R.id.checkout);
        Intent login = shadowOf(cart).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("cart", login.getStringExtra("from"));

        PrefUtils.setuser(new Gson().fromJson("{\"user\":[{\"user_id\":\"1\"}]}", User.class), cart);
        cart = start(CartActivity.class);
        click(cart, R.id.checkout);
        assertEquals(CheckoutActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());

        // Without a "from" extra, back only finishes the cart. When home opened the cart, back
        // starts home again.
        cart = start(CartActivity.class);
        cart.onBackPressed();
        assertNull(shadowOf(cart).getNextStartedActivity());
        assertTrue(cart.isFinishing());
        cart = start(CartActivity.class, new Intent().putExtra("from", Constants.ACTIVITY_NAVIGATION));
        cart.onBackPressed();
        assertEquals(NavigationActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }
}
