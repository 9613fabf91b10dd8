package com.games.fat2019.orangeball3;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Wall {



	public float wallPosX;
	public float wallPosY,speedY,wallDir;
	public float wallRotation,wallR;
	public byte wallType;
	public boolean spawnRequested=false;


	/**
	 * Draws the wall, advances it, triggers the next spawn, recycles it when off screen, then
	 * checks collision.
	 */
	final void draw(SpriteBatch batch, Sprite sprite) {



		sprite.setPosition(wallPosX, wallPosY);		
		sprite.setRotation(wallRotation);
		sprite.draw(batch);
		V.wallX1=wallPosX;
		V.wallY1=wallPosY;

		// spawnRequested makes each wall request at most one spawn; recycled walls clear it in
		// reset().
		if(wallPosX<=V.startPoint-V.wallDownX[V.wallRow]&&!spawnRequested){
			if(V.wallRow<V.endRow) {spawnRequested=true;V.obtain=true;}
			else

				if(wallPosX<-200)
				{V.completed=true;	
				V.gameState=V.GameState.GameOver;
				// Marks level V.level complete in the save data and writes it to disk at once.
				V.sc[V.level+47]=1;
				V.handle.writeBytes(V.sc, false);
				}	

		}


		wallPosX-=V.speed;


		V.wallRotation1=wallRotation;
		wallRotation-=wallR;
		wallPosY+=speedY;

		// Walls leaving vertically wrap by twice the partner offset.
		if(wallPosY<-400)wallPosY+=V.vector2.y*2;
		if(wallPosY>600)wallPosY-=V.vector2.y*2;




		// off screen: return the wall to its pool
		if (wallPosX <= -350)
		{
			reset();
			// V.j is the pool index used here, not the pool the wall came from, so V.j must match
			// it.
			V.wallList[V.j].passiveWalls.add(this);
			V.wallList[V.j].activeWalls.removeValue(this,true);
		}
		Colission.colission(this);
	}


	/**
	 * Takes a wall from pool wallCol[V.wallRow], sets it from that row, then moves V.wallRow to
	 * the next row.
	 */
	static void obtain() {




		V.poolIndex=V.wallCol[V.wallRow];



		Wall wall=V.wallList[V.poolIndex].passiveWalls.first();
		V.wallList[V.poolIndex].activeWalls.add(wall);
		V.wallList[V.poolIndex].passiveWalls.removeValue(wall,true);


		wall.wallPosX=V.startPoint;
		wall.wallPosY=V.wallDwnPosY[V.wallRow];	
		wall.wallDir=V.wallDir[V.wallRow];
		wall.wallR=V.spin*wall.wallDir;
		wall.wallType=V.wallType[V.wallRow];
		wall.wallPosX-=V.speed;
		wall.wallRotation=V.rotation[V.wallRow];
		switch(wall.wallType)
		{
		case 1:
			wall.speedY=0;
			wall.wallPosY+=wall.speedY;

			break;
		case 4:

			wall.speedY=V.speed/2;
			wall.wallPosY+=wall.speedY;
			wall.wallR=1.5f*V.spin*wall.wallDir;
			break;
		// No break: type 2 falls through into case 5 and also spawns a partner wall.
		case 2:
			wall.speedY=(V.speed/2)*wall.wallDir;
			wall.wallPosY+=wall.speedY;
		case 5:
			wall2(wall);	
			break;
		}

		V.wallRow++;	




	}



	// spawns a mirrored partner wall offset by vector2
	static void wall2(Wall wall)
	{
		Wall wall2=V.wallList[V.poolIndex].passiveWalls.first();
		V.wallList[V.poolIndex].activeWalls.add(wall2);
		V.wallList[V.poolIndex].passiveWalls.removeValue(wall2,true);
		wall2.wallPosX=wall.wallPosX+V.vector2.x;
		wall2.wallPosY=wall.wallPosY+V.vector2.y;
		// spawnRequested starts true so the partner never asks for a spawn itself.
		wall2.spawnRequested=true;
		wall2.wallRotation=wall.wallRotation*-1;
		wall2.wallType=wall.wallType;
		wall2.speedY=wall.speedY;
		wall2.wallR=wall.wallR*-1;
	}

	public void reset()
	{
		spawnRequested=false;

	}


}
