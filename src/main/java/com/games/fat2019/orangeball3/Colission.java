/*
 * Detects whether the ball touches a rotated wall and, on a hit, finds where the two first met
 * during the last move, then ends the game. The ball's center is rotated into the wall's own
 * frame, where the wall is an axis-aligned 51 by 283 box, and the nearest box point gives the
 * distance. On a hit, the earlier positions and rotation held in V are brought into the same kind
 * of frame and stepped forward together until they first touch. That contact point is rotated back
 * and written to V. All working values are static fields overwritten on every call.
 */
package com.games.fat2019.orangeball3;

public class Colission {
    public static byte i;
    public static double distance;
    public static float max, vbX, vbY, vwX, vwY, bX1, bY1, wY1, ballRadius, wallWidth, wallHeight;
    public static float ballX, ballY, ballX1, ballY1, wallX, wallY, wallX1, wallY1, wallX2, wallY2, unrotatedCircleX = 0f, unrotatedCircleY, closestX, closestY, unrotatedCircleX1 = 0f, unrotatedCircleY1 = 0f, unrotatedCircleX2 = 0f, unrotatedCircleY2 = 0f;
    public static double angle, angle1, angle2;
    public static byte j;
    public static Wall item;
    public static double a;
    public static double b;

    public static void colission(Wall wall) {
        // Rotating by the negated wall rotation undoes the wall's turn, so the box test below can
        // use plain min/max bounds.
        angle = Math.toRadians(-wall.wallRotation);
        wallX = wall.wallPosX + 8f;
        wallY = wall.wallPosY + 8f;
        ballX = V.ballPositionX + 8f;
        ballY = V.ballPositionY + 8f;
        wallWidth = 51f;
        // ballRadius holds the full 40 width of the ball; the code uses ballRadius / 2 = 20 as the
        // real radius and to find the ball's center.
        wallHeight = 283f;
        ballRadius = 40f;
        // Rotates the ball's center about the wall's center (wallX + 25.5, wallY + 141.5).
        unrotatedCircleX = (float) (Math.cos(angle) *
                (ballX + ballRadius / 2 - (wallX + wallWidth / 2)) -
                Math.sin(angle) * (ballY + ballRadius / 2 - (wallY + wallHeight / 2)) +
                wallX + wallWidth / 2);

        unrotatedCircleY = (float) (Math.sin(angle) *
                (ballX + ballRadius / 2 - (wallX + wallWidth / 2)) +
                Math.cos(angle) * (ballY + ballRadius / 2 - (wallY + wallHeight / 2)) +
                wallY + wallHeight / 2);
        // Clamps the center to the box to get its nearest point. For example, with wallX = 108 the
        // box spans 108..159, so a center at 170 gives closestX = 159.
        if (unrotatedCircleX < wallX)
            closestX = wallX;
        else if (unrotatedCircleX > (wallX + wallWidth))
            closestX = wallX + wallWidth;
        else closestX = unrotatedCircleX;

        if (unrotatedCircleY < wallY)
            closestY = wallY;
        else if (unrotatedCircleY > (wallY + wallHeight))
            closestY = wallY + wallHeight;
        else closestY = unrotatedCircleY;

        distance = findDistance(unrotatedCircleX, unrotatedCircleY, closestX, closestY);
        if (distance <= ballRadius / 2) {

            // The ball's earlier X is taken as its current X; only the earlier Y comes from
            // V.ballY1.
            wallX1 = V.wallX1 + 8f;
            wallY1 = V.wallY1 + 8f;
            ballX1 = ballX;
            ballY1 = V.ballY1 + 8f;

            angle1 = Math.toRadians(-V.wallRotation1);
            unrotatedCircleX1 = (float) (Math.cos(angle1) *
                    (ballX1 + ballRadius / 2 - (wallX1 + wallWidth / 2)) -
                    Math.sin(angle1) * (ballY1 + ballRadius / 2 - (wallY1 + wallHeight / 2)) +
                    wallX1 + wallWidth / 2);

            unrotatedCircleY1 = (float) (Math.sin(angle1) *
                    (ballX1 + ballRadius / 2 - (wallX1 + wallWidth / 2)) +
                    Math.cos(angle1) * (ballY1 + ballRadius / 2 - (wallY1 + wallHeight / 2)) +
                    wallY1 + wallHeight / 2);

            // Per-frame moves of the ball (in unrotated frames) and of the wall.
            vbX = unrotatedCircleX - unrotatedCircleX1;
            vbY = unrotatedCircleY - unrotatedCircleY1;
            vwX = wallX - wallX1;
            vwY = wallY - wallY1;
            // Dividing by the largest absolute component makes the biggest step exactly 1 unit.
            // For example, moves (3, -6) and (2, 0) give max = 6, so the steps are 0.5, -1, 0.333
            // and 0.
            max = Math.abs(vbX);
            if (Math.abs(vbY) > max) max = Math.abs(vbY);
            if (Math.abs(vwX) > max) max = Math.abs(vwX);
            if (Math.abs(vwY) > max) max = Math.abs(vwY);
            bX1 = vbX / max;
            bY1 = vbY / max;
            V.wX1 = vwX / max;
            wY1 = vwY / max;

            wallX2 = wallX1;
            wallY2 = wallY1;
            unrotatedCircleX2 = unrotatedCircleX1;
            unrotatedCircleY2 = unrotatedCircleY1;
            // step ball and wall from their earlier positions until they first touch
            do {
                unrotatedCircleX2 += bX1;
                unrotatedCircleY2 += bY1;
                wallX2 += V.wX1;
                wallY2 += wY1;
                if (unrotatedCircleX2 < wallX2)
                    closestX = wallX2;
                else if (unrotatedCircleX2 > (wallX2 + wallWidth))
                    closestX = wallX2 + wallWidth;
                else closestX = unrotatedCircleX2;

                if (unrotatedCircleY2 < wallY2)
                    closestY = wallY2;
                else if (unrotatedCircleY2 > (wallY2 + wallHeight))
                    closestY = wallY2 + wallHeight;
                else closestY = unrotatedCircleY2;
            } while (findDistance(unrotatedCircleX2, unrotatedCircleY2, closestX, closestY) > ballRadius / 2);
            // A nearest point with the center's own X means the contact is on the top or bottom
            // edge, so the ball is pushed out just past that edge.
            if (closestX == unrotatedCircleX2) {//horizontal
                if (unrotatedCircleY2 < wallY2 + wallHeight / 2)
                    unrotatedCircleY2 = wallY2 - ballRadius / 2;
                else unrotatedCircleY2 = wallY2 + wallHeight + ballRadius / 2;
            }
            // Likewise, a matching Y means a side contact, so the ball is pushed out past the left
            // or right edge.
            if (closestY == unrotatedCircleY2) { //vertical
                if (unrotatedCircleX2 < wallX2 + wallWidth / 2)
                    unrotatedCircleX2 = wallX2 - ballRadius / 2;
                else unrotatedCircleX2 = wallX2 + wallWidth + ballRadius / 2;
            }
            // The rotation at contact is interpolated by how far the wall has moved. For example,
            // wallX1 = 100, wallX = 110 and wallX2 = 104 give 0.4 of the way from angle1 to angle.
            // Y is used when X did not change.
            if (wallX != wallX1) {
                angle2 = angle1 + (angle - angle1) * (wallX2 - wallX1) / (wallX - wallX1);
            } else {
                angle2 = angle1 + (angle - angle1) * (wallY2 - wallY1) / (wallY - wallY1);
            }
            // then we rotate back coordinates to normal
            ballX = (float) (Math.cos(-angle2) *
                    (unrotatedCircleX2 - (wallX2 + wallWidth / 2)) -
                    Math.sin(-angle2) * (unrotatedCircleY2 - (wallY2 + wallHeight / 2)) +
                    wallX2 + wallWidth / 2 - ballRadius / 2);

            // Subtracting ballRadius / 2 turns the center back into the ball's corner position.
            ballY = (float) (Math.sin(-angle2) *
                    (unrotatedCircleX2 - (wallX2 + wallWidth / 2)) +
                    Math.cos(-angle2) * (unrotatedCircleY2 - (wallY2 + wallHeight / 2)) +
                    wallY2 + wallHeight / 2 - ballRadius / 2);
            // Both results remove the 8 offset added earlier.
            V.wX1 = 120f - ballX + 8f;
            V.ballPositionY = ballY - 8f;
            // Stores the same fraction of the move at which contact happened.
            if (wallX != wallX1) {
                V.ratio = (wallX2 - wallX1) / (wallX - wallX1);
            } else {
                V.ratio = (wallY2 - wallY1) / (wallY - wallY1);
            }
            V.add = true;
            V.gameState = V.GameState.GameOver;
        }
    }

    /**
     * Euclidean distance between the two points.
     */
    public static double findDistance(double ballX, double ballY, double toX, double toY) {
        a = Math.abs(ballX - toX);
        b = Math.abs(ballY - toY);
        return Math.sqrt(a * a + b * b);
    }
}
