/*
 * Tests the phone sign-in screen, the OTP screen, the SMS receiver, email login and sign-up
 * against the shop server set up by ShopTest. Each test starts activities with given extras, types
 * into fields and clicks. It then waits for a toast, a started activity or an OTP held by the
 * stub, and checks what PrefUtils saved. Several tests end by asserting that
 * ShopRouting.cleartextPaths is empty, which shows that none of their calls went over plain http.
 * The SMS test hands raw PDUs straight to the receiver and listens for the local "otp" broadcast.
 */
package lorbelia.solutions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigInteger;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import lorbelia.solutions.models.PrefUtils;
import shopstub.ShopRouting;

/** Phone sign-in with its OTP screen and SMS receiver, email login and sign-up. */
public class SignInTest extends ShopTest {
    /**
     * Must be known and approved on the server, where it signs in as user id "1"; NEW_PHONE must
     * be unknown, so it goes through the OTP path.
     */
    private static final String REGISTERED_PHONE = "9000000001";
    private static final String NEW_PHONE = "9111111111";

    /**
     * With "from" set to "cart", a successful check is expected to open CheckoutActivity.
     */
    private static Intent otpIntent(String phone, String from) {
        return new Intent().putExtra("phone", phone).putExtra("from", from);
    }

    @Test
    public void phoneSignInSignsInARegisteredPhoneAndSendsOthersToTheOtpScreen() throws Exception {
        OTPActivity otp = start(OTPActivity.class);
        // Asserted without waiting, so the empty-field check happens on the click itself, before
        // any request.
        click(otp, R.id.submit);
        assertEquals("Enter Phone Number", ShadowToast.getTextOfLatestToast());

        type(otp, R.id.contact, REGISTERED_PHONE);
        click(otp, R.id.submit);
        assertEquals(NavigationActivity.class.getName(), waitForStarted(otp).getComponent().getClassName());
        // Phone sign-in must store the user, the number, and a login flag of "0".
        assertEquals("1", PrefUtils.getUser(otp).getUser().get(0).getUser_id());
        assertEquals(REGISTERED_PHONE, PrefUtils.getmnumber(otp));
        assertEquals("0", PrefUtils.getlogin(otp));

        // The "from" extra must be passed on unchanged to the OTP screen's intent.
        otp = start(OTPActivity.class, new Intent().putExtra("from", "cart"));
        type(otp, R.id.contact, NEW_PHONE);
        click(otp, R.id.submit);
        Intent next = waitForStarted(otp);
        assertEquals(ReadOTPActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NEW_PHONE, next.getStringExtra("phone"));
        assertEquals("cart", next.getStringExtra("from"));
        // Reads the in-process stub, so this test needs shop.stub.port unset.
        assertNotNull(stub.pendingOtp(NEW_PHONE));
        assertEquals(Collections.emptyList(), ShopRouting.cleartextPaths);
    }

