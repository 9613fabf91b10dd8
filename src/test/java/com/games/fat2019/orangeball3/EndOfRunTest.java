/*
 * Plays whole runs to check how a run ends: a crash or passing the last wall, the best and the
 * completed flag written to the save, the leaderboard total, and the switch to GameOver. The save
 * holds level k's best as two bytes, low byte first, at 2k-2 and 2k-1.
 */
package com.games.fat2019.orangeball3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import org.junit.Test;

public class EndOfRunTest extends GameTestBase {
    @Test
    public void crashSavesANewBestAndOpensTheResultScreenHalfASecondLater() {
        // Saved bests are 5, 0 and 7 for levels 1 to 3, so a level 1 score above 5 is a new best.
        save(5, 0, 7);
        GameScreen screen = play(1);
        while (V.gameState == V.GameState.Running) frames(1);
        assertFalse(V.completed);
        // At 1/60 s a frame, 20 frames is a third of a second, so the game screen is still
        // showing.
        frames(20);
        assertSame(screen, game.getScreen());
        // After 40 frames, about two thirds of a second, the result screen has opened.
        frames(20);
        assertTrue(game.getScreen() instanceof GameOver);
        assertTrue(V.newBest);
        assertEquals(V.score, V.max);
        assertEquals(V.score, saved()[0]);
        // The leaderboard gets the sum of all bests: the new level 1 best, plus 0, plus 7.
        verify(playServices).submitScore(V.score + 7);
    }

    @Test
    public void passingTheLastWallCompletesTheLevelInTheSave() {
        play(1);
        passLastWall();
        assertTrue(V.completed);
        assertEquals(1, saved()[48]);
        assertTrue(game.getScreen() instanceof GameOver);
    }

    @Test
    public void bestAbove255IsReadAndWrittenLowByteFirst() {
        // 300 is saved as low byte 44 and high byte 1, so reading back 300 shows that both bytes
        // are joined.
        save(300);
        play(1);
        assertEquals(300, V.score2);
        untilNextScreen();
        assertFalse(V.newBest);
        assertEquals(300, V.max);
        GameOver over = (GameOver) game.getScreen();
        tap(over.stage, over.restart);
        // Setting 400 during the restarted run beats the saved 300. The checks compare with V.max
        // because the run keeps adding points before it ends.
        V.score = 400;
        untilNextScreen();
        assertTrue(V.newBest);
        byte[] sc = saved();
        assertEquals(V.max & 0xff, sc[0] & 0xff);
        assertEquals(V.max >> 8, sc[1]);
    }
}
