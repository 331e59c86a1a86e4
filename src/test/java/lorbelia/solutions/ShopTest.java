/*
 * Base class for Robolectric tests that drive the app's activities against a local ShopStub.
 * Before each test it either starts a ShopStub on a free port, or uses the server already on the
 * port in shop.stub.port. It then installs ShopRouting so that every URL the app opens reaches
 * that port, and it clears the recorded cleartext paths. The helpers start activities, type into
 * fields and click views. waitFor repeatedly runs the main looper and sleeps until a condition
 * holds, so answers from server threads can reach the screen. After each test, both local servers
 * are stopped.
 */
package lorbelia.solutions;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import shopstub.ShopRouting;
import shopstub.ShopStub;

/**
 * Runs the app's screens against the stand-in shop server: a fresh one for each test, or the one
 * already listening on the port given by -Dshop.stub.port. Every http and https request the app
 * makes is routed to it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    /**
     * Stays null when shop.stub.port is set, so stopStub leaves that external server running and
     * tests can't read its OTPs.
     */
    protected ShopStub stub;
    private HttpServer errorPage;
    /**
     * Incremented on the HTTP server's thread and read on the test thread, hence atomic.
     */
    private final AtomicInteger errorPagesServed = new AtomicInteger();

    @Before
    public void startStub() throws Exception {
        // Gives null when the property is absent or not a number, and then a fresh stub is used.
        Integer port = Integer.getInteger("shop.stub.port");
        if (port == null) {
            stub = new ShopStub(Paths.get("stubs"));
            // Port 0 binds any free port; start returns the one actually bound.
            port = stub.start(0);
        }
        ShopRouting.install(port);
        // The list is static and outlives a test in the same JVM, so clearing it keeps one test's
        // http calls out of the next test's assertions.
        ShopRouting.cleartextPaths.clear();
    }

    @After
    public void stopStub() {
        if (stub != null) {
            stub.stop();
        }
        if (errorPage != null) {
            errorPage.stop(0);
        }
    }

    /** From now on every request gets an HTML error page with status 200, as a failing PHP script gives. */
    protected void answerWithErrorPage() throws Exception {
        // Port 0 picks a free port on loopback only.
        errorPage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        errorPage.createContext("/", ex -> {
            byte[] body = "<html><body>Warning: the database is not reachable</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.getRequestBody().readAllBytes();
            // Status 200 means the app sees success at the HTTP level and only fails when it reads
            // the body as JSON.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            // Counted after close, so a waiter sees the count only once the whole page has gone
            // out.
            errorPagesServed.incrementAndGet();
        });
        errorPage.start();
        // Later requests no longer reach the ShopStub, which keeps running until stopStub.
        ShopRouting.install(errorPage.getAddress().getPort());
    }

    /** Waits until that many error pages went out and the screen's loading dialog is closed again. */
    protected void waitForErrorPages(int served) throws InterruptedException {
        // Needs some dialog to have been shown before, since the latest dialog is dereferenced on
        // every check.
        waitFor(() -> errorPagesServed.get() >= served && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Clicks the view and runs the main looper until the answer to the request it makes shows a toast. */
    protected static void clickAndWaitForToast(Activity activity, int id) throws InterruptedException {
        // Taken before the click, so a toast shown earlier does not end the wait.
        int shown = ShadowToast.shownToastCount();
        click(activity, id);
        waitFor(() -> ShadowToast.shownToastCount() > shown);
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume to a visible state.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, while the app's requests are answered. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checked once before any idling, so a condition that already holds returns at once.
        boolean met = condition.getAsBoolean();
        // At most 500 rounds of 10 ms sleep, about five seconds plus looper time, before the
        // "timed out" failure.
        for (int i = 0; i < 500 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    /** Waits for the next activity the given one starts, and returns its intent. */
    protected static Intent waitForStarted(Activity activity) throws InterruptedException {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's queue, so it is kept in the
        // array; each call returns the next start not yet read.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static String latestToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        // A toast with a custom view is read from its R.id.text child; a plain toast gives its
        // text through the shadow.
        return view != null ? ((TextView) view.findViewById(R.id.text)).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        // performClick runs the click listener on the test thread before returning.
        activity.findViewById(id).performClick();
    }

    protected static void disconnect(Context context) {
        // Marks every NetworkInfo the ConnectivityManager reports as DISCONNECTED, so code that
        // reads them sees no connection.
        for (NetworkInfo info : ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
    }

    protected static String dialogMessage() {
        // Needs an AlertDialog to have been shown; reads its standard message view.
        return ((TextView) ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
