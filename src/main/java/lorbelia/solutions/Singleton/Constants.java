/*
 * Holds app-wide static values, namely screen codes and an upload base address, plus a helper that
 * asks for storage permissions at run time.
 */
package lorbelia.solutions.Singleton;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

public class Constants extends AppCompatActivity {

    /**
     * The three screen codes are distinct values 1 to 3, so code comparing them can tell the
     * screens apart.
     */
    public static int ACTIVITY_NAVIGATION=1;
    public static int ACTIVITY_PRODUCT_DETAIL=2;
    public static int ACTIVITY_SUB_CAT=3;
    /**
     * Prefix for uploaded images. CustomGridViewAdapter appends a seller email, a slash and a file
     * name to it.
     */
    public static String BASE_URL="http://shop.example/upload/";
    public static final String FIREBASE_TOKEN ="firebase token" ;



    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {

            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,};

    /**
     * Only the write permission is checked, but when it is missing the whole PERMISSIONS_STORAGE
     * set is requested with code 1 and false is returned at once. The user's answer arrives later
     * in the activity's onRequestPermissionsResult. A false result therefore means "asked, not yet
     * granted", and the caller should retry after the grant.
     */
    public static boolean verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writePermission != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(
                activity,
                PERMISSIONS_STORAGE,
                REQUEST_EXTERNAL_STORAGE
            );
            return false;
        }
        return true;
    }
}
