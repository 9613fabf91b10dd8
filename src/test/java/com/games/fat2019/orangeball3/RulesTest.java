/*
 * Unit checks of game rules without a screen or the headless app: the ball's collision with one
 * wall and the fraction of the step where it touched, Wall.obtain's setup for each wall type and
 * its partner, and Background's tile rotation. Every V field a rule reads is set directly here.
 */
package com.games.fat2019.orangeball3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import org.junit.Test;

public class RulesTest {
    @Test
    public void collisionFindsTheFractionOfTheStepAtWhichTheBallIsTouched() {
        V.gameState = V.GameState.Running;
        V.ballPositionX = 120; // the ball's circle: centre (148, 128), radius 20
        V.ballPositionY = V.ballY1 = 100;
        Wall wall = new Wall();
        wall.wallPosX = 155; // its box starts at 163, 10 px on from 173
        V.wallX1 = 165;
        V.wallY1 = wall.wallPosY = 0;
        V.wallRotation1 = wall.wallRotation = 0;
        // Across the step the wall's box moves from 173 to 163, and the ball's right edge is at
        // 168, so contact is (173 - 168) / 10 = 0.5 of the way through.
        Colission.colission(wall);
        assertEquals(V.GameState.GameOver, V.gameState);
        assertEquals(0.5, V.ratio, 0.1); // touched at 168
    }

    @Test
    public void collisionTurnsTheBoxWithTheWall() {
        V.gameState = V.GameState.Running;
        V.ballPositionX = 120;
        V.ballPositionY = V.ballY1 = 100;
        Wall wall = new Wall();
        wall.wallPosX = 220; // box x 228..279, centre y 128
        V.wallX1 = 230;
        // Standing, the box starts at x 228, well to the right of the ball's edge at 168, so the
        // run goes on.
        V.wallY1 = wall.wallPosY = -21.5f;
        V.wallRotation1 = wall.wallRotation = 0;
        Colission.colission(wall);
        assertEquals(V.GameState.Running, V.gameState);
        V.wallRotation1 = wall.wallRotation = 90; // lying, it reaches back to x = 112
        // Turned to lie flat, the box reaches back past the ball, so the same step ends the run
        // with a ratio inside the step.
        Colission.colission(wall);
        assertEquals(V.GameState.GameOver, V.gameState);
        assertTrue(V.ratio >= 0 && V.ratio <= 1);
    }

    @Test
    public void obtainSetsUpEachWallTypeWithItsPartner() {
        // Each type gets a new pool of three passive walls, and row 7000 is set again before each
        // call because obtain moves wallRow on by one.
        V.startPoint = 1000;
        V.speed = 6;
        V.spin = 0.5f;
        V.vector2.set(40, 500);
        byte[] types = {1, 2, 4, 5};
        float[][] expected = { // walls, speedY, spin
            {1, 0, -0.5f}, {2, -3, -0.5f}, {1, 3, -0.75f}, {2, 0, -0.5f}};
        for (int t = 0; t < 4; t++) {
            V.wallList[t] = new WallList(new TextureRegion(mock(Texture.class)));
            for (int i = 0; i < 3; i++) V.wallList[t].passiveWalls.add(new Wall());
            V.wallRow = 7000;
            V.wallType[7000] = types[t];
            V.wallCol[7000] = (byte) t;
            V.wallDwnPosY[7000] = -100;
            V.rotation[7000] = 10;
            V.wallDir[7000] = -1;
            Wall.obtain();
            assertEquals(7001, V.wallRow);
            Array<Wall> walls = V.wallList[t].activeWalls;
            assertEquals(expected[t][0], walls.size, 0);
            Wall wall = walls.first();
            // The first wall starts at 1000 less one step of speed 6, and its y is moved by its
            // own speedY: 0 for types 1 and 5, -3 for type 2, and 3 for type 4.
            assertEquals(994, wall.wallPosX, 0);
            assertEquals(-100 + expected[t][1], wall.wallPosY, 0);
            assertEquals(expected[t][1], wall.speedY, 0);
            assertEquals(expected[t][2], wall.wallR, 1e-6);
            if (walls.size == 2) {
                // The partner is offset from the first wall by vector2 (40, 500), takes the
                // opposite rotation and spin, and shares the first wall's vertical speed.
                Wall partner = walls.get(1);
                assertEquals(wall.wallPosX + 40, partner.wallPosX, 0);
                assertEquals(wall.wallPosY + 500, partner.wallPosY, 0);
                assertEquals(-10, partner.wallRotation, 0);
                assertEquals(-wall.wallR, partner.wallR, 0);
                assertEquals(wall.speedY, partner.speedY, 0);
                assertTrue(partner.spawnRequested);
            }
        }
    }

    @Test
    public void backgroundTurnsTheLeftTileToTheEndEachCityWidth() {
        V.gameState = V.GameState.Running;
        V.cityWidth = 432;
        V.camBack = new OrthographicCamera();
        for (int i = 0; i < 5; i++) V.city[i] = new Sprite(new TextureRegion(mock(Texture.class)));
        Batch batch = mock(Batch.class);
        // With a step of 10, x1 goes from 430 past the city width of 432, so it restarts at 0 and
        // leftTile moves on by one.
        Background.BACKGROUND_SPEED = 10;
        Background.leftTile = 1;
        V.x1 = 430;
        Background.draw(batch);
        assertEquals(0, V.x1, 0);
        assertEquals(2, Background.leftTile);
        float[] after1 = {4, 0, 1, 2, 3};
        // City[0], the left tile when leftTile is 1, moves to the far right at 4 × 432 = 1728, and
        // the other tiles line up from 0.
        for (int i = 0; i < 5; i++) assertEquals(after1[i] * 432, V.city[i].getX(), 0);
        Background.leftTile = 5;
        V.x1 = 430;
        Background.draw(batch);
        // From 5, leftTile wraps to 1, and the tiles return to their first order, from 0 to 1728.
        assertEquals(1, Background.leftTile);
        for (int i = 0; i < 5; i++) assertEquals(i * 432, V.city[i].getX(), 0);
        // This third draw makes no crossing, so it only moves the back camera on.
        Background.draw(batch);
        assertEquals(410, V.camBack.position.x, 0);
    }
}
