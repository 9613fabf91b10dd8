/*
 * Registers the Google Play store key in the game's shared purchase configuration, then starts
 * in-app purchase setup with the game's purchase observer through the inherited initializeIAP.
 */
package com.games.fat2019.orangeball3;

import com.badlogic.gdx.pay.PurchaseManagerConfig;

public class GooglePlayResolver extends PlatformResolver{
    private static final String GOOGLEKEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";

    public GooglePlayResolver(OrangeBall3 game) {
        super(game);
        PurchaseManagerConfig pConfig = game.purchaseManagerConfig;
        pConfig.addStoreParam(PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE, GOOGLEKEY);
        initializeIAP(null, game.purchaseObserver, pConfig);
    }
    static final int RC_REQUEST = 10001;
}
