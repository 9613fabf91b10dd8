package com.games.fat2019.orangeball3;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Scrolls five city tiles of width V.cityWidth past a back camera. leftTile (1..5) picks which
 * tile is leftmost.
 */
public class Background {
    public static Background instance;
    static double x1;
    static short y;
    static float BACKGROUND_SPEED;
    static byte leftTile;
    static byte i;

    public static void draw(Batch batch) {
        if (V.gameState == V.GameState.Running) {
            V.x1 += BACKGROUND_SPEED;
            // Each time the camera has moved one tile width, it snaps back to 0 and the tiles
            // shift one slot left. The leftmost tile moves to the far end (4 * cityWidth), so the
            // scene repeats with no visible jump.
            if (V.x1 > V.cityWidth) {
                V.x1 = 0f;
                // In each case, city[leftTile] becomes the tile at 0. For example, leftTile=1 puts
                // city[1] at 0, city[2] at cityWidth and city[0] last, then sets leftTile to 2.
                switch (leftTile) {
                    case 1:
                        V.city[0].setX(V.cityWidth * 4);
                        V.city[1].setX(0f);
                        V.city[2].setX(V.cityWidth);
                        V.city[3].setX(V.cityWidth * 2);
                        V.city[4].setX(V.cityWidth * 3);
                        leftTile = 2;
                        break;
                    case 2:
                        V.city[0].setX(V.cityWidth * 3);
                        V.city[1].setX(V.cityWidth * 4);
                        V.city[2].setX(0f);
                        V.city[3].setX(V.cityWidth);
                        V.city[4].setX(V.cityWidth * 2);
                        leftTile = 3;
                        break;
                    case 3:
                        V.city[0].setX(V.cityWidth * 2);
                        V.city[1].setX(V.cityWidth * 3);
                        V.city[2].setX(V.cityWidth * 4);
                        V.city[3].setX(0f);
                        V.city[4].setX(V.cityWidth);
                        leftTile = 4;
                        break;
                    case 4:
                        V.city[0].setX(V.cityWidth);
                        V.city[1].setX(V.cityWidth * 2);
                        V.city[2].setX(V.cityWidth * 3);
                        V.city[3].setX(V.cityWidth * 4);
                        V.city[4].setX(0f);
                        leftTile = 5;
                        break;
                    case 5:
                        V.city[0].setX(0f);
                        V.city[1].setX(V.cityWidth);
                        V.city[2].setX(V.cityWidth * 2);
                        V.city[3].setX(V.cityWidth * 3);
                        V.city[4].setX(V.cityWidth * 4);
                        leftTile = 1;
                        break;
                }
            }
            // The camera follows x1, which stays within 0..cityWidth, so only the first three
            // slots are ever in view.
            V.camBack.position.x = V.x1 + 400f;
            V.camBack.update();
        }
        batch.setProjectionMatrix(V.camBack.combined);
        // Only the three tiles from slot 0 upward are drawn, starting at city[leftTile-1] and
        // wrapping modulo 5. This relies on the switch above having placed city[leftTile-1] at 0.
        for (i = 0; i < 3; i++) {
            V.city[(i + leftTile - 1) % 5].draw(batch);
        }
    }
}
