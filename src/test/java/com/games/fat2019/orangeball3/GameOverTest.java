/*
 * Checks the result screen after a run: its title and new-best images, its score and best labels,
 * when the next button exists, and that restart, next and menu set V and the screen as a grid tile
 * tap does.
 */
package com.games.fat2019.orangeball3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import org.junit.Test;

public class GameOverTest extends GameTestBase {
    @Test
    public void crashShowsGameOverAndRestartPlaysTheLevelAgain() {
        play(1);
        // The count is taken while a run's atlases are loaded. An equal count after restart shows
        // the last round's textures were freed before they were loaded again.
        int textures = Texture.getNumManagedTextures();
        untilNextScreen();
        GameOver over = (GameOver) game.getScreen();
        assertNotNull(shown(over.stage, over.resources.go));
        assertEquals(Integer.toString(V.score), over.scoreLabel.getText().toString());
        assertEquals(Integer.toString(V.max), over.bestLabel.getText().toString());
        assertNull(over.next); // a best under 30
        assertTrue(ads().adsShown);
        tap(over.stage, over.restart);
        assertTrue(game.getScreen() instanceof GameScreen);
        assertEquals(1, V.level);
        // The wall row is one past the level's first row because that row's wall is already out
        // when the screen opens. Worth is ten times the level's score entry.
        assertEquals(game.firstRow[0] + 1, V.wallRow);
        assertEquals(game.score[0] * 10, V.worth);
        assertEquals(0, V.score);
        assertFalse(V.newBest);
        assertEquals(V.GameState.Running, V.gameState);
        assertEquals(textures, Texture.getNumManagedTextures()); // the last round's atlases are freed
    }

    @Test
    public void completedLevelShowsTheNewBestAndNextOpensLevel2() {
        play(1);
        // The pass takes the level 1 best above 30, which opens level 2, and beats the empty save,
        // so the new-best image shows.
        V.score = 10; // the pass adds more than 20
        passLastWall();
        GameOver over = (GameOver) game.getScreen();
        assertNotNull(shown(over.stage, over.resources.comp));
        assertNotNull(shown(over.stage, over.resources.newRegion));
        tap(over.stage, over.next);
        assertTrue(game.getScreen() instanceof GameScreen);
        assertEquals(2, V.level);
        assertEquals(game.firstRow[1] + 1, V.wallRow);
    }

    @Test
    public void nextWaitsForTheLockOfLevel17AndEndsAt24() {
        grid();
        // A best of 50 is above the 30 that opens the next level, so only the lock decides.
        V.max = 50;
        V.level = 16;
        // With V.level 16, the test V.level + 1 < 17 fails, and GameOver reads game.lock[16],
        // level 17's lock; one point short keeps next away.
        V.total_score = game.lock[16] - 1;
        assertNull(new GameOver(game).next);
        V.total_score = game.lock[16];
        assertNotNull(new GameOver(game).next);
        // Level 24 fails V.level < 24 whatever the scores are.
        V.level = 24;
        assertNull(new GameOver(game).next);
    }

    @Test
    public void menuReturnsToTheGridWithTheNewBest() {
        // Level 1 best 0 and level 2 best 7, so after the run the grid should show level 1's new
        // best and the new total, V.max + 7.
        save(0, 7);
        play(1);
        untilNextScreen();
        GameOver over = (GameOver) game.getScreen();
        tap(over.stage, over.menu);
        LevelSelector grid = (LevelSelector) game.getScreen();
        int bests = 0, totals = 0;
        for (Actor actor : grid.stage.getActors()) {
            if (!(actor instanceof Label)) continue;
            String text = ((Label) actor).getText().toString();
            if (text.equals(Integer.toString(V.max))) bests++;
            if (text.equals(Integer.toString(V.max + 7))) totals++;
        }
        // Exactly one label for each number shows that the grid was rebuilt from the updated save.
        assertEquals(1, bests);
        assertEquals(1, totals);
    }
}
