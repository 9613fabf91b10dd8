/*
 * Routes in-app purchase requests from the game to gdx-pay's PurchaseSystem. initializeIAP stores
 * the observer and config that installIAP later hands to PurchaseSystem.install, so it must run
 * first. Purchase and restore requests go straight to PurchaseSystem.
 */
package com.games.fat2019.orangeball3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;

public abstract class PlatformResolver {
    PurchaseManagerConfig config;
    PurchaseObserver purchaseObserver;
    public OrangeBall3 game;
    public PlatformResolver(OrangeBall3 game){this.game = game;}
    public void initializeIAP(PurchaseManager mgr, PurchaseObserver purchaseObserver, PurchaseManagerConfig config){
        this.purchaseObserver = purchaseObserver;
        this.config = config;
    }
    public void installIAP(){
        // With no manager registered, install is skipped and nothing is set up.
        if (!PurchaseSystem.hasManager()) return;
        PurchaseSystem.install(purchaseObserver, config);
    }
    public void requestPurchase(String productString) {
        PurchaseSystem.purchase(productString);
        Gdx.app.log("gdx-pay", "calls purchasemanager.purchase()");
    }
    public void requestPurchaseRestore(){
        PurchaseSystem.purchaseRestore();
    }
}
