/*
 * Checks the start: Splash holds for about two seconds, the level and wall tables are read, and a
 * 100-byte save is written with sound and music on and no-ads off; a later start reads that save
 * back instead of making a new one.
 */
package com.games.fat2019.orangeball3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import org.junit.Test;

public class StartTest extends GameTestBase {
    @Test
    public void splashLoadsTablesAndSaveThenShowsTheMenu() {
        create();
        assertTrue(game.getScreen() instanceof Splash);
        // 100 frames is about 1.67 s, still the splash; after 125 frames, about 2.08 s, the menu
        // shows.
        frames(100);
        assertTrue(game.getScreen() instanceof Splash);
        frames(25);
        assertTrue(game.getScreen() instanceof Menu);
        // levels.txt, line 1: "1 0 8 ..."; line 17 ends with the lock 1000
        assertEquals(8, game.endRow[0]);
        assertEquals(1000, game.lock[16]);
        // data.txt, line 2: "1 442 252 0 1 1 -1"
        assertEquals(442, V.wallDownX[1]);
        assertEquals(252, V.wallDwnPosY[1]);
        assertEquals(-1, V.wallDir[1]);
        byte[] sc = saved();
        assertEquals(1, sc[72]);
        assertEquals(1, sc[73]);
        assertEquals(0, sc[74]);
        // With a fresh save, the start asks the store to restore purchases.
        verify(store).purchaseRestore();
    }

    @Test
    public void saveIsCreatedOnceThenReadBack() {
        start();
        byte[] sc = saved();
        assertEquals(100, sc.length);
        // The edited bytes come back in V.sc, so the second start read the file instead of writing
        // a new one.
        sc[72] = 0;
        sc[10] = 7;
        write(sc);
        start();
        assertEquals(0, V.sc[72]);
        assertEquals(7, V.sc[10]);
    }
}
