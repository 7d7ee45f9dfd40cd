// Stand-in for Google's ads SDK: the callbacks of an ad; the app overrides onAdClosed.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }
}
