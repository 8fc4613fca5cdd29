// Stand-in for the ad network's interstitial ad. No ad service is reached here, so it holds and
// shows nothing; the editor only names the type.
package com.google.android.gms.ads;

public class InterstitialAd {
}
