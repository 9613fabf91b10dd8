/*
 * Builds the main menu on an 800x480 FitViewport stage: sound and music toggles, play, scores,
 * remove-ads and quit buttons, and the total of the 24 level scores. Button taps read and write
 * shared state in V and save settings by rewriting the whole V.sc array. They also hand off to
 * LevelSelector, the play services or the purchase flow. Each frame, render submits the total
 * score once after sign-in and removes the remove-ads button once V.no_ads becomes true.
 */
package com.games.fat2019.orangeball3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class Menu extends ScreenAdapter implements InputProcessor{
	Resources resources;
	OrangeBall3 game;
	Viewport viewport;
	Stage stage;
	Skin skin;
	Image back, score;
	Button sound, music, play, hi, no_ads, quit;
	BitmapFont font;
	Label.LabelStyle style;
	byte scoreIndex;
	Label sayi;
	/**
	 * Limits the leaderboard submission in render to once per Menu instance.
	 */
	boolean submitted;
	public Menu(OrangeBall3 game){
		resources = Resources.getInstance();
		resources.loadMenu();
		this.game = game;
		viewport = new FitViewport(800, 480);
		stage = new Stage(viewport);
		skin = new Skin(resources.mainmenu);
		back = new Image(resources.back);
		// The third drawable is the checked image, so checked means off; the checked states are
		// set below from V.sc[72] and V.sc[73], where 1 means on.
		sound = new Button(skin.getDrawable("sound"), skin.getDrawable("sound"), skin.getDrawable("sound_off"));
		music = new Button(skin.getDrawable("music"), skin.getDrawable("music"), skin.getDrawable("music_off"));
		if(V.current.getCountry().equals("TR")){
			score = new Image(resources.score);
			play = new Button(skin.getDrawable("oyna"), skin.getDrawable("oyna_cl"));
			hi = new Button(skin.getDrawable("skorbord"), skin.getDrawable("skorbord_cl"));
			no_ads = new Button(skin.getDrawable("reklamsiz"), skin.getDrawable("reklamsiz_cl"));
			quit = new Button(skin.getDrawable("cikis"), skin.getDrawable("cikis_cl"));
		}
		else{
			score = new Image(resources.score);
			play = new Button(skin.getDrawable("play"), skin.getDrawable("play_cl"));
			hi = new Button(skin.getDrawable("hi_scores"), skin.getDrawable("hi_scores_cl"));
			no_ads = new Button(skin.getDrawable("no_ads"), skin.getDrawable("no_ads_cl"));
			quit = new Button(skin.getDrawable("quit"), skin.getDrawable("quit_cl"));
		}
		
		font = new BitmapFont(Gdx.files.internal("menu/6.fnt"), resources.fontRegion5, false);
        // Widens letter spacing by adding 2 to the advance of each glyph present among the first
        // 355 character codes of the font's first glyph page; missing glyphs are null and skipped.
        for (int glyphIndex = 0; glyphIndex < 355; glyphIndex++) {
            if (font.getData().glyphs[0][glyphIndex] != null)
            	font.getData().glyphs[0][glyphIndex].xadvance += 2;
        }
        style = new Label.LabelStyle();
        style.font = font;
        V.total_score = 0;
        scoreIndex = 0;
		// Same two-byte, low-first decoding as in LevelSelector: bytes 0 to 47 hold scores 0 to
		// 23, and their sum is shown by sayi.
		while(scoreIndex < 24){
            V.lo = V.sc[scoreIndex*2];
            V.hi = V.sc[scoreIndex*2+1];
            V.score2 =  (short) ((V.hi & 0xff) << 8 | (V.lo & 0xff));
			V.total_score += V.score2;
			scoreIndex++;
		}
        sayi = new Label(Integer.toString(V.total_score), style);
		if(V.sc[72] == 1)
			sound.setChecked(false);
		else
			sound.setChecked(true);
		if(V.sc[73] == 1)
			music.setChecked(false);
		else
			music.setChecked(true);
		sound.addListener(new ActorGestureListener(){
			public void tap(InputEvent event, float x, float y, int count, int button) {
				super.tap(event, x, y, count, button);
				// The Button's own click listener, added in its constructor, toggles the checked
				// state before this tap handler runs, so unchecked means sound was just turned on.
				// The click plays after the update, so it sounds when enabling and not when
				// disabling.
				if(!sound.isChecked()){
					V.sc[72] = 1;
					V.handle.writeBytes(V.sc, false);
				}
				else{
					V.sc[72] = 0;
					V.handle.writeBytes(V.sc, false);
				}
				if(V.sc[72] == 1)
					V.click.play();
			}
		});
		music.addListener(new ActorGestureListener(){
			public void tap(InputEvent event, float x, float y, int count, int button) {
				super.tap(event, x, y, count, button);
				// Music follows the same pattern with V.sc[73], but the click still depends on the
				// sound flag V.sc[72].
				if(!music.isChecked()){
					V.sc[73] = 1;
					V.handle.writeBytes(V.sc, false);
				}
				else{
					V.sc[73] = 0;
					V.handle.writeBytes(V.sc, false);
				}
				if(V.sc[72] == 1)
					V.click.play();
			}
		});
		play.addListener(new ActorGestureListener(){
			public void tap(InputEvent event, float x, float y, int count, int button) {
				super.tap(event, x, y, count, button);
				if(V.sc[72] == 1)
					V.click.play();
				levelselector();
			}
		});
		hi.addListener(new ActorGestureListener(){
			public void tap(InputEvent event, float x, float y, int count, int button) {
				super.tap(event, x, y, count, button);
				if(V.sc[72] == 1)
					V.click.play();
				showScore();
			}
		});
        no_ads.addListener(new ActorGestureListener(){
			public void tap(InputEvent event, float x, float y, int count, int button) {
				super.tap(event, x, y, count, button);
				if(V.sc[72] == 1)
					V.click.play();
				no_ads();
			}
		});
		quit.addListener(new ActorGestureListener(){
			public void tap(InputEvent event, float x, float y, int count, int button) {
				super.tap(event, x, y, count, button);
				if(V.sc[72] == 1)
					V.click.play();
				Gdx.app.exit();
			}
		});		
		stage.addActor(back);
		sound.setPosition(50, 100);
		music.setPosition(185, 100);
		score.setPosition(55, 400 - score.getHeight());
		sayi.setPosition(60, 310 -  sayi.getHeight());
		// Without the purchase, four buttons have tops at 400, 310, 220 and 130. With it, the
		// remove-ads button is not added and the other three move to 355, 265 and 175. Each is
		// centred in a 450-wide column starting at x 350, so a 200-wide button lands at x 475.
		if(!V.no_ads){
		play.setPosition((450 - play.getWidth()) / 2 + 350, 400 - play.getHeight());
		hi.setPosition((450 - hi.getWidth()) / 2 + 350, 310 -  hi.getHeight());
		no_ads.setPosition((450 - no_ads.getWidth()) / 2 + 350, 220 - no_ads.getHeight());
		quit.setPosition((450 - quit.getWidth()) / 2 + 350, 130 - quit.getHeight());
		stage.addActor(no_ads);
		}
		else{
			play.setPosition((450 - play.getWidth()) / 2 + 350, 355 - play.getHeight());
			hi.setPosition((450 - hi.getWidth()) / 2 + 350, 265 -  hi.getHeight());
			quit.setPosition((450 - quit.getWidth()) / 2 + 350, 175 - quit.getHeight());
		}
		stage.addActor(score);
		stage.addActor(play);
		stage.addActor(sayi);
		stage.addActor(hi);
		stage.addActor(quit);
		stage.addActor(sound);
		stage.addActor(music);
		Gdx.input.setInputProcessor(stage);
		submitted = false;
	}
	public void showScore(){
		game.playServices.showScore();
	}
	/**
	 * Requests the offer registered in OrangeBall3 only while ads are still on; the result arrives
	 * through OrangeBall3's purchase observer.
	 */
	public void no_ads(){
		if(!V.no_ads)
			game.getPlatformResolver().requestPurchase(OrangeBall3.productID_fullVersion);
	}
	/**
	 * Disposes this menu first because Game.setScreen does not dispose the old screen.
	 */
	public void levelselector(){
		dispose();
		game.setScreen(new LevelSelector(game));
	}
	public void dispose(){
		font.dispose();
		skin.dispose();
		stage.dispose();
		resources.mainmenu.dispose();
	}
	public void render(float delta){
		Gdx.gl.glClearColor(0f,0f,0f,1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
		// Checked every frame, so the total is submitted the first time sign-in is reported and
		// never again by this menu.
		if (game.playServices.isSignedIn() && (submitted == false)) {
			game.playServices.submitScore(V.total_score);
			submitted = true;
		}
		// A purchase can set V.no_ads while the menu is open. This applies the three-button layout
		// once, and the shared V.no_ads_handled flag keeps it from repeating.
		if(V.no_ads && !V.no_ads_handled){
			no_ads.remove();
			play.setPosition((450 - play.getWidth()) / 2 + 350, 355 - play.getHeight());
			hi.setPosition((450 - hi.getWidth()) / 2 + 350, 265 -  hi.getHeight());
			quit.setPosition((450 - quit.getWidth()) / 2 + 350, 175 - quit.getHeight());
			V.no_ads_handled = true;
		}
	}
	public void pause(){
		
	}
	public void resize(int width, int height){
		viewport.update(width, height);
	}
	public void resume(){
		
	}
	/**
	 * All keyboard and touch callbacks return false; input goes to the stage registered in the
	 * constructor.
	 */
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
