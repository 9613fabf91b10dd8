/*
 * Renders levels 1 and 17 frame by frame to check the ball's turn on a tap, points for distance,
 * the tap cost above level 16, the pause and continue boxes, and walls spawned row by row from the
 * level tables.
 */
package com.games.fat2019.orangeball3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import java.util.Arrays;
import org.junit.Test;

public class GameScreenTest extends GameTestBase {
    @Test
    public void tapOutsidePauseTurnsTheBall() {
        GameScreen screen = play(1);
        frames(5);
        assertTrue(screen.ballIsMovingUp);
        float y = V.ballPositionY;
        // (600, 300) in screen pixels is clear of the pause box that (60, 60) hits below.
        screen.touchDown(600, 300, 0, 0);
        frames(1);
        assertTrue(V.ballPositionY > y); // y points down
    }

    @Test
    public void pointsGrowWithTravel() {
        GameScreen screen = play(1);
        // level 1: a point each time 5 px frames pass 4 x 10, so every 9 frames
        frames(9);
        assertEquals(1, V.score);
        screen.touchDown(600, 300, 0, 0);
        // Turning the ball does not reset the count: nine more frames earn the second point, and
        // scoreText follows the score.
        frames(9);
        assertEquals(2, V.score);
        assertEquals("2", V.scoreText.toString());
    }

    @Test
    public void aboveLevel16ATapCostsAPointButNeverBelowZero() {
        int[] scores = new int[24];
        Arrays.fill(scores, 300);
        // 24 bests of 300 make a total of 7200, above level 17's lock of 1000, so every tile up to
        // 17 is open.
        save(scores);
        GameScreen screen = play(17);
        // A tap with a score of 0 costs nothing, because the cost stops at zero.
        screen.touchDown(600, 300, 0, 0);
        assertEquals(0, V.score);
        frames(20);
        int score = V.score;
        screen.touchDown(600, 300, 0, 0);
        assertEquals(score - 1, V.score);
        assertEquals(1, screen.alpha, 0);
    }

    @Test
    public void pauseAndContinueThroughTheirBoxes() {
        GameScreen screen = play(1);
        // While paused, ten frames leave the ball's y unchanged.
        screen.touchDown(60, 60, 0, 0);
        assertEquals(V.GameState.Paused, V.gameState);
        float y = V.ballPositionY;
        frames(10);
        assertEquals(y, V.ballPositionY, 0);
        // In pause, a tap at x 300 keeps the game paused, and one at x 400 resumes it.
        screen.touchDown(300, 300, 0, 0);
        assertEquals(V.GameState.Paused, V.gameState);
        screen.touchDown(400, 300, 0, 0);
        assertEquals(V.GameState.Running, V.gameState);
        frames(1);
        assertTrue(V.ballPositionY != y);
    }

    @Test
    public void wallsSpawnFromTheLevelsRows() {
        play(1);
        int row = game.firstRow[0];
        // The first row's wall is the first active wall in the pool chosen by that row's column,
        // at that row's height.
        Wall first = V.wallList[V.wallCol[row]].activeWalls.first();
        assertEquals(V.wallDwnPosY[row], first.wallPosY, 0);
        // the next row comes once the first wall has travelled that row's wallDownX from x = 1000
        while (first.wallPosX > 1000 - V.wallDownX[row + 1]) frames(1);
        // Once the first wall reaches that x, the row counter has moved on; one more frame spawns
        // row + 1 and moves the counter to row + 2.
        assertEquals(row + 1, V.wallRow);
        frames(1);
        assertEquals(row + 2, V.wallRow);
        Array<Wall> pool = V.wallList[V.wallCol[row + 1]].activeWalls;
        // peek gives the newest wall in row + 1's pool, placed at that row's height.
        assertEquals(V.wallDwnPosY[row + 1], pool.peek().wallPosY, 0);
    }
}
