// Stand-in for the ad SDK's extra information on a splash ad's dismissal.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    @Override
    public String toString() {
        return "(countdown over)";
    }
}