    @Test
    public void otpScreenResendsAndChecksTheCode() throws Exception {
        ReadOTPActivity read = start(ReadOTPActivity.class, otpIntent(NEW_PHONE, "cart"));
        click(read, R.id.textViewResend);
        // Resend is done once the stub holds a code for the number.
        waitFor(() -> stub.pendingOtp(NEW_PHONE) != null);

        // Five digits can never match, because the stub's codes are four digits.
        type(read, R.id.otp, "00000");
        click(read, R.id.submitOTP);
        waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));

        type(read, R.id.otp, stub.pendingOtp(NEW_PHONE));
        click(read, R.id.submitOTP);
        assertEquals(CheckoutActivity.class.getName(), waitForStarted(read).getComponent().getClassName());
        assertNotNull(PrefUtils.getUser(read));
        assertEquals(Collections.emptyList(), ShopRouting.cleartextPaths);
    }

    @Test
    public void otpScreenFillsTheCodeAfterItsCountdown() throws Exception {
        ReadOTPActivity read = start(ReadOTPActivity.class, otpIntent(NEW_PHONE, null));
        // Runs every main-looper task due within the next 31 seconds, so the screen's timed step
        // fires without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        EditText code = read.findViewById(R.id.otp);
        // The code arrives only after a server answer, so the test waits before comparing it with
        // the stub's code.
        waitFor(() -> code.getText().length() > 0);
        assertEquals(stub.pendingOtp(NEW_PHONE), code.getText().toString());
        assertEquals(Collections.emptyList(), ShopRouting.cleartextPaths);
    }

    @Test
    public void signInScreensKeepRunningWhenTheAnswerIsNotJson() throws Exception {
        // Installed before any screen starts, so every request in this test gets the HTML page.
        answerWithErrorPage();
        OTPActivity otp = start(OTPActivity.class);
        type(otp, R.id.contact, NEW_PHONE);
        clickAndWaitForToast(otp, R.id.submit);
        // Even with a non-JSON answer, the phone screen still goes on to the OTP screen; the toast
        // wait ensured that the answer was handled.
        assertEquals(ReadOTPActivity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());

        ReadOTPActivity read = start(ReadOTPActivity.class, otpIntent(NEW_PHONE, null));
        type(read, R.id.otp, "1234");
        clickAndWaitForToast(read, R.id.submitOTP);
        // A failed check on the error page must start nothing.
        assertNull(shadowOf(read).getNextStartedActivity());

        SignUpActivity signUp = start(SignUpActivity.class);
        type(signUp, R.id.email, "ravi@example.com");
        type(signUp, R.id.password, "pw");
        clickAndWaitForToast(signUp, R.id.signUp);
        assertNull(PrefUtils.getUser(signUp));
    }

    @Test
    public void smsReceiverBroadcastsAMessageOfTwoPartsOnce() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> messages = new ArrayList<>();
        // Collects the "message" extra of every local "otp" broadcast.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                messages.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("otp"));
        // Two PDUs of one message; the receiver must join them and broadcast once.
        Object[] pdus = {pdu("0004048121430000622161000000000cd9775d0e7a52a1a0f41c04"),
                pdu("00040481214300006221610000000004b4992c06")};
        new MySMSBroadCastReceiver().onReceive(context, new Intent().putExtra("pdus", pdus));
        // LocalBroadcastManager delivers through the main looper, so nothing arrives until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.size());
        assertEquals("\r\nMessage: Your OTP is 4321\r\n", messages.get(0));
    }

    /**
     * The "01" prefix keeps leading zero bytes and the sign: "0004" becomes 0x10004, toByteArray
     * gives 01 00 04, and the copy from index 1 leaves 00 04.
     */
    private static byte[] pdu(String hex) {
        byte[] bytes = new BigInteger("01" + hex, 16).toByteArray();
        return java.util.Arrays.copyOfRange(bytes, 1, bytes.length);
    }

    @Test
    public void emailLoginChecksTheFieldsTheAnswerAndTheConnection() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("from", "cart"));
        // With empty fields the toast appears at once, with no request.
        click(login, R.id.signIn);
        assertEquals("Fill the details", ShadowToast.getTextOfLatestToast());

        type(login, R.id.email, "asha@example.com");
        type(login, R.id.password, "wrong");
        click(login, R.id.signIn);
        // The stub answers "Invalid email or password", so this different wording is the app's
        // own.
        waitFor(() -> "Incorrect email address or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(PrefUtils.getUser(login));

        // Only the password changes; the email field keeps the earlier text.
        type(login, R.id.password, "secret1");
        click(login, R.id.signIn);
        assertEquals(CheckoutActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        assertEquals("1", PrefUtils.getUser(login).getUser().get(0).getUser_id());

        click(login, R.id.signUp);
        // Opening sign-up makes no request, so the intent is read without waiting.
        assertEquals(SignUpActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        disconnect(login);
        click(login, R.id.signIn);
        // Lets the no-connection AlertDialog be shown before its message is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You don't have internet connection.", dialogMessage());
    }

    @Test
    public void signUpRegistersANewEmailAndRefusesATakenOne() throws Exception {
        SignUpActivity signUp = start(SignUpActivity.class);
        click(signUp, R.id.signUp);
        assertEquals("Fill the details", ShadowToast.getTextOfLatestToast());
        // An empty email also sets an error on the field, besides the toast.
        assertEquals("Invalid Email Address", ((TextView) signUp.findViewById(R.id.email)).getError().toString());

        type(signUp, R.id.name, "Ravi");
        type(signUp, R.id.email, "asha@example.com");
        type(signUp, R.id.password, "pw");
        click(signUp, R.id.signUp);
        // Matches the stub's reason text, which the stub puts in both "message" and "user".
        waitFor(() -> "Email already registered".equals(ShadowToast.getTextOfLatestToast()));

        type(signUp, R.id.email, "ravi@example.com");
        click(signUp, R.id.signUp);
        // Started without a "from" extra, sign-up leads to NavigationActivity.
        assertEquals(NavigationActivity.class.getName(), waitForStarted(signUp).getComponent().getClassName());
        assertNotNull(PrefUtils.getUser(signUp).getUser().get(0).getUser_id());
        assertEquals(Collections.emptyList(), ShopRouting.cleartextPaths);

        click(signUp, R.id.signIn);
        assertEquals(LoginActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
    }
}
