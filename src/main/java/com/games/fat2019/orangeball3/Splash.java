/*
 * Shows the splash image for about two seconds and loads the game's tables meanwhile. Once
 * firstFrameDrawn is set and levelCursor is still 0, render parses data.txt into V's per-row wall
 * arrays and levels.txt into the game's per-level arrays. It then creates or reads bin/mydata.bin
 * and applies the ads-removed flag. After two seconds it frees its texture and batch and opens the
 * Menu screen.
 */
package com.games.fat2019.orangeball3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Splash extends ScreenAdapter implements InputProcessor{
	
	Texture splash;
	Sprite sprite;
	float time;

	OrthographicCamera cam;
	Viewport viewport;
	SpriteBatch batch;
	boolean firstFrameDrawn;
	/**
	 * Row counter while parsing and also the load-done marker. It ends at the levels.txt line
	 * count, so an empty levels.txt would leave it 0 and rerun the load next frame.
	 */
	short levelCursor;
	OrangeBall3 game;
	public Splash(OrangeBall3 game){
		splash= new Texture(Gdx.files.internal("data/splash.png"));
		sprite = new Sprite(splash);
		sprite.setSize(800, 480);
		sprite.setPosition(0,0);
       firstFrameDrawn=false;
		cam = new OrthographicCamera();
		cam.setToOrtho(false);
		// The camera is centred on the 800x480 world at (400, 240), so the FitViewport shows the
		// whole splash, letterboxed on other aspect ratios.
		cam.position.set(800/2, 480/2, 0);
		cam.update();
		viewport = new FitViewport(800, 480, cam);
		batch =  new SpriteBatch();
		levelCursor=0;
		this.game=game;

		V.state=0;
		V.no_ads=false;
		V.no_ads_handled=false;
		V.click=Gdx.audio.newSound(Gdx.files.internal("sounds/menu-selection-click.mp3"));
	}
	@Override
	public void resize ( int width, int height )
	{
		viewport.update(width, height);
		batch.setProjectionMatrix(cam.combined);
	}
	@Override
	public void pause ()
	{
	}

	@Override
	public void resume ()
	{
	}


	@Override
	public void dispose ()
	{
			
		splash.dispose();
	
		batch.dispose();
	
	}
   @Override
	public void render ( float delta )
	{
       // clear the screen with black
       Gdx.gl.glClearColor(0, 0, 0, 1);
       Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(cam.combined);
		batch.disableBlending();
		batch.begin();
		sprite.draw(batch);
		batch.end();
		batch.enableBlending();
		time+=delta;
		// load level data once, on the second frame
		if(levelCursor==0&&(firstFrameDrawn))
		{
			BufferedReader br;
			InputStream is;
			FileHandle handle;
			try
			{
				handle = Gdx.files.internal("data/data.txt");
				is = handle.read();
				br = new BufferedReader(new InputStreamReader(is));			

				String line;

				levelCursor=0;

				while ((line = br.readLine()) != null) {

					// Fields split on a single space, tab or newline, and field 0 is skipped. For
					// example, '0 300 120 45 1 2 1' gives wallDownX 300, wallDwnPosY 120, rotation
					// 45, type 1, pool 2, direction 1. Short lines or non-numbers throw exceptions
					// the IOException catch does not take, and more than 7950 lines overrun V's
					// arrays.
					V.numbers=line.split("[\n\t ]") ;
					V.wallDownX[levelCursor]=(short)Integer.parseInt(V.numbers[1]);	
					V.wallDwnPosY[levelCursor]=(short)Integer.parseInt(V.numbers[2]);	
					V.rotation[levelCursor]=(short)Integer.parseInt(V.numbers[3]);	
					V.wallType[levelCursor]=(byte)Integer.parseInt(V.numbers[4]);	
					V.wallCol[levelCursor]=(byte)Integer.parseInt(V.numbers[5]);	
					V.wallDir[levelCursor]=(byte)Integer.parseInt(V.numbers[6]);	
					
					levelCursor++;             

				}
				
				br.close();
				handle = Gdx.files.internal("data/levels.txt");
				is = handle.read();
				br = new BufferedReader(new InputStreamReader(is));			

				levelCursor=0;

				while ((line = br.readLine()) != null) {

					V.levels=line.split("[\n\t ]") ;
					// Each levels.txt line needs eleven fields, 0 to 10, with field 0 again
					// ignored; one line fills one level slot.
					game.firstRow[levelCursor]=(short)Integer.parseInt(V.levels[1]);	
					game.endRow[levelCursor]=(short)Integer.parseInt(V.levels[2]);	
					game.spin[levelCursor]=(float)Double.parseDouble(V.levels[3]);
					game.gravity[levelCursor]=Double.parseDouble(V.levels[4]);	
					game.speed[levelCursor]=(float)Double.parseDouble(V.levels[5]);
					game.playable[levelCursor]=(byte)Integer.parseInt(V.levels[6]);	
					game.wall2X[levelCursor]=(short)Integer.parseInt(V.levels[7]);	
					game.wall2Y[levelCursor]=(short)Integer.parseInt(V.levels[8]);	
					game.score[levelCursor]=(byte)Integer.parseInt(V.levels[9]);
					game.lock[levelCursor]=(short)Integer.parseInt(V.levels[10]);
					levelCursor++;             

				}
				br.close();
			

			}	

			catch(IOException ie){ie.printStackTrace(); }
			
			
			V.handle = Gdx.files.local("bin/mydata.bin");
			

        // create a fresh save file on first launch
        if(!V.handle.exists()){
        	// x runs 0..23, so x*2 and x*2+1 clear bytes 0..47 and x+48 clears 48..71; for
        	// example, x=23 writes 46, 47 and 71.
        	for(byte x=0;x<24;x++) {
        		
            			V.sc[x*2+0]=0;
            			V.sc[x*2+1]=0;
            			V.sc[x+48]=0;
        	
        	}
        		V.sc[72]=1;
				V.sc[73]=1;
				// Byte 74 is the ads-removed flag read below; a new file starts with it off.
				V.sc[74]=0;
          
          
          
          V.handle.writeBytes(V.sc, false);
        }
        

        // V.sc becomes the file's bytes, so its length is the file's length from here on.
        V.sc=V.handle.readBytes();          
       	
			V.levelUpLimit=30;
			
			
		// When the flag is set, ads are removed at once; otherwise a purchase restore is started
		// through the platform resolver.
		if(V.sc[74]==1)
		{
			game.myRequestHandler.destroyAds();
			V.no_ads=true;
		}
		else {
			game.getPlatformResolver().requestPurchaseRestore();
		}

		

		}
			if(time>2f)
			{
				// dispose runs before setScreen, so this screen's texture and batch are freed
				// before the Menu is built.
				dispose();
				game.setScreen(new Menu(game));

			}
			if( Gdx.input.isKeyPressed(Keys.BACK))
			{
				Gdx.app.exit();
			}
			
			firstFrameDrawn=true;
		}
		
		
	

	/**
	 * Every input handler returns false, so no event is consumed here.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return false
				
				;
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
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	

	
}
