/*
 * Pools the walls of one look: idle walls wait in passiveWalls, walls in play sit in activeWalls,
 * and sprite holds the pool's vertically flipped image.
 */
package com.games.fat2019.orangeball3;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class WallList {
	
	public Array<Wall> activeWalls=new Array<Wall>(false,10);
	public Array<Wall> passiveWalls=new Array<Wall>(false,10);
	public Sprite sprite;
	
	
	
	
	public WallList(TextureRegion region)
	{
		sprite=new Sprite(region);
		sprite.flip(false, true);
		sprite.setOriginCenter();
	
		
	}
	
	

}
