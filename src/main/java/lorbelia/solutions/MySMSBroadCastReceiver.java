package lorbelia.solutions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsMessage;

/**
 * Passes incoming SMS text to listeners in this process as local broadcasts with action "otp".
 */
public class MySMSBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        //---get the SMS message passed in---
        Bundle bundle = intent.getExtras();
        SmsMessage[] msgs = null;
        String msg = "";
        if (bundle != null) {
            //---retrieve the SMS message received---
            Object[] pdus = (Object[]) bundle.get("pdus");
            // A bundle without "pdus" leaves pdus null and this line throws.
            msgs = new SmsMessage[pdus.length];
            for (int i = 0; i < msgs.length; i++) {
                msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                // A long SMS arrives in several PDUs; their bodies are joined into one text.
                msg += msgs[i].getMessageBody().toString();
            }
            Intent intent_otp = new Intent("otp");
            intent_otp.putExtra("message", "\r\nMessage: " + msg + "\r\n");
            //send one local broadcast with the whole message text
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent_otp);

        }
    }
}
