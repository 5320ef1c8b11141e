// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

/** The library's screen that shows the Play Store's own dialogs and sends their answer to the receiver c. */
public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver c;
}
