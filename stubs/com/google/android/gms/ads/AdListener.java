// Stand-in for Google's mobile ads service, which is not served here: the events that the app
// listens for, doing nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
