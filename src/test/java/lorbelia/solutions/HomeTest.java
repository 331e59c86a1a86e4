/*
 * Covers the home screen. It checks the category drawer, the product grid that grows page by page
 * through "load more", and the image slider with its timer thread. It also checks the cart badge
 * and cart link, the drawer and toolbar links, and logout. openHome and storeCart are reused by
 * the other screen tests to reach a loaded home screen and to seed a cart.
 */
package lorbelia.solutions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import lorbelia.solutions.Singleton.Constants;
import lorbelia.solutions.models.CartList;
import lorbelia.solutions.models.PrefUtils;
import lorbelia.solutions.models.User;

/** The home screen: drawer, product grid with "load more", slider, cart badge and its links. */
public class HomeTest extends ShopTest {

    /**
     * Waits for the product grid's adapter so callers get a home screen whose first products are
     * already loaded.
     */
    static NavigationActivity openHome() throws InterruptedException {
        NavigationActivity home = start(NavigationActivity.class);
        GridView grid = home.findViewById(R.id.expandable_listview);
        waitFor(() -> grid.getAdapter() != null);
        return home;
    }

    /**
     * Replaces any stored cart with lines whose ids run "1" to "lines", each priced "100" with
     * quantity 1. Two lines therefore total 200, the figure the cart and order tests expect.
     */
    static void storeCart(Context context, int lines) {
        CartListArray cart = new CartListArray();
        cart.setCartListArrayList(new ArrayList<CartList>());
        for (int i = 1; i <= lines; i++) {
            cart.getCartListArrayList().add(new CartList(i + "", "Product " + i, "100", 1));
        }
        PrefUtils.setCartList(cart, context);
    }

    @Test
    public void homeShowsCategoriesProductsPageByPageAndTheSlider() throws Exception {
        NavigationActivity home = openHome();
        GridView grid = home.findViewById(R.id.expandable_listview);
        View loadmore = home.findViewById(R.id.loadmore);
        // The drawer lists 2 categories. The first page shows 4 products, and more remain, so
        // "load more" is visible.
        assertEquals(2, ((ListView) home.findViewById(R.id.cat_listview)).getAdapter().getCount());
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, loadmore.getVisibility());

        // Pages hold 4 products, so the second page brings the count to 8. The third page brings
        // only 2 more, reaching 10, and with nothing left the button hides.
        loadmore.performClick();
        waitFor(() -> grid.getAdapter().getCount() == 8);
        loadmore.performClick();
        waitFor(() -> grid.getAdapter().getCount() == 10);
        assertEquals(View.GONE, loadmore.getVisibility());
        // The tenth product (position 9) carries no MRP, so its item view hides the MRP field
        // instead of showing an empty one.
        View withoutMrp = grid.getAdapter().getView(9, null, grid);
        assertEquals(View.GONE, withoutMrp.findViewById(R.id.mrp).getVisibility());

        ViewPager slider = home.findViewById(R.id.viewPagerSlider);
        waitFor(() -> slider.getAdapter() != null);
        assertEquals(3, slider.getAdapter().getCount());

        // Grid position 5 is the sixth product, so product id "6" is stored before the detail
        // screen opens.
        grid.performItemClick(null, 5, 5);
        assertEquals(ProductDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("6", PrefUtils.getePro_ID(home));
    }

    @Test
    public void homeKeepsRunningWhenTheAnswersAreNotJson() throws Exception {
        // All three requests the home screen sends get the error page. The screen must survive
        // this, leaving both the grid and the slider without adapters.
        answerWithErrorPage();
        NavigationActivity home = start(NavigationActivity.class);
        waitForErrorPages(3);
        assertNull(((GridView) home.findViewById(R.id.expandable_listview)).getAdapter());
        assertNull(((ViewPager) home.findViewById(R.id.viewPagerSlider)).getAdapter());
    }

    /**
     * java.util.Timer names its thread "Timer-" plus a number by default, so this snapshot picks
     * out every live timer thread.
     */
    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    @Test
    public void sliderTimerStopsWithTheScreen() throws Exception {
        // Subtracting the threads that existed before the screen opened isolates exactly the one
        // timer the slider started.
        Set<Thread> before = timerThreads();
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        ViewPager slider = controller.get().findViewById(R.id.viewPagerSlider);
        waitFor(() -> slider.getAdapter() != null);
        Set<Thread> started = timerThreads();
        started.removeAll(before);
        assertEquals(1, started.size());

        // Tearing the screen down must cancel the timer. join waits at most 2 seconds, and a
        // thread still alive after that means the timer outlived the screen.
        controller.pause().stop().destroy();
        Thread timer = started.iterator().next();
        timer.join(2000);
        assertFalse(timer.isAlive());
    }

    @Test
    public void cartIconToastsAnEmptyCartAndOpensAFilledOne() throws Exception {
        // With an empty cart, the cart icon only shows a toast and starts nothing.
        NavigationActivity home = openHome();
        click(home, R.id.cart_activity);
        assertEquals("Your Shopping Cart is empty", latestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // The badge is read when the screen starts, so home is opened again after the cart is
        // stored. The badge then counts the 2 lines.
        storeCart(home, 2);
        home = openHome();
        assertEquals("2", ((TextView) home.findViewById(R.id.count)).getText().toString());
        click(home, R.id.cart_activity);
        Intent cart = shadowOf(home).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals(Constants.ACTIVITY_NAVIGATION, cart.getIntExtra("from", 0));
    }

    @Test
    public void drawerAndToolbarLinksOpenTheirScreens() throws Exception {
        NavigationActivity home = openHome();
        // Pairs each drawer or toolbar id with the screen its click must start, index by index, so
        // the two arrays must stay the same length and order.
        int[] ids = {R.id.home, R.id.contact_us, R.id.order_history, R.id.buttonSearch};
        Class<?>[] screens = {NavigationActivity.class, ContactUsActivity.class, HistoryActivity.class, SearchProdActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(home, ids[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Share goes through a chooser, while the link opens a view intent.
        click(home, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        click(home, R.id.link);
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void logoutAsksThenClearsTheUserAndBackAsksToLeave() throws Exception {
        // A stored user with an id is enough for the drawer to offer "Logout" instead of a login
        // label.
        PrefUtils.setuser(new Gson().fromJson("{\"user\":[{\"user_id\":\"1\"}]}", User.class), RuntimeEnvironment.getApplication());
        NavigationActivity home = openHome();
        assertEquals("Logout", ((TextView) home.findViewById(R.id.loginLogout)).getText().toString());

        click(home, R.id.logout);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button's work is posted to the main looper, so the looper is idled before
        // checking that the user was cleared.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(PrefUtils.getUser(home));
        Intent otp = shadowOf(home).getNextStartedActivity();
        assertEquals(OTPActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("logout", otp.getStringExtra("from"));

        // Back on home does not close the screen; it asks for confirmation first.
        home.onBackPressed();
        assertEquals("Are you sure you want to leave the application?", dialogMessage());
    }
}
