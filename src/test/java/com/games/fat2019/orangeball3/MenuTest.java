/*
 * Checks the menu: the total of the saved bests, shown and submitted; the sound and music toggles
 * kept in save bytes 72 and 73; the leaderboard, quit and play buttons; and the no-ads purchase,
 * which goes through the store.
 */
package com.games.fat2019.orangeball3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import org.junit.Test;

public class MenuTest extends GameTestBase {
    @Test
    public void menuShowsTheTotalAndServesEachButton() {
        // The bests 100 and 300 make the total 400.
        save(100, 300);
        Menu menu = start();
        assertEquals("400", menu.sayi.getText().toString());
        // The score is submitted only once a frame of the menu has rendered.
        frames(1);
        verify(playServices).submitScore(400);
        // Each toggle tap flips its byte and writes it at once; a second sound tap sets it back to
        // 1.
        tap(menu.stage, menu.sound);
        assertEquals(0, saved()[72]);
        tap(menu.stage, menu.music);
        assertEquals(0, saved()[73]);
        tap(menu.stage, menu.sound);
        assertEquals(1, saved()[72]);
        tap(menu.stage, menu.hi);
        verify(playServices).showScore();
        tap(menu.stage, menu.quit);
        verify(Gdx.app).exit();
        tap(menu.stage, menu.play);
        assertTrue(game.getScreen() instanceof LevelSelector);
    }

    @Test
    public void noAdsIsBoughtOnlyOnceTheStoreOwnsIt() {
        Menu menu = start();
        // Until the store owns the product, the purchase is cancelled: no_ads stays off and the
        // button stays on the stage.
        tap(menu.stage, menu.no_ads);
        frames(1);
        assertFalse(V.no_ads);
        assertNotNull(menu.no_ads.getStage());

        // Once owned, the purchase goes through, sets save byte 74, destroys the ads, and the
        // button leaves the stage on the next frame.
        store.own(OrangeBall3.productID_fullVersion);
        tap(menu.stage, menu.no_ads);
        assertTrue(V.no_ads);
        assertEquals(1, saved()[74]);
        assertTrue(ads().adsDestroyed);
        frames(1);
        assertNull(menu.no_ads.getStage());

        // On a new start, byte 74 turns no_ads on without a restore from the store, unlike the
        // fresh save in StartTest.
        menu = start();
        verify(store, never()).purchaseRestore();
        assertTrue(V.no_ads);
        assertTrue(ads().adsDestroyed);
        assertNull(menu.no_ads.getStage());
    }
}
