/*
 * Draws the hero and the monsters in view with fixed-function OpenGL ES. Each part is drawn by
 * binding a texture, loading a mesh into the shared Draw_MAIN renderer with SET3D and then calling
 * Paint. Both methods read their state from the engine captured at construction.
 */
package allarex.bloodsouls.RenderEngine;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;
import allarex.bloodsouls.Objects.Monster;

import javax.microedition.khronos.opengles.GL10;

public class Draw_Characters {

	/**
	 * Captured once when this object is built, so the game engine must already exist by then.
	 */
	private Engine e = MainActivity.gameengine;

	public void Draw_Hero(GL10 gl)
	{
		Draw_MAIN d = e.Renderer;
		
		int tex = 0;
		
		gl.glColor4f(1f,1f,1f,1f);
		
		gl.glPushMatrix();
		// Start Heromatrix
		gl.glTranslatef(e.campos[0], e.campos[1], e.campos[2]);
		gl.glRotatef(e.hero_rot,0,1,0);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, e.herotex[0]);
		d.SET3D(e.body);
		d.Paint(gl);		
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, e.herotex[1]);
		d.SET3D(e.hose);
		d.Paint(gl);		
		
		// Helmet numbers 0 to 2 map to herotex slots 2 to 4; weapons below map 0 to 2 onto slots 5
		// to 7 in the same way.
		if (e.hero_helmnr == 0) tex = 2;
		if (e.hero_helmnr == 1) tex = 3;
		if (e.hero_helmnr == 2) tex = 4;
		gl.glBindTexture(GL10.GL_TEXTURE_2D, e.herotex[tex]);
		d.SET3D(e.helme[e.hero_helmnr]);
		d.Paint(gl);	
		
		if (e.hero_waffennr == 0) tex = 5;
		if (e.hero_waffennr == 1) tex = 6;
		if (e.hero_waffennr == 2) tex = 7;		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, e.herotex[tex]);
		d.SET3D(e.waffen[e.hero_waffennr]);
		d.Paint(gl);	
		
		gl.glPopMatrix();	
		
	}

	public void Draw_Monsters(GL10 gl)
	{
		Draw_MAIN d = e.Renderer;
		
		Monster monster;
		
		float xd;
		float zd;
		double dist;
		
		// Monsters
		int lasttex = 9999;			
		int count = e.map_now.enemiescount;
		
		for (int i = 0;i<count;i++)
		{
			monster = e.map_now.enemies[i];
			xd = monster.pos[0] - e.campos[0];
			zd = monster.pos[2] - e.campos[2];
			dist = Math.sqrt(xd*xd+zd*zd);
			
			// Distance is measured in the x-z plane only, and monsters at or beyond sichtweite are
			// skipped entirely.
			if (dist < e.sichtweite) // Distanzcheck
			{
				gl.glPushMatrix();
				int typ = monster.typ;
				
				if (typ != lasttex) //Textur nur wechseln wenn Notwendig
				{
					gl.glBindTexture(GL10.GL_TEXTURE_2D, e.enetex[typ]);
					lasttex = typ;
				}
				
				// One enemyobs mesh is shared by all monsters of a type, so each monster's frame
				// is copied into it before SET3D.
				e.enemyobs[e.map_now.enemies[i].typ].frame = e.map_now.enemies[i].frame;
				d.SET3D(e.enemyobs[typ]);
				
				gl.glTranslatef(monster.pos[0], monster.pos[1], monster.pos[2]);
				gl.glColor4f(1f,1f,1f,1f);

				
				if (monster.hp <= 0)
				{
					// Dead monsters sink into the ground and fade out
					gl.glTranslatef(0,-(e.timestamp-monster.deathstamp)/40000f,0);
					// With timestamps 2000 apart, the monster sinks 0.05 and draws at alpha 0.6;
					// alpha reaches zero after 5000.
					gl.glColor4f(1f,1f,1f,1f-(e.timestamp-monster.deathstamp)/5000f);
				}
				
				// Rotation and scaling come after the translations, so they act in the monster's
				// own space and do not shift its position.
				gl.glRotatef(monster.rot, 0,1,0);
				if (monster.typ == 6) gl.glRotatef(90,0,1,0);
				if (monster.typ == 4) gl.glScalef(1.5f,1.5f,1.5f);
				if (monster.typ == 6) gl.glScalef(0.1f,0.1f,0.1f);
				if (monster.typ == 0) gl.glScalef(2f,2f,2f);
				if (monster.typ == 1) gl.glScalef(0.7f,0.7f,0.7f);
				d.Paint(gl);		
				gl.glPopMatrix();
			}
		}
	}
}
