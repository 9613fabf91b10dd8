/*
 * Stand-in for the phone's sign-in, leaderboard and rating services: keeps the sign-in state and
 * the last submitted score, and logs what the real service would show.
 */
package com.games.fat2019.orangeball3.desktop;

import com.badlogic.gdx.Gdx;
import com.games.fat2019.orangeball3.PlayServices;

public class DesktopPlayServices implements PlayServices {
    public boolean signedIn;
    public int score;

    public void signIn() {
        signedIn = true;
    }

    public void signOut() {
        signedIn = false;
    }

    public void showScore() {
        Gdx.app.log("PlayServices", "leaderboard: " + score);
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public void submitScore(int score) {
        this.score = score;
        Gdx.app.log("PlayServices", "submitScore " + score);
    }

    public void rateGame() {
        Gdx.app.log("PlayServices", "rateGame");
    }
}
