/*
 * Runs one level as a libGDX screen. The constructor loads sounds, fonts and sprites, reads the
 * level's stored best score from V.sc, and resets the shared state in V that the ball, walls and
 * background use. Each frame, render calls updateGame, which clears the screen, begins the batch
 * and draws everything; while Running it also moves the ball and advances the score, and otherwise
 * it draws the walls where they stand plus the pause overlay. render then draws the text and ends
 * the batch, and on GameOver hands over to gameOver, which saves the best score, shows a flash and
 * switches screens. touchDown pauses, resumes or reverses the ball.
 */
package com.games.fat2019.orangeball3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class GameScreen extends ScreenAdapter implements InputProcessor {
    public Wall item;
    /**
     * t counts seconds spent in gameOver's final flash. ballHeight is the lower turning point of
     * the ball's bounce: updateBall sends the ball up again once its y reaches ballHeight + 6.
     */
    float t = 0, ballHeight = 420, speed;
    public FPSLogger fpsLogger = new FPSLogger();
    /**
     * lastFrameDrawn delays gameOver's work until its third call. pauseTime drives the blinking
     * arrow on the pause screen.
     */
    public byte lastFrameDrawn = 1, pauseTime = 0;
    public boolean directionPlaced = false;
    boolean scoreUpdated;
    OrangeBall3 game;
    Resources resources;
    Sound tapSound, crash, level_up;
    public float volume;
    byte ballDirection;
    BitmapFont arial;
    BitmapFontCache brown;
    public Sprite paused;
    BitmapFontCache white;
    OrthographicCamera cam;
    Viewport viewport;
    public Sprite back;
    SpriteBatch batch;
    /**
     * distance adds up V.speed each running frame and turns into one point once it passes V.worth.
     */
    short t2, distance;
    ShapeRenderer shapeRenderer;
    float time;
    boolean ballIsMovingUp;
    public Sprite minusone;
    public float alpha;
    public Sprite pause;
    public Rectangle pauseBounds;
    public Vector2 touchPoint;
    public Sprite direction, continu;
    public Rectangle contBounds;

    public GameScreen(OrangeBall3 game) {
        V.add = false;
        V.completed = false;
        scoreUpdated = false;
        // The music track cycles 1, 2, 1, ... on each new screen.
        V.musicTrack++;
        if (V.musicTrack > 2) {
            V.musicTrack = 1;
        }
        this.game = game;
        resources = Resources.getInstance();
        resources.loadGame();
        tapSound = Gdx.audio.newSound(Gdx.files.internal("sounds/187024__lloydevans09__jump2.wav"));
        crash = Gdx.audio.newSound(Gdx.files.internal("sounds/crash4.mp3"));
        level_up = Gdx.audio.newSound(Gdx.files.internal("sounds/level up.mp3"));
        // V.sc doubles as the save data: byte 73 set to 1 turns music on, byte 72 set to 1 turns
        // sound effects on, and the low bytes hold per-level best scores.
        if (V.sc[73] == 1) {
            V.music.play();
        }
        if (V.sc[72] == 1) {
            volume = 0.8f;
        }
        else {
            volume = 0;
        }
        Gdx.input.setInputProcessor(this);
        V.i = 0;
        V.j = 0;
        V.obtain = false;
        ballDirection = 1;
        V.font = new BitmapFont(Gdx.files.internal("fonts/font2.fnt"), resources.fontRegion1, true);
        V.font.getData().setScale(0.8f);
        arial = new BitmapFont(Gdx.files.internal("fonts/arial11.fnt"), resources.fontRegion2, true);
        arial.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        arial.getData().setScale(0.48f);
        brown = new BitmapFontCache(arial);
        brown.setColor(0.65234375f, 0.550781250f, 0.08203125f, 1);
        paused = new Sprite(resources.paused);
        paused.flip(false, true);
        // The Turkish label is longer, so the paused sprite also sits 30 units further left.
        if (V.current.getCountry().equals("TR")) {
            brown.setText("EN İYİ :", 550, 20);
            paused.setPosition(250, 160);
        }
        else {
            brown.setText("BEST :", 550, 20);
            paused.setPosition(280, 160);
        }
        white = new BitmapFontCache(arial);
        white.setColor(1, 1, 1, 1);
        V.lo = V.sc[V.level*2-2];
        V.hi = V.sc[V.level*2-1];
        // The best score for level V.level is stored little-endian in two bytes of V.sc at index
        // level*2-2 (low) and level*2-1 (high), so level 1 uses bytes 0 and 1; the & 0xFF masks stop
        // sign extension, e.g. lo=-56, hi=1 gives 456.
        V.score2 = (short)(((V.hi & 0xFF) << 8) | (V.lo & 0xFF));
        // The best score is drawn 7 units to the right of the measured width of the label that
        // starts at x 550.
        white.setText(Integer.toString(V.score2), (557 + brown.getLayouts().get(0).width), 20);
        V.scoreText = new StringBuffer();
        V.scoreText.append("0");
        V.layout = new GlyphLayout();
        V.layout.setText(V.font, V.scoreText);
        cam = new OrthographicCamera();
        // A y-down camera, which is why every sprite here is flipped vertically and the fonts are
        // loaded flipped.
        cam.setToOrtho(true);
        cam.position.set(400, 240, 0);
        cam.update();
        viewport = new FitViewport(800, 480, cam);
        V.camBack = new OrthographicCamera();
        V.camBack.setToOrtho(true, 800, 480);
        // The background cycles through images 1 to 3, and index-1 picks the array slot.
        V.backgroundIndex++;
        if (V.backgroundIndex > 3) {
            V.backgroundIndex = 1;
        }
        back = new Sprite(resources.backgroundRegion[V.backgroundIndex-1]);
        back.flip(false, true);
        back.setSize(800, 480);
        V.cityWidth = 432f;
        Background.leftTile = 1;
        // The background scrolls in proportion to the game speed, for example V.speed 4 gives 0.35
        // * 4 / 2 = 0.7.
        Background.BACKGROUND_SPEED = 0.35f * V.speed/2f;
        V.x1 = 0;
        V.startPoint = 1000;
        batch = new SpriteBatch();
        batch.setProjectionMatrix(cam.combined);
        V.j = 0;
        V.poolIndex = 0;
        t2 = 0;
        distance = 0;
        Wall.obtain();
        // The five city tiles, each 432 wide, are laid end to end from x 0 and aligned to the
        // bottom edge at y 480.
        for (byte i = 0; i < 5; i++) {
            V.city[i].setPosition(i * V.cityWidth, 480f - V.city[i].getHeight());
        }
        shapeRenderer = new ShapeRenderer();
        // This solves 0.5 * g * time² * 720 = 227 for time and rounds it. Since updateBall
        // subtracts 7, the ball starts near y 220, which matches ballPositionY.
        time = Math.round(Math.sqrt(227.0 / (0.5 * V.gravity * 480.0 * 1.5)));
        ballIsMovingUp = true;
        V.ballPositionY = 220f;
        V.worth *= 10;
        minusone = new Sprite(resources.minusone);
        minusone.setPosition(500, 100);
        minusone.setScale(0.75f);
        minusone.setAlpha(0);
        minusone.flip(false, true);
        alpha = 0;
        pause = new Sprite(resources.pause);
        pause.setPosition(10, 10);
        pause.flip(false, true);
        // The touch area covers the pause sprite drawn at (10, 10).
        pauseBounds = new Rectangle(10, 10, 115, 109);
        touchPoint = new Vector2();
        direction = new Sprite(resources.direction); direction.flip(false, true);
        continu = new Sprite(resources.continu);
        continu.setPosition(355, 240);
        continu.flip(false, true);
        contBounds = new Rectangle(355, 240, 103, 117);
        game.myRequestHandler.pauseAds();
    }

    @Override
    public void dispose() {
        V.font.dispose();
        arial.dispose();
        batch.dispose();
        tapSound.dispose();
        V.music.dispose();
        crash.dispose();
        level_up.dispose();
        shapeRenderer.dispose();
    }

    /**
     * Bounces the ball on a parabola in time. Moving up lowers time toward 0, where y is -7 at the
     * top and the ball turns down. Moving down raises time until y passes ballHeight + 6 and the
     * ball turns up. Taps in touchDown can flip the direction at any point in between.
     */
    final void updateBall() {
        if (V.ballPositionY >= ballHeight + 6) ballIsMovingUp = true;
        if (time <= 0) ballIsMovingUp = false;
        if (ballIsMovingUp) time -= 1;
        else time += 1;
        V.ballY1 = V.ballPositionY;
        V.ballPositionY = (float)(0.5 * V.gravity * (time*time) * 480.0 * 1.5 - 7);
        // Spin grows with speed and vertical step. For example, speed 6 and a step of 5 give 2 *
        // 0.4 * 10/5 * 1.5 = 2.4 degrees in that frame.
        V.ball.setRotation(V.ball.getRotation() + (V.speed/3f) * 0.4f * (Math.abs(V.ballPositionY - V.ballY1) + 5)/5f * 1.5f);
    }

    /**
     * Begins the batch but does not end it; render draws the text on the same batch and calls end.
     */
    final void updateGame(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        // The full-screen background is drawn without blending, then blending is turned back on
        // for the layers drawn over it.
        batch.disableBlending();
        back.draw(batch);
        batch.enableBlending();
        Background.draw(batch);
        batch.setProjectionMatrix(cam.combined);
        V.ball.setY(V.ballPositionY);
        if (V.gameState == V.GameState.Running) {
            updateBall();
            distance += V.speed;
            // For example, worth 100 at speed 6 scores one point every 17 frames, since 6 * 17 =
            // 102 > 100.
            if(distance > V.worth) {
                V.score++;
                distance = 0;
                V.scoreText.setLength(0); //Clear the text buffer
                V.scoreText.append(Integer.toString(V.score)); //Modify the text buffer
                V.layout.setText(V.font, V.scoreText); //Build the layout (this parses the text buffer)
            }
            V.j = 0;
            // Nine wall lists, 0 to 8, each with one shared sprite that every active wall is drawn
            // with. Walls are visited from the last index down.
            while(V.j <= 8) { //Draw the active walls of every wall list
                V.i = (byte)V.wallList[V.j].activeWalls.size;
                Sprite sprite = V.wallList[V.j].sprite;
                while(V.i > 0) { //Scroll through the active walls
                    V.i--;
                    item = V.wallList[V.j].activeWalls.get(V.i);
                    item.draw(batch, sprite);
                }
                V.j++;
            }
            pause.draw(batch);
        }
        else {
            // Applies, once, the unfinished fraction (1 - V.ratio) of a step to every wall so that
            // frozen walls are drawn where motion left them.
            if (V.add) {
                V.add = false;
                for (byte j = 0; j <= 8; j++) {
                    for (Wall item : V.wallList[j].activeWalls) {
                        item.wallPosX += (1 - V.ratio) * V.speed + V.wX1;
                        item.wallPosY -= (1 - V.ratio) * item.speedY;
                        item.wallRotation += (1 - V.ratio) * item.wallR;
                    }
                }
            }

            V.j = 0;
            while(V.j <= 8) {
                Sprite sprite = V.wallList[V.j].sprite;
                for (Wall item : V.wallList[V.j].activeWalls) {
                    // The sprite is shared by the whole list, so it is repositioned and rotated
                    // for each wall before drawing.
                    sprite.setPosition(item.wallPosX, item.wallPosY);
                    sprite.setRotation(item.wallRotation);
                    sprite.draw(batch);
                }
                V.j++;
            }
            if (V.gameState == V.GameState.Paused) {
                paused.draw(batch);
                continu.draw(batch);
                // The arrow is placed once per pause, 47 above the ball and kept within 0 to 330,
                // and flipped when the ball is moving up. touchDown flips it back on resume.
                if (!directionPlaced) {
                    directionPlaced = true;
                    direction.setPosition(180, V.ballPositionY - 47);
                    if (direction.getY() < 0) direction.setY(0);
                    if (direction.getY() > 330) direction.setY(330);
                    if (ballIsMovingUp) direction.flip(false, true);
                }
                // pauseTime cycles 0 to 60, and the arrow shows only while it is below 30, so it
                // blinks.
                pauseTime++;
                if (pauseTime > 60) pauseTime = 0;
                if (pauseTime < 30) direction.draw(batch);
            }
        }

        // A wall request raised elsewhere through V.obtain is handled here, after the walls are
        // drawn.
        if (V.obtain) {
            Wall.obtain();
            V.obtain = false;
        }
        V.ball.draw(batch);
    }

    @Override
    public void render(float delta) {
        updateGame(delta);
        // The minus-one sprite fades out over 50 frames, losing 0.02 alpha per frame from 1.
        if (alpha > 0) {
            minusone.draw(batch);
            alpha -= 0.02f;
            minusone.setAlpha(alpha);
        }
        // Centres the score text on x 400.
        V.font.draw(batch, V.layout, 400 - V.layout.width / 2 , 30);
        brown.draw(batch);
        white.draw(batch);
        batch.end();
        // Runs after batch.end because gameOver draws with the shape renderer and may dispose the
        // batch.
        if(V.gameState == V.GameState.GameOver) {
            gameOver(delta);
        }
    }

    public void gameOver(float delta) {
        // lastFrameDrawn starts at 1 and rises at the end of each call, so the first two game-over
        // frames skip this block and the third runs it.
        if(lastFrameDrawn == 3) {
            if (!scoreUpdated) {
                scoreUpdated = true;
                if (V.sc[73] == 1) V.music.stop();
                if (V.sc[72] == 1) {
                    if (!V.completed) crash.play(0.6f);
                    else level_up.play();
                }
                if (V.score > V.score2) V.newBest = true;
                V.max = (short)Math.max(V.score, V.score2);
                if (V.newBest) {
                    // Splits the score into little-endian bytes, for example 456 gives lo 200
                    // (stored as -56) and hi 1.
                    V.lo = (byte)(V.max & 0xFF);
                    V.hi = (byte)((V.max >> 8) & 0xFF);
                    V.sc[V.level * 2 - 2] = V.lo;
                    V.sc[V.level * 2 - 1] = V.hi;
                    // Overwrites the save file with the whole array, settings bytes included.
                    V.handle.writeBytes(V.sc, false);
                    V.total_score = 0;
                    // Sums the stored best of all 24 levels, bytes 0 to 47, for the leaderboard.
                    // V.score2 is reused here and ends up holding level 24's score.
                    for (byte y = 0; y < 24; y++) {
                        V.lo = V.sc[y * 2];
                        V.hi = V.sc[y * 2 + 1];
                        V.score2 = (short) (((V.hi & 0xFF) << 8) | (V.lo & 0xFF));
                        V.total_score += V.score2;
                    }
                    game.playServices.submitScore(V.total_score);
                }
            }
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            if (!V.completed) {
                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                // Alpha is 1 at t = 0.07 and 0 at t = 0 and 0.14, giving a brief white flash on a
                // crash. A completed level skips it.
                shapeRenderer.setColor(1, 1, 1, 1 - Math.abs(t - 0.07f) / 0.07f);
                shapeRenderer.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                shapeRenderer.end();
            }
            Gdx.gl.glDisable(GL20.GL_BLEND);
            t += delta;
            // After half a second this screen frees its resources and hands control to the
            // game-over screen.
            if (t >= 0.5f) {
                dispose();
                game.setScreen(new GameOver(game));
            }
        }
        if (lastFrameDrawn < 3) lastFrameDrawn++;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Converts the touch from window pixels to the 800×480 world.
        viewport.unproject(touchPoint.set(x, y));
        if (V.gameState == V.GameState.Running) {
            if (pauseBounds.contains(touchPoint.x, touchPoint.y)) {
                V.gameState = V.GameState.Paused;
                if (V.sc[73] == 1) V.music.pause();
                if (V.sc[72] == 1) V.click.play();
            }
            else {
                // Any tap outside the pause button reverses the ball's vertical direction.
                if (ballIsMovingUp) ballIsMovingUp = false;
                else ballIsMovingUp = true;
                // Above level 16 each tap costs a point, never going below 0, and starts the
                // minus-one fade.
                if (V.level > 16) {
                    alpha = 1;
                    if (V.score > 0) V.score--;
                    V.scoreText.setLength(0);
                    V.scoreText.append(Integer.toString(V.score));
                    V.layout.setText(V.font, V.scoreText);
                }
                tapSound.play(volume);
            }
        }
        // The pause and continue rectangles do not overlap, so one tap cannot both pause and
        // resume.
        if (V.gameState == V.GameState.Paused && (contBounds.contains(touchPoint.x, touchPoint.y))){
            V.gameState = V.GameState.Running;
            if (V.sc[73] == 1) V.music.play();
            if (V.sc[72] == 1) V.click.play();
            directionPlaced = false;
            pauseTime = 0;
            // ballIsMovingUp does not change while paused, so this undoes exactly the flip made
            // when the arrow was placed.
            if (ballIsMovingUp) direction.flip(false, true);
        }
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height);
        // The batch takes the camera matrix again after the viewport recalculates it for the new
        // window size.
        batch.setProjectionMatrix(cam.combined);
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
