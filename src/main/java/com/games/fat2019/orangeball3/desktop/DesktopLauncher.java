package com.games.fat2019.orangeball3.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.games.fat2019.orangeball3.GooglePlayResolver;
import com.games.fat2019.orangeball3.OrangeBall3;

import java.util.Locale;

/**
 * Desktop start: does what the phone's platform layer did, with the stand-ins of stubs/ for ads,
 * sign-in and billing, then opens an 800x480 window.
 */
public class DesktopLauncher {
    /**
     * GameTestBase builds the game through this too, so the tests get the same services and store
     * without opening a window.
     */
    public static OrangeBall3 createGame() {
        OrangeBall3 game = new OrangeBall3(Locale.getDefault(), new DesktopRequestHandler(), new DesktopPlayServices());
        OrangeBall3.setPlatformResolver(new GooglePlayResolver(game));
        PurchaseSystem.setManager(new DesktopPurchaseManager());
        game.getPlatformResolver().installIAP();
        game.playServices.signIn();
        return game;
    }

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        // The window matches the 800x480 viewports the screens draw into.
        config.setWindowedMode(800, 480);
        // The game moves a fixed step each frame, as on a phone's 60 frames a second.
        config.setForegroundFPS(60);
        new Lwjgl3Application(createGame(), config);
    }
}
