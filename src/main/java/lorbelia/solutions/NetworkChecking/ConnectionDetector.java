/*
 * Tells whether the device has a network through ConnectivityManager, using the Context stored at
 * construction, and can show a one-button alert. isConnectingToInternet scans every network the
 * manager reports and accepts only a finished connection. checkInternetConenction looks only at
 * the mobile and wifi networks and also accepts one that is still being set up.
 */
package lorbelia.solutions.NetworkChecking;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

  private Context _context;

  public ConnectionDetector(Context context){
    this._context = context;
  }

   public boolean isConnectingToInternet(){
    ConnectivityManager connectivity =
      (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivity != null)
    {
      // Returns true on the first network whose state is CONNECTED. A missing manager, a null
      // array or an empty array all fall through to false.
      NetworkInfo[] info = connectivity.getAllNetworkInfo();
      if (info != null)
        for (int i = 0; i < info.length; i++)
          if (info[i].getState() == NetworkInfo.State.CONNECTED)
          {
            return true;
          }
    }
    return false;
  }

  /**
   * The dialog is built on the context passed here rather than _context, so that context must be
   * one that can host a window, such as an Activity. The single OK button only dismisses the
   * dialog.
   */
  public void showAlertDialog(final Context context, String title, String message, Boolean status) {
    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
    alertDialog.setTitle(title);
    alertDialog.setMessage(message);
    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    alertDialog.show();
  }

  public  boolean checkInternetConenction() {
    // get Connectivity Manager object to check connection
    ConnectivityManager connec = (ConnectivityManager) this._context.getSystemService(_context.CONNECTIVITY_SERVICE);
    // A device without a mobile or wifi radio has no NetworkInfo for it, and so no state
    NetworkInfo.State mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null ? connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() : null;
    NetworkInfo.State wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null ? connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() : null;
    // Check for network connections
    if (mobile == NetworkInfo.State.CONNECTED ||
      mobile == NetworkInfo.State.CONNECTING ||
      wifi == NetworkInfo.State.CONNECTING ||
      wifi == NetworkInfo.State.CONNECTED ) {

      return true;
    } else if (
      mobile == NetworkInfo.State.DISCONNECTED ||
        wifi == NetworkInfo.State.DISCONNECTED  ) {

      // This branch and the final return both give false. Any other state, such as SUSPENDED,
      // UNKNOWN or a null state for a missing radio, therefore counts as offline.
      return false;
    }
    return false;
  }


}
