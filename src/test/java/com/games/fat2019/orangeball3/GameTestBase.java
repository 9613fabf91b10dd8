package com.games.fat2019.orangeball3;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.games.fat2019.orangeball3.desktop.DesktopLauncher;
import com.games.fat2019.orangeball3.desktop.DesktopPurchaseManager;
import com.games.fat2019.orangeball3.desktop.DesktopRequestHandler;
import java.nio.IntBuffer;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Runs the game on libGDX's headless backend with GL20 mocked and an 800x480 screen; the tests
 * render the screens frame by frame themselves.
 */
public abstract class GameTestBase {
    OrangeBall3 game;
    PlayServices playServices;
    DesktopPurchaseManager store;

    @BeforeClass
    public static void headless() {
        // Gdx.app is set once per JVM, so later test classes reuse this app and its mocks.
        if (Gdx.app != null) return;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1; // no render loop of its own
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        GL20 gl = mock(GL20.class);
        // Nonzero handles make shader and program creation count as done.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1); // so that a texture's dispose frees it
        // A compile and link status of 1 lets SpriteBatch's shader build, since otherwise it
        // throws on a failed compile.
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        // Stages and tap() map coordinates through these sizes, while the other Graphics calls
        // still go to the headless one.
        Gdx.graphics = spy(Gdx.graphics);
        doReturn(800).when(Gdx.graphics).getWidth();
        doReturn(480).when(Gdx.graphics).getHeight();
        // A spy on Gdx.app lets MenuTest verify that quit calls exit().
        Gdx.app = spy(Gdx.app);
    }

    @Before
    public void freshSave() {
        // With no save, every test starts from the default save that Splash writes.
        Gdx.files.local("bin/mydata.bin").delete();
    }

    /** Builds the game as the launcher does and creates it, which shows Splash. */
    OrangeBall3 create() {
        game = DesktopLauncher.createGame();
        // The spy is put back into the game so that its calls reach it and tests can verify them.
        game.playServices = playServices = spy(game.playServices);
        // The store is swapped for a spy before create(), so the purchaseRestore made at start can
        // be verified.
        store = spy((DesktopPurchaseManager) PurchaseSystem.getManager());
        PurchaseSystem.setManager(store);
        game.create();
        return game;
    }

    /** Creates the game and runs Splash's two seconds, to the menu. */
    Menu start() {
        create();
        // 125 frames of 1/60 s make about 2.08 s, which passes Splash's 2 s, whereas 100 frames
        // does not.
        frames(125);
        return (Menu) game.getScreen();
    }

    /** Starts the game and taps play, to the level grid. */
    LevelSelector grid() {
        Menu menu = start();
        tap(menu.stage, menu.play);
        return (LevelSelector) game.getScreen();
    }

    /** Taps level k's tile in the grid, which opens the game screen when the level is open. */
    GameScreen play(int k) {
        LevelSelector grid = grid();
        tap(grid.stage, tile(grid, k));
        return (GameScreen) game.getScreen();
    }

    void frames(int n) {
        // Each frame is a fixed 1/60 s step, whatever time really passed.
        for (int i = 0; i < n; i++) game.getScreen().render(1 / 60f);
    }

    /** Renders the game screen until its run ends and it opens the next screen. */
    void untilNextScreen() {
        // The cap of 2000 frames, about 33 s, keeps a run that never ends from hanging the test.
        for (int i = 0; i < 2000 && game.getScreen() instanceof GameScreen; i++) frames(1);
    }

    /** Leaves the first wall as the level's last, below the ball's reach, and plays it out. */
    void passLastWall() {
        V.wallRow = V.endRow;
        for (WallList list : V.wallList)
            for (Wall wall : list.activeWalls) wall.wallPosY = 590;
        untilNextScreen();
    }

    static LevelSelector.Level tile(LevelSelector grid, int k) {
        for (Actor actor : grid.stage.getActors())
            if (actor instanceof LevelSelector.Level && ((LevelSelector.Level) actor).levelNumber == k) return (LevelSelector.Level) actor;
        return null;
    }

    /** The first image of the region on the stage, or null. */
    static Image shown(Stage stage, TextureRegion region) {
        for (Actor actor : stage.getActors())
            if (actor instanceof Image && ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == region) return (Image) actor;
        return null;
    }

    /** Taps the middle of an actor through its stage, as a finger would. */
    static void tap(Stage stage, Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        // Stage.touchDown expects screen coordinates, whose y runs down from the top.
        stage.stageToScreenCoordinates(p);
        stage.touchDown((int) p.x, (int) p.y, 0, 0);
        stage.touchUp((int) p.x, (int) p.y, 0, 0);
    }

    DesktopRequestHandler ads() {
        return (DesktopRequestHandler) game.myRequestHandler;
    }

    /** Writes a save holding the best scores of levels 1, 2, ..., with sound and music on. */
    static byte[] save(int... scores) {
        // The save is 100 bytes: each level's best takes two bytes from 0, low byte first; 72 is
        // sound, 73 music.
        byte[] sc = new byte[100];
        for (int i = 0; i < scores.length; i++) {
            // For example, 300 is written as 44 and then 1.
            sc[i * 2] = (byte) scores[i];
            sc[i * 2 + 1] = (byte) (scores[i] >> 8);
        }
        sc[72] = 1;
        sc[73] = 1;
        write(sc);
        return sc;
    }

    static void write(byte[] sc) {
        Gdx.files.local("bin/mydata.bin").writeBytes(sc, false);
    }

    static byte[] saved() {
        return Gdx.files.local("bin/mydata.bin").readBytes();
    }
}
