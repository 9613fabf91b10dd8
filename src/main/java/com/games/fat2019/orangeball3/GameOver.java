package com.games.fat2019.orangeball3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Result screen opened by GameScreen when a run ends: the title, the run's score and the level's
 * best, with restart, next and menu buttons.
 */
public class GameOver extends ScreenAdapter {
	OrangeBall3 game;
	Resources resources;
	Viewport viewport;
	Stage stage;
	BitmapFont font;
	Image restart, next, menu;
	Label scoreLabel, bestLabel;
	public GameOver(OrangeBall3 game){
		this.game = game;
		resources = Resources.getInstance();
		// LevelSelector disposed atlas3 on its way out, so it is loaded again here.
		resources.load();
		viewport = new FitViewport(800, 480);
		stage = new Stage(viewport);
		font = new BitmapFont(Gdx.files.internal("fonts/5.fnt"), resources.fontRegion3, false);
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = font;
		// The title is the completed image after the last wall was passed, and the game-over image
		// after a crash.
		Image title = new Image(V.completed ? resources.comp : resources.go);
		// This centres the title across the 800-wide view with its top 20 px under the top edge,
		// so a 300-wide title sits at x 250.
		title.setPosition((800 - title.getWidth()) / 2, 460 - title.getHeight());
		stage.addActor(title);
		scoreLabel = new Label(Integer.toString(V.score), style);
		row(new Image(resources.sc), scoreLabel, 300);
		bestLabel = new Label(Integer.toString(V.max), style);
		row(new Image(resources.best), bestLabel, 210);
		if(V.newBest){
			Image newBest = new Image(resources.newRegion);
			// It is placed 20 px past the best number's preferred width, so a longer best pushes
			// it right.
			newBest.setPosition(bestLabel.getX() + bestLabel.getPrefWidth() + 20, 210);
			stage.addActor(newBest);
		}
		restart = button(resources.restartRegion, 350, () -> play(V.level));
		// Next is offered only when level V.level + 1 is open by LevelSelector's rule.
		if(V.level < 24 && V.max >= V.levelUpLimit && (V.level + 1 < 17 || V.total_score >= game.lock[V.level]))
			next = button(resources.next, 500, () -> play((byte)(V.level + 1)));
		menu = button(resources.backRegion, 200, () -> {
			dispose();
			game.setScreen(new LevelSelector(game));
		});
		// GameScreen paused the ads for the run.
		game.myRequestHandler.resumeAds();
		Gdx.input.setInputProcessor(stage);
	}
	/**
	 * Adds a button at x on the bottom line; a tap clicks when the sound is on, then runs action.
	 */
	Image button(TextureRegion region, float x, final Runnable action){
		Image button = new Image(region);
		button.setPosition(x, 40);
		button.addListener(new ActorGestureListener(){
			public void tap(InputEvent event, float x, float y, int count, int button) {
				super.tap(event, x, y, count, button);
				// Byte 72 of the save is the sound switch that Menu's sound button writes, and 1
				// means on.
				if(V.sc[72] == 1)
					V.click.play();
				action.run();
			}
		});
		stage.addActor(button);
		return button;
	}
	/**
	 * Places a caption, a colon and a number on one line at height y.
	 */
	void row(Image caption, Label number, float y){
		Image colon = new Image(resources.ikiNokta);
		// Caption and colon end at x 380 and the number starts at 400, which leaves a 20 px gap
		// whatever their widths.
		caption.setPosition(380 - caption.getWidth() - colon.getWidth(), y);
		colon.setPosition(380 - colon.getWidth(), y);
		number.setPosition(400, y);
		stage.addActor(caption);
		stage.addActor(colon);
		stage.addActor(number);
	}
	/**
	 * Plays the level from its start, leaving V as a tile tap in LevelSelector does.
	 */
	void play(byte level){
		V.level = level;
		LevelSelector.loadLevel(game);
		if(V.selected){
			V.score = 0;
			V.newBest = false;
			V.gameState = V.GameState.Running;
			// Game.setScreen only hides the old screen, so without this call the stage, font and
			// atlas3 would stay loaded.
			dispose();
			game.setScreen(new GameScreen(game));
			V.selected = false;
		}
	}
	/**
	 * This also disposes atlas3 held by Resources, as LevelSelector's does.
	 */
	public void dispose(){
		font.dispose();
		stage.dispose();
		resources.atlas3.dispose();
	}
	public void resize(int width, int height){
		viewport.update(width, height);
	}
	public void render(float delta){
		Gdx.gl.glClearColor(0f,0f,0f,1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}
}
