/*
 * Unit checks, under Robolectric, of the helpers the screens depend on. Stored strings and objects
 * each use their own key, and clearing the user leaves the login flag. The connection check copes
 * with a missing mobile network. The quantity filter judges the text an edit would leave. The
 * storage permission is requested until it is granted.
 */
package lorbelia.solutions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannedString;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import lorbelia.solutions.NetworkChecking.ConnectionDetector;
import lorbelia.solutions.Singleton.Constants;
import lorbelia.solutions.models.Category_DataArray;
import lorbelia.solutions.models.PrefUtils;
import lorbelia.solutions.models.SlidingImageDetailType;
import lorbelia.solutions.models.SlidingImagesType;
import lorbelia.solutions.models.User;

/** The helpers the screens rest on: stored state, the quantity filter and the permission check. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * Robolectric gives each test a fresh application whose preferences start empty, so the first
     * reads below see nothing stored.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * An unset key reads back as an empty string, not null. A billing value does not leak into its
     * shipping twin, and the product id does not leak into the category id.
     */
    @Test
    public void stringsAreEmptyUntilSetAndEachKeepsItsOwnKey() {
        assertEquals("", PrefUtils.getfname(context));
        PrefUtils.setfname("Asha", context);
        PrefUtils.setPro_ID("7", context);
        assertEquals("Asha", PrefUtils.getfname(context));
        assertEquals("", PrefUtils.getshfname(context));
        assertEquals("7", PrefUtils.getePro_ID(context));
        assertEquals("", PrefUtils.geteCat_ID(context));
    }

    /**
     * Objects are stored whole and come back with their fields intact. Before anything is set,
     * getUser returns null. clearUser removes only the user, so the login flag "0" survives.
     */
    @Test
    public void objectsAreStoredWholeAndClearedWithoutTouchingTheLoginFlag() {
        assertNull(PrefUtils.getUser(context));
        PrefUtils.setuser(new Gson().fromJson("{\"user\":[{\"user_id\":\"4\",\"approval_status\":\"1\"}]}", User.class), context);
        PrefUtils.setlogin("0", context);
        assertEquals("4", PrefUtils.getUser(context).getUser().get(0).getUser_id());
        assertEquals("1", PrefUtils.getUser(context).getUser().get(0).getApprovalStatus());

        PrefUtils.clearUser(context);
        assertNull(PrefUtils.getUser(context));
        assertEquals("0", PrefUtils.getlogin(context));
    }

    /**
     * Saving the slider list and slider detail after the category data must not overwrite it, so
     * each object needs its own key.
     */
    @Test
    public void sliderImagesAreStoredApartFromTheCategoryData() {
        Category_DataArray categories = new Category_DataArray();
        categories.setCategoryPosition("1");
        PrefUtils.setcategory_Data(categories, context);
        PrefUtils.setSliderImageData(new SlidingImagesType(), context);
        PrefUtils.setSliderImageDetail(new SlidingImageDetailType(), context);
        assertEquals("1", PrefUtils.getcategory_DataArray(context).getCategoryPosition());
    }

    /**
     * With no mobile NetworkInfo at all (null) and wifi connected, the detector must still report
     * a connection rather than fail on the missing mobile entry.
     */
    @Test
    public void connectionCheckWorksOnADeviceWithoutMobileData() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(new ConnectionDetector(context).checkInternetConenction());
    }

    /**
     * The filter returns null to accept an edit and returns replacement text to refuse it, with
     * bounds 10 and 1. Typing "5" into an empty field leaves 5, so it is accepted. Appending "1"
     * to "1" leaves 11 and is refused with "". A letter is refused. Replacing the "1" with "7"
     * leaves 7, which shows the resulting text is judged, not the typed character. Deleting the
     * leading "1" of "10" would leave 0, so the filter returns the deleted "1" and the field keeps
     * "10". Clearing "1" leaves an empty field, which is allowed.
     */
    @Test
    public void quantityFilterTestsTheTextTheEditLeavesAndKeepsItWhenRefused() {
        InputFilterMinMax filter = new InputFilterMinMax(10, 1);
        assertNull(filter.filter("5", 0, 1, new SpannedString(""), 0, 0));
        assertEquals("", filter.filter("1", 0, 1, new SpannedString("1"), 1, 1).toString());
        assertEquals("", filter.filter("x", 0, 1, new SpannedString(""), 0, 0).toString());
        assertNull(filter.filter("7", 0, 1, new SpannedString("1"), 0, 1));
        assertEquals("1", filter.filter("", 0, 0, new SpannedString("10"), 0, 1).toString());
        assertNull(filter.filter("", 0, 0, new SpannedString("1"), 0, 1));
    }

    /**
     * While the storage permission is missing, the check returns false and issues a request with
     * code 1. Once the permission is granted, it returns true.
     */
    @Test
    public void storagePermissionIsRequestedUntilGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(Constants.verifyStoragePermissions(activity));
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestCode == 1);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(Constants.verifyStoragePermissions(activity));
    }
}
