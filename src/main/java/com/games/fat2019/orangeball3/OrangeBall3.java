/*
 * Top-level libGDX Game that holds per-level parameter tables of 32 slots; LevelSelector copies a
 * level's values from them into V. It registers one no-ads entitlement offer and reacts to
 * purchases and restores through purchaseObserver. create starts the Splash screen, and render
 * passes each frame to the current screen through Game.render.
 */
package com.games.fat2019.orangeball3;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.Locale;

public class OrangeBall3 extends Game implements ApplicationListener {
	public static final String productID_fullVersion = "no_ads";
	/**
	 * Indexed by level − 1. loadLevel copies a level only when playable holds 1, and lock holds
	 * the total score each later tile needs.
	 */
	public short[] firstRow = new short[32];
	public short[] endRow = new short[32];
	public float[] spin = new float[32];
	public float[] speed = new float[32];
	public double[] gravity = new double[32];
	public byte[] playable = new byte[32];
	public short[] wall2X = new short[32];
	public short[] wall2Y = new short[32];
	public byte[] score = new byte[32];
	public short[] lock = new short[32];
	public PurchaseManagerConfig purchaseManagerConfig;
	public static final int APPSTORE_UNDEFINED = 0;
	public static final int APPSTORE_GOOGLE = 1;
	private int appStore = APPSTORE_UNDEFINED;
    static PlatformResolver m_platformResolver;
    public IActivityRequestHandler myRequestHandler;
    public PlayServices playServices;
    public PurchaseObserver purchaseObserver = new PurchaseObserver() {
       // Stops at the first restored transaction that checkTransaction accepts, since one match is
       // enough to turn ads off.
       public void handleRestore (Transaction [] transactions) {
           for (int i = 0; i < transactions.length; i++) {
              if (checkTransaction (transactions[i].getIdentifier(), true))
                 break;
           }
        }
        // Restore and purchase errors are rethrown as GdxRuntimeException, install errors are only
        // logged, and a cancelled purchase is ignored.
        public void handleRestoreError (Throwable e) {
          throw new GdxRuntimeException (e);
        }
        public void handleInstall () {}
        public void handleInstallError (Throwable e) {
           Gdx.app.log ("ERROR", "PurchaseObserver: handleInstallError!: " + e.getMessage());
        }
        public void handlePurchase (Transaction transaction) {
           checkTransaction (transaction.getIdentifier(), false);
        }
        public void handlePurchaseError (Throwable e) {
            throw new GdxRuntimeException (e);
        }
        public void handlePurchaseCanceled () {}
     };
     public OrangeBall3 (Locale current, IActivityRequestHandler handler, PlayServices playServices) {
		 myRequestHandler = handler;
		 V.current = current;
		 this.playServices = playServices;
		 setAppStore(APPSTORE_GOOGLE);
	     purchaseManagerConfig = new PurchaseManagerConfig();
	     purchaseManagerConfig.addOffer(new Offer().setType(OfferType.ENTITLEMENT).setIdentifier(productID_fullVersion));
     }
     /**
      * Only the no_ads product ID counts. It removes ads, sets V.no_ads, and writes V.sc[74] = 1
      * to storage only if that byte was 0, so repeated restores do not rewrite the file. Returns
      * whether the ID matched.
      */
     protected boolean checkTransaction (String ID, boolean isRestore){
		    boolean returnbool = false;
	        if (productID_fullVersion.equals(ID)) {
				 Gdx.app.log("checkTransaction", "full version found!");	 
				 myRequestHandler.destroyAds();
				 V.no_ads = true;
				 if(V.sc[74] == 0){
					 V.sc[74] = 1;
					 V.handle.writeBytes(V.sc, false);
				 }
				 returnbool = true;
	       }
	       return returnbool;
	     }
    /**
     * The field is static, so all instances share it, and it is null until setPlatformResolver is
     * called; Menu.no_ads uses it to request the purchase.
     */
    public PlatformResolver getPlatformResolver () {
         return m_platformResolver;
    }
    public static void setPlatformResolver (PlatformResolver platformResolver) {
       m_platformResolver = platformResolver;
    }
    public int getAppStore () {
		return appStore;
	}
	public void setAppStore (int appStore) {
		this.appStore = appStore;
	}
	public void create(){
		myRequestHandler.pauseAds();
		// Catching the back key stops the Android back button from being passed on to the system.
		Gdx.input.setCatchBackKey(true); 
		V.ballSkin = 0;
		setScreen(new Splash(this));
	}
	public void render(){
			super.render();
		}
}
