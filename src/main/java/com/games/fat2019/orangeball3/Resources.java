/*
 * Loads texture atlases, hands out their regions as public fields, and builds shared game objects
 * straight into V. getInstance gives one lazily created instance. loadGame prepares a play
 * session: music, the ball sprite, city backgrounds and nine wall pools. load fetches
 * result-screen artwork and loadMenu fetches the main-menu artwork. All three pick Turkish or
 * English images from V.current, so V.current must be set before any of them runs; loadGame also
 * reads V.musicTrack and V.ballSkin.
 */
package com.games.fat2019.orangeball3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Resources {
	
	/**
	 * Set by the first getInstance call and returned by every later one.
	 */
	public static Resources instance;
	public TextureRegion[] backgroundRegion=new TextureRegion[4];
	public TextureRegion direction,check,go,sc, sc2,best,newRegion, restartRegion,
			continu,region1,region2,region3,region4,region5,fontRegion1,fontRegion2,fontRegion3,fontRegion4,
			fontRegion5,backRegion,comp,info,back,score,ikiNokta,minusone,bLock,sLock,pause,start,
			next,paused,wall1Region,wall2Region,wall3Region,wall4Region,wall5Region,wall6Region,
			wall7Region,wall8Region,wall9Region;
	public TextureRegion[] ballRegion = new TextureRegion[7];

	TextureAtlas atlas1,atlas2,atlas3,mainmenu;
	public static Resources getInstance()
	{
		if(instance==null)
		{
			instance=new Resources();
			
		}
		return instance;		
	}
	
	public void loadGame()
	{
		// Only values 1 and 2 create music; any other V.musicTrack leaves V.music as it was, and null
		// makes the setLooping call below fail.
		switch(V.musicTrack)
		{
		case 1:
			V.music= Gdx.audio.newMusic(Gdx.files.internal("sounds/1.mp3"));
        	V.music.setPan(0, 0.3f);
        	break;
		case 2:
        	V.music = Gdx.audio.newMusic(Gdx.files.internal("sounds/2.mp3"));
        	V.music.setPan(0, 0.6f);
			break;
		}
		
	
    	
		V.music.setLooping(true);
		
		// the last game's atlases are freed before this game's are loaded
		if(atlas1!=null)atlas1.dispose();
		if(atlas2!=null)atlas2.dispose();
		atlas1 = new TextureAtlas(Gdx.files.internal("pack1.pack"));
		atlas2 = new TextureAtlas(Gdx.files.internal("pack2.pack"));
		wall1Region=atlas1.findRegion("wall1");
		wall2Region=atlas1.findRegion("wall2");
		wall3Region=atlas1.findRegion("wall3");
		wall4Region=atlas1.findRegion("wall4");
		wall5Region=atlas1.findRegion("wall5");
		wall6Region=atlas1.findRegion("wall6");
		wall7Region=atlas1.findRegion("wall7");
		wall8Region=atlas1.findRegion("wall8");
		wall9Region=atlas1.findRegion("wall9");
	    // Slots do not follow the atlas numbering: V.ballSkin k selects ballRegion[k-1], so skin 1
	    // draws ball6 and skin 6 draws ball1.
	    ballRegion[0] = atlas1.findRegion("ball6");
		ballRegion[1] = atlas1.findRegion("ball3");
		ballRegion[2] = atlas1.findRegion("ball2");
		ballRegion[3] = atlas1.findRegion("ball5");
		ballRegion[4] = atlas1.findRegion("ball4");
		ballRegion[5] = atlas1.findRegion("ball1");
		
		// cycle through the six ball skins on every game load
		V.ballSkin++;
		// Keeps ballSkin in 1..6 so the index below stays in 0..5: from 6 the increment gives 7,
		// which wraps to 1.
		if(V.ballSkin>6)
			V.ballSkin=1;
			
		 V.ball =new Sprite( ballRegion[V.ballSkin-1]);
		 
		 // With V.gravity = 1 this gives 0.5*1*480*1.5-7 = 353.
		 V.ballPositionY  =(float)(0.5*V.gravity*1*1*480*1.5-7) ;
		 V.ballPositionX  =120 ;
		

		V.ball.setPosition(V.ballPositionX,V.ballPositionY);
		// Flipped vertically like the city and wall sprites; setOriginCenter makes later rotations
		// turn the ball about its middle.
		V.ball.flip(false, true);
		V.ball.setOriginCenter();
		

	
		backgroundRegion[0]=atlas2.findRegion("1");
		backgroundRegion[1]=atlas2.findRegion("2");
		backgroundRegion[2]=atlas2.findRegion("3");
		
		for(byte i=0;i<3;i++)
		{
		// getTexture returns the whole atlas page, so the filter applies to every region on that
		// page, not just the background.
		backgroundRegion[i].getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		
		}
		// flip changes the region object itself. Since atlas2 is reloaded on each loadGame, every
		// call flips fresh regions once instead of toggling them back.
		region1=atlas2.findRegion("chicago01");
		region1.flip(false, true);
		region2=atlas2.findRegion("chicago02");
		region2.flip(false, true);
		region3=atlas2.findRegion("chicago03");
		region3.flip(false, true);
		region4=atlas2.findRegion("chicago04");
		region4.flip(false, true);
		region5=atlas2.findRegion("chicago05");
		region5.flip(false, true);
		V.city[0]= new Sprite(region1);
		V.city[1]= new Sprite(region2);
		V.city[2]= new Sprite(region3);
		V.city[3]= new Sprite(region4);
		V.city[4]= new Sprite(region5);

		
		 // The pools are rebuilt on every loadGame, and pool i uses wall(i+1). Wall.obtain picks a
		 // pool by the row's V.wallCol value, so those values must lie in 0..8.
		 V.wallList[0]= new WallList(wall1Region);
		 V.wallList[1]= new WallList(wall2Region);
		 V.wallList[2]= new WallList(wall3Region);
		 V.wallList[3]= new WallList(wall4Region);
		 V.wallList[4]= new WallList(wall5Region);
		 V.wallList[5]= new WallList(wall6Region);
		 V.wallList[6]= new WallList(wall7Region);
	 	 V.wallList[7]= new WallList(wall8Region);
		 V.wallList[8]= new WallList(wall9Region);
		 
		 // pre-fill each pool with 20 reusable walls
		 for(byte i=0;i<9;i++)
			 for(byte j=1;j<21;j++)
			{
					Wall wall=new Wall();
					V.wallList[i].passiveWalls.add(wall);
				
			}
		

		
		
		
		
		start=atlas2.findRegion("start"); 
		minusone=atlas2.findRegion("-1");
		direction=atlas2.findRegion("direction");
		pause=atlas2.findRegion("pause");
		// Only country code TR selects the Turkish image; every other country gets the English
		// one. A null V.current fails here.
		if((V.current.getCountry()).equals("TR"))paused=atlas2.findRegion("dondu");
		else paused=atlas2.findRegion("paused");
		continu=atlas2.findRegion("play");
		
		
		fontRegion1 =atlas1.findRegion("font20");
		fontRegion2 =atlas2.findRegion("arial110");
		
	
		
	}
	
	/**
	 * Reads pack3 and takes the lock, navigation, font and result-text regions; unlike loadGame it
	 * builds no game objects in V.
	 */
	public void load()
	{
		atlas3 = new TextureAtlas(Gdx.files.internal("pack3.pack"));
		fontRegion4=atlas3.findRegion("arial2");
		bLock=atlas3.findRegion("bLock");
		sLock=atlas3.findRegion("sLock");
		check=atlas3.findRegion("check");
		backRegion=atlas3.findRegion("menu");
		restartRegion=atlas3.findRegion("restart");
		next=atlas3.findRegion("next");
		fontRegion3=atlas3.findRegion("5");
		
		// Both branches set the same eight fields, so go, comp, sc, best, newRegion, ikiNokta,
		// info and sc2 are usable in either language.
		if((V.current.getCountry()).equals("TR")) {
			go=atlas3.findRegion("bitti");
			comp=atlas3.findRegion("tamam");
			sc=atlas3.findRegion("skor");
			best=atlas3.findRegion("eniyi");
			newRegion=atlas3.findRegion("yeni");
			ikiNokta=atlas3.findRegion("ikiNokta");
			info=atlas3.findRegion("bilgi");
			sc2=atlas3.findRegion("skor2");
		}
		else{
			go=atlas3.findRegion("gameOver");
			comp=atlas3.findRegion("complete");
			sc=atlas3.findRegion("score");
			best=atlas3.findRegion("best");
			newRegion=atlas3.findRegion("new");
			ikiNokta=atlas3.findRegion("two_points");
			info=atlas3.findRegion("info");
			sc2=atlas3.findRegion("score2");
		}
	
	
		
			
	}
	
	public void loadMenu()
	{
		mainmenu = new TextureAtlas(Gdx.files.internal("menu/MainMenu.pack"));
		back=mainmenu.findRegion("back");
		// Only the score label here depends on the country.
		if((V.current.getCountry()).equals("TR"))score=mainmenu.findRegion("skor");
		else score=mainmenu.findRegion("score");
		fontRegion5=mainmenu.findRegion("6");
	
	}
}
