/*
 * Lists the sign-in, leaderboard, score-submission and rating calls a platform supplies.
 */
package com.games.fat2019.orangeball3;

public interface PlayServices {
    void signIn();
    void signOut();
    void showScore();
    boolean isSignedIn();
    void submitScore(int score);
    void rateGame();
}
