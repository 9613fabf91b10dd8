/*
 * Builds the level-selection screen: an 8-by-3 grid of 24 level tiles on an 800x480 FitViewport
 * stage, with back and rate buttons and the sum of all level scores. Scores and completion flags
 * are decoded from the shared byte array V.sc. Each tile's lock state is decided by the tile
 * before it. Tapping an unlocked tile stores its number in V.level and runs loadLevel to copy that
 * level's parameters into V; if loadLevel accepts the level, the screen switches to GameScreen.
 * Back returns to Menu, and both switches dispose this screen first.
 */
package com.games.fat2019.orangeball3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class LevelSelector extends ScreenAdapter implements InputProcessor {
    byte spareCounterA, spareCounterB, spareRowStart = 1, COLUMNS = 8, ROWS = 3;
	OrangeBall3 game;
	Resources resources;
	BitmapFont font;
	float ratio;
    byte tileCount;
	Skin skin;
	Image info, score;
	Button back, rate;
	Viewport viewport;
	Stage stage;
	float TILE_DIMENSION, TILE_PADDING, mInitialX, mInitialY;
	public LevelSelector(final OrangeBall3 game){
		V.newBest = false;
		this.game = game;
		resources = Resources.getInstance();
		resources.load();
		font = new BitmapFont(Gdx.files.internal("fonts/arial2.fnt"), resources.fontRegion4, false);
		font.getData().setScale(0.42f);
		final Label.LabelStyle lstyle = new Label.LabelStyle();
		lstyle.font = font;
		this.ratio = 55f;
		V.total_score = 0;
		tileCount = 0;
		// each level's score is stored as two bytes, low byte first
		while(tileCount < 24){
            V.lo = V.sc[tileCount*2];
            V.hi = V.sc[tileCount*2+1];
            // Masking with 0xff stops the signed bytes from sign-extending. For example, lo 0x2C
            // and hi 0x01 give 0x012C = 300, whereas an unmasked lo of (byte)0xC8 would be -56 and
            // would set every high bit. The short cast makes a value with hi of 0x80 or more
            // negative.
            V.score2 =  (short) ((V.hi & 0xff) << 8 | (V.lo & 0xff));
			V.total_score += V.score2;
			tileCount++;
		}
		final Label totalLabel = new Label(Integer.toString(V.total_score),lstyle);
		totalLabel.setFontScale(0.42f);
		skin = new Skin(resources.atlas3);
		info = new Image(resources.info);
		if(V.current.getCountry().equals("TR")){
			back = new Button(skin.getDrawable("geri"), skin.getDrawable("geri_cl"));
			rate = new Button(skin.getDrawable("oyla"), skin.getDrawable("oyla_cl"));
			info.setPosition(13, 305);
		}
		else{
			back = new Button(skin.getDrawable("back2"), skin.getDrawable("back_cl"));
			rate = new Button(skin.getDrawable("rate"), skin.getDrawable("rate_cl"));
			info.setPosition(20, 305);
		}
		back.addListener(new ActorGestureListener(){
			public void tap(InputEvent event, float x, float y, int count, int button) {
				super.tap(event, x, y, count, button);
				if (V.sc[72] == 1)
					V.click.play();
				menu();
			}
		});
		rate.addListener(new ActorGestureListener(){
			public void tap(InputEvent event, float x, float y, int count, int button) {
				super.tap(event, x, y, count, button);
				if (V.sc[72] == 1)
					V.click.play();
				rateGame();
			}
		});
		V.score = 0;
		score = new Image(resources.sc2);
		back.setPosition(12.5f, 405);
		rate.setPosition(618.5f, 405);
		score.setPosition(300,410);
		totalLabel.setPosition(465, 385);
		viewport = new FitViewport(800, 480);
		stage = new Stage(viewport);
		stage.addActor(back);
		stage.addActor(rate);
		stage.addActor(info);
		stage.addActor(score);
		stage.addActor(totalLabel);
		TILE_DIMENSION = 79;
		TILE_PADDING = 20;		
		// With 79-unit tiles, 20-unit gaps and 8 columns the grid is 632 + 140 = 772 wide, so
		// mInitialX = 400 − 386 = 14. For 3 rows it is 277 high, so mInitialY = 240 − 138.5 + 15 =
		// 116.5.
		float halfLevelSelectorWidth =  ((TILE_DIMENSION * COLUMNS) + (TILE_PADDING * (COLUMNS - 1))) * 0.5f;
		mInitialX = 400 - halfLevelSelectorWidth;
		float halfLevelSelectorHeight =  ((TILE_DIMENSION * ROWS) + (TILE_PADDING * (ROWS - 1))) * 0.5f;
		mInitialY = 240 - halfLevelSelectorHeight + 15;
		float tempX = mInitialX;
		float tempY = mInitialY;
	    int currentTileLevel = 1;
		V.gameState = V.GameState.Running;
		tileCount = 0;
		// Tile 1 always starts unlocked; after each tile, the test at the end of the inner loop
		// sets this flag for the next one.
		boolean locked = false;
		for (byte i = 0; i < ROWS; i++) {
			for (byte o = 0; o < COLUMNS; o++) {
				// Incremented first, so in the body tileCount equals currentTileLevel, the 1-based
				// tile number n. That tile's score is in bytes 2n−2 and 2n−1, and its completion
				// flag is at V.sc[n+47].
				tileCount++;
				Level level;
				if (!locked){
					final Label label = new Label(Integer.toString((currentTileLevel)),lstyle);
					label.setFontScale(0.42f);
					level = new Level(skin.getDrawable("tile"), skin.getDrawable("tile_cl"));
					V.lo = V.sc[(tileCount * 2) - 2];
		            V.hi = V.sc[(tileCount * 2) - 1];
		            V.score2 = (short) ((V.hi & 0xff) << 8 | (V.lo & 0xff));
					final Label score = new Label(Integer.toString(V.score2),lstyle);
					score.setFontScale(0.3f);
					label.setPosition(TILE_DIMENSION / 2f + tempX - label.getWidth() / ratio * 12f, 400 - tempY - 75);
					score.setPosition(TILE_DIMENSION / 2f + tempX - score.getWidth() / ratio * 12f * 30f / 42f, 400 - tempY - 110);
					// Labels and icons ignore touches so a tap on them reaches the tile
					// underneath.
					label.setTouchable(Touchable.disabled);
					score.setTouchable(Touchable.disabled);
					stage.addActor(label);
					stage.addActor(score);
					if (V.sc[tileCount + 47] == 1) {
						final Image check = new Image(resources.check);
						check.setPosition(TILE_DIMENSION / 2f + tempX - check.getWidth() / 2f, 400 - tempY - TILE_DIMENSION + 25);
						check.setTouchable(Touchable.disabled);
						stage.addActor(check);
					}
					level.addListener(new ActorGestureListener() {
		
						public void tap(InputEvent event, float x, float y, int count, int button) {
		
							super.tap(event, x, y, count, button);
							if (V.sc[72] == 1)
								V.click.play();
							// The level number is 1-based, so game arrays are indexed with
							// V.level-1. Level data is copied into V and the game screen opened
							// only when game.playable marks that level with 1; otherwise the tap
							// does nothing.
							V.level = level.levelNumber;
							loadLevel(game);
							if(V.selected){
								gameScreen();
								V.selected = false;
							}
						}
					});
				} 
				else {
					// Locked tiles 1 to 16 show a lock on the normal tile. From tile 17 on, a
					// locked tile uses the brown tile and another lock icon, plus a yellow label
					// with game.lock[tileCount−1], the total score that tile needs.
					if (currentTileLevel < 17) {
						level = new Level(skin.getDrawable("tile"), skin.getDrawable("tile"));
						Image bLock = new Image(resources.bLock);
						bLock.setPosition(TILE_DIMENSION / 2f + tempX - bLock.getWidth() / 2f, 400 - tempY - TILE_DIMENSION + 10);
						level.setTouchable(Touchable.disabled);
						stage.addActor(bLock);
					} 
					else {
						level = new Level(skin.getDrawable("tile_brown"), skin.getDrawable("tile_brown"));
						Image sLock = new Image(resources.sLock);
						sLock.setPosition(TILE_DIMENSION / 2f + tempX - sLock.getWidth() / 2f, 400 - tempY - TILE_DIMENSION + 32);
						level.setTouchable(Touchable.disabled);
						stage.addActor(sLock);
						final Label label = new Label(Integer.toString(game.lock[tileCount-1]),lstyle);
						label.setFontScale(0.3f);
						label.setPosition(TILE_DIMENSION / 2f + tempX - label.getWidth() / ratio * 12f * 30f / 42f, 400 - tempY - 115);
						label.setColor(248f/255f, 237f/255f, 65f/255f, 1f);
						stage.addActor(label);
	
					}
				}
				// Set after the listener is attached, which works because the listener reads it
				// only when tapped. Row i, column o gives 8i + o + 1; for example, row 1, column 0
				// is level 9.
				level.levelNumber = (byte) (o + 1 + (COLUMNS * i));
				level.setPosition(tempX, 400 - tempY - TILE_DIMENSION);
				stage.addActor(level);
				// Z-index 0 puts the tile below every actor already on the stage, including its
				// own label, score and icons, which were added before it.
				level.setZIndex(0);
				// The next tile unlocks when this tile's score reaches V.levelUpLimit. From tile
				// 16 on, the total score must also reach game.lock[tileCount], the next tile's
				// threshold. V.score2 is refreshed only for unlocked tiles, so after a locked tile
				// the test reuses the last unlocked tile's score.
				if(V.levelUpLimit <= V.score2){
					if(currentTileLevel < 16)
						locked = false;
				    else if(game.lock[tileCount] <= V.total_score)
				            locked = false;
				    else
				        locked = true;
				}
				else
				    locked = true;            
				tempX = tempX + TILE_DIMENSION + TILE_PADDING;
				currentTileLevel++;
			}
			tempX = mInitialX;
			// Rows step by 94 (79 + 20 − 5), and tempY is subtracted from 400, so the rows move
			// down the screen with tile bottoms at y 204.5, 110.5 and 16.5.
			tempY = tempY + TILE_DIMENSION + TILE_PADDING - 5;
		}
		Gdx.input.setInputProcessor(stage);
	}
	/**
	 * Copies level V.level's values from the game arrays into V and sets V.selected, only when
	 * game.playable marks that level with 1.
	 */
	static void loadLevel(OrangeBall3 game){
		if(game.playable[V.level-1] == 1){
			V.wallRow = game.firstRow[V.level-1];
			V.endRow = game.endRow[V.level-1];
			V.spin = game.spin[V.level-1];
			V.gravity = game.gravity[V.level-1];
			V.speed = game.speed[V.level-1] * 2f;
			V.vector2.x = game.wall2X[V.level-1];
			V.vector2.y = game.wall2Y[V.level-1];
			V.selected = true;
			V.worth = game.score[V.level-1];
		}
	}
	public void rateGame(){
		game.playServices.rateGame();
	}
	/**
	 * Disposes first because Game.setScreen only hides the old screen; nothing of this screen may
	 * be used afterwards.
	 */
	public void gameScreen(){
		dispose();
		game.setScreen(new GameScreen(game)); 
	}
	/**
	 * Also disposes resources.atlas3, the shared atlas the skin came from, so any later use of
	 * that atlas needs it loaded again.
	 */
	public void dispose(){
		skin.dispose();
		font.dispose();
		stage.dispose();
		resources.atlas3.dispose();
	}
	public void resize(int width, int height){
		viewport.update(width, height);
	}
	public void show(){
		
	}
	public void hide(){
		
	}
	public void render(float delta){
		Gdx.gl.glClearColor(0f,0f,0f,1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}
	/**
	 * Tile button carrying its 1-based level number.
	 */
	public class Level extends Button {
		public byte levelNumber;
		public Level(Drawable up, Drawable down) {
			super(up, down);
		}		 
	}
	final void menu(){
		dispose();
		game.setScreen(new Menu(game));
	}
	public void pause(){
		
	}
	public void resume(){
		
	}
	public boolean keyUp(int keycode){
		return false;
	}
	public boolean keyDown(int keycode){
		return false;
	}
	public boolean keyTyped(char character){
		return false;
	}
	public boolean touchDown(int x, int y, int pointer, int button){
		return false;
	}
	public boolean touchUp(int x, int y, int pointer, int button){
		return false;
	}
	public boolean touchDragged(int x, int y, int pointer){
		return false;
	}
	public boolean mouseMoved(int screenX, int screenY){
		return false;
	}
	public boolean scrolled (float amountX, float amountY){
		return false;
	}
}
