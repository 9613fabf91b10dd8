/*
 * Builds the level grid from chosen saves to check when a tile opens, the check mark on a
 * completed level, the rate button, and what a tile tap copies from the level tables into V.
 */
package com.games.fat2019.orangeball3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import java.util.Arrays;
import org.junit.Test;

public class LevelSelectorTest extends GameTestBase {
    @Test
    public void nextLevelOpensAtABestOf30() {
        // grid() starts the game again, so each save is read fresh: a level 1 best of 29 keeps
        // level 2 closed, and 30 opens it.
        save(29);
        assertEquals(Touchable.disabled, tile(grid(), 2).getTouchable());
        save(30);
        assertEquals(Touchable.enabled, tile(grid(), 2).getTouchable());
    }

    @Test
    public void level17AlsoNeedsTheTotalOfItsLock() {
        int[] scores = new int[16];
        Arrays.fill(scores, 62); // 992, under level 17's lock of 1000
        save(scores);
        assertEquals(Touchable.disabled, tile(grid(), 17).getTouchable());
        // 70 + 15 × 62 = 1000 reaches the lock exactly, so the lock test is >=.
        scores[0] = 70;
        save(scores);
        assertEquals(Touchable.enabled, tile(grid(), 17).getTouchable());
    }

    @Test
    public void completedLevelShowsItsCheck() {
        // Byte 48 + k - 1 flags level k as complete; both bests are 30, so level 2's tile is open.
        byte[] sc = save(30, 30);
        sc[49] = 1; // level 2 complete
        write(sc);
        LevelSelector grid = grid();
        Image check = shown(grid.stage, grid.resources.check);
        LevelSelector.Level tile = tile(grid, 2);
        // The check is centred over level 2's tile to within 0.01.
        assertEquals(tile.getX() + tile.getWidth() / 2, check.getX() + check.getWidth() / 2, 0.01);
    }

    @Test
    public void openTileStartsItsLevelAndRateReachesPlayServices() {
        LevelSelector grid = grid();
        tap(grid.stage, grid.rate);
        verify(playServices).rateGame();
        tap(grid.stage, tile(grid, 1));
        assertTrue(game.getScreen() instanceof GameScreen);
        assertEquals(1, V.level);
        assertEquals(game.firstRow[0] + 1, V.wallRow); // the first row is already on its way
        assertEquals(game.endRow[0], V.endRow);
        // The table's speed is doubled and its score is multiplied by ten, while gravity and wall
        // spacing are copied as they are.
        assertEquals(game.speed[0] * 2, V.speed, 0);
        assertEquals(game.gravity[0], V.gravity, 0);
        assertEquals(game.wall2Y[0], V.vector2.y, 0);
        assertEquals(game.score[0] * 10, V.worth);
    }
}
