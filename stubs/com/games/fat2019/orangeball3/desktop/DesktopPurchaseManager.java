/*
 * Stand-in for Google Play billing: nothing is paid, so every purchase is cancelled and a restore
 * finds nothing, unless a test's own call to own() marks a product as bought.
 */
package com.games.fat2019.orangeball3.desktop;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.utils.Array;

public class DesktopPurchaseManager implements PurchaseManager {
    PurchaseObserver observer;
    boolean installed;
    final Array<String> owned = new Array<String>();

    public String storeName() {
        return PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE;
    }

    public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
        this.observer = observer;
        installed = true;
        observer.handleInstall();
    }

    public boolean installed() {
        return installed;
    }

    public void dispose() {
        installed = false;
    }

    public void purchase(String identifier) {
        // Unlike a real store, no purchase flow opens here: an identifier not marked by own() is
        // cancelled at once.
        if (owned.contains(identifier, false)) observer.handlePurchase(transaction(identifier));
        else observer.handlePurchaseCanceled();
    }

    public void purchaseRestore() {
        Transaction[] transactions = new Transaction[owned.size];
        for (int i = 0; i < owned.size; i++) transactions[i] = transaction(owned.get(i));
        observer.handleRestore(transactions);
    }

    public Information getInformation(String identifier) {
        return Information.UNAVAILABLE;
    }

    /** Marks a product as bought; for tests only. */
    public void own(String identifier) {
        owned.add(identifier);
    }

    Transaction transaction(String identifier) {
        Transaction transaction = new Transaction();
        transaction.setIdentifier(identifier);
        transaction.setStoreName(storeName());
        return transaction;
    }
}
