/*
 * Stand-in for the phone's ad service: shows no ads, logs each call and keeps whether ads would
 * show.
 */
package com.games.fat2019.orangeball3.desktop;

import com.badlogic.gdx.Gdx;
import com.games.fat2019.orangeball3.IActivityRequestHandler;

public class DesktopRequestHandler implements IActivityRequestHandler {
    public boolean adsShown, adsDestroyed;

    public void resumeAds() {
        Gdx.app.log("Ads", "resumeAds");
        adsShown = !adsDestroyed;
    }

    public void pauseAds() {
        Gdx.app.log("Ads", "pauseAds");
        adsShown = false;
    }

    public void destroyAds() {
        Gdx.app.log("Ads", "destroyAds");
        adsDestroyed = true;
        adsShown = false;
    }
}
