/*
 * Holds the game's shared state as static fields that screens and loaders read and write directly.
 * This covers the save bytes, the per-row wall tables parsed by Splash, the wall pools and sprites
 * built by Resources, and play values such as speed, spin and the current row. Nothing sets them
 * up on its own, so the loaders must run before play code reads them.
 */
package com.games.fat2019.orangeball3;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

import java.util.Locale;

// Shared game state used across screens.
public class V {
	
	enum GameState {
		Start, Running, GameOver,Paused
	}

	public static StringBuffer scoreText;
	public static boolean selected,keyHandled,add;
	public static FileHandle handle;
	public static boolean completed;
	public static short max=0,score=0,score2=0;
	public static byte lo,hi;
	// save data persisted to bin/mydata.bin
	public static byte[] sc=new byte[100];
	public static int state,worth,total_score;
	public static float ballPositionX,ballY1,cityWidth,wX1,startPoint,wallRotation1,ratio,spin,
	ballPositionY,wallX1,wallY1,speed,x1;
	public static Vector2 vector2=new Vector2();
	public static BitmapFont font;
	public static GameState gameState = GameState.Start;
	public static boolean newBest,obtain,no_ads,no_ads_handled;
	public static double gravity;
	public static short[] wallDownX =new short[7950];
	public static short[] wallDwnPosY =new short[7950];
	public static short[] rotation=new short[7950];
	public static byte[] wallType=new byte[7950];
	public static byte j,poolIndex;
	public static byte wallCol[]=new byte[7950];
	public static byte wallDir[]=new byte[7950];
	/**
	 * Each is replaced by a split result, so its length follows the parsed line, not 9.
	 */
	public static String[] numbers=new String[9];
	public static String[] levels=new String[9];
	public static short wallRow,endRow;
	public static WallList[] wallList=new WallList[9];
	public static Sprite ball,city[] =new Sprite[5];
	public static Music music;
	public static Sound click;
	public static byte level,levelUpLimit,ballSkin,i,musicTrack,backgroundIndex;
	public static Locale current;
	public static GlyphLayout layout;
	public static OrthographicCamera camBack;
	
}
