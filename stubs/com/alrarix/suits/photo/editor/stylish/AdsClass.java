// Stand-in for the app's ad helper. No ad service is reached here, so showing an interstitial
// does nothing.
package com.alrarix.suits.photo.editor.stylish;

public class AdsClass {
    private static final AdsClass instance = new AdsClass();

    public static AdsClass getInstance() {
        return instance;
    }

    public void ShowAdmobInterstitalAds() {
    }
}
