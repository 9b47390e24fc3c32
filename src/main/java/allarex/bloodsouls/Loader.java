/*
 * Loads every game resource into the shared engine taken from MainActivity.gameengine, then hands
 * control to the game by setting engine_stage to 2. LoadAll uploads bitmaps as OpenGL textures
 * through loadGLTexture, whose art argument picks the engine texture-id array and whose niveau
 * picks the slot. It then loads sound effects into a SoundPool, builds the Objekt instances and
 * lookup tables, and runs physics, save-game loading and hero recalculation. Every call shares the
 * engine's fields, so the order of LoadAll's steps matters. LoadMap only swaps the current map.
 */
package allarex.bloodsouls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;
import android.opengl.GLUtils;
import android.util.Log;

import allarex.bloodsouls.Objects.Objekt;

import javax.microedition.khronos.opengles.GL10;

public class Loader {

	/**
	 * Read once when the Loader is constructed, so MainActivity.gameengine must already be
	 * assigned; if it is null, every method here fails with a NullPointerException.
	 */
	private Engine engine = MainActivity.gameengine;

	/**
	 * Replaces the current map and sets engine_stage to 2, the same stage LoadAll ends with;
	 * textures and sounds are not touched.
	 */
	public void LoadMap(Context con, int mapid) {
		
		engine.map_now = new Map(con, mapid);
		engine.engine_stage = 2;
	}
	
	/**
	 * Must run on the thread that owns the current OpenGL context, because loadGLTexture issues GL
	 * calls through gl. The item tables are filled before LoadGame and RecalcHeroVars run.
	 */
	public void LoadAll(Context con, GL10 gl) {
		// Start timestamp for the load-time log; for example, 2350 ms elapsed is logged as
		// 2.35sec.
		long check = System.currentTimeMillis();
		
		// erst alle texturen in den speicher legen
		// menu
		this.loadGLTexture(gl, con, R.drawable.title, 1, 2);
		// HUD textures use art 2, so each lands in hudtex at the given index; slots 0 and 5 to 7
		// are not filled by these calls.
		this.loadGLTexture(gl, con, R.drawable.leiste, 2, 2);
		this.loadGLTexture(gl, con, R.drawable.keyboard, 3, 2);
		this.loadGLTexture(gl, con, R.drawable.keyboardicon, 4, 2);
		
		// kampfelemente
		this.loadGLTexture(gl, con, R.drawable.teleportbutton, 8, 2);
		this.loadGLTexture(gl, con, R.drawable.heart, 9, 2);
		this.loadGLTexture(gl, con, R.drawable.cross, 10, 2);
		this.loadGLTexture(gl, con, R.drawable.crossborder, 11, 2);
		this.loadGLTexture(gl, con, R.drawable.answer, 12, 2);
		this.loadGLTexture(gl, con, R.drawable.death, 13, 2);
		this.loadGLTexture(gl, con, R.drawable.hud3, 14, 2);
		this.loadGLTexture(gl, con, R.drawable.hud4, 15, 2);
		this.loadGLTexture(gl, con, R.drawable.bloodscreen, 16, 2);
		this.loadGLTexture(gl, con, R.drawable.hud5, 17, 2);
		this.loadGLTexture(gl, con, R.drawable.font, 18, 2);
		this.loadGLTexture(gl, con, R.drawable.health_fill, 19, 2);
		this.loadGLTexture(gl, con, R.drawable.power_fill, 20, 2);
		this.loadGLTexture(gl, con, R.drawable.rollbutton, 21, 2);
		this.loadGLTexture(gl, con, R.drawable.teleportstars, 22, 2);
		this.loadGLTexture(gl, con, R.drawable.dialog, 23, 2);
		this.loadGLTexture(gl, con, R.drawable.teleportstars2, 24, 2);
		this.loadGLTexture(gl, con, R.drawable.mana_fill, 25, 2);
		this.loadGLTexture(gl, con, R.drawable.fluchbutton, 26, 2);
		this.loadGLTexture(gl, con, R.drawable.attack_button_2, 27, 2);
		
		// deko objekte
		this.loadGLTexture(gl, con, R.drawable.ob1, 0, 1);
		// Within each category the indices count up from 0, so each texture array must be at least
		// as long as the highest index plus one.
		this.loadGLTexture(gl, con, R.drawable.ob2, 1, 1);
		this.loadGLTexture(gl, con, R.drawable.ob3, 2, 1);
		this.loadGLTexture(gl, con, R.drawable.ob4, 3, 1);
		this.loadGLTexture(gl, con, R.drawable.ob5, 4, 1);
		this.loadGLTexture(gl, con, R.drawable.ob6, 5, 1);
		this.loadGLTexture(gl, con, R.drawable.ob7, 6, 1);
		this.loadGLTexture(gl, con, R.drawable.ob8, 7, 1);
		this.loadGLTexture(gl, con, R.drawable.ob9, 8, 1);
		this.loadGLTexture(gl, con, R.drawable.ob10, 9, 1);
		this.loadGLTexture(gl, con, R.drawable.ob11, 10, 1);
		this.loadGLTexture(gl, con, R.drawable.ob12, 11, 1);
		this.loadGLTexture(gl, con, R.drawable.ob13, 12, 1);
		this.loadGLTexture(gl, con, R.drawable.ob14, 13, 1);
		
		// pflanzen
		this.loadGLTexture(gl, con, R.drawable.pl1, 0, 3);
		this.loadGLTexture(gl, con, R.drawable.pl2, 1, 3);
		this.loadGLTexture(gl, con, R.drawable.pl3, 2, 3);
		this.loadGLTexture(gl, con, R.drawable.pl4, 3, 3);
		this.loadGLTexture(gl, con, R.drawable.pl5, 4, 3);
		this.loadGLTexture(gl, con, R.drawable.pl6, 5, 3);
		this.loadGLTexture(gl, con, R.drawable.pl7, 6, 3);
		this.loadGLTexture(gl, con, R.drawable.pl8, 7, 3);

		// gegner
		this.loadGLTexture(gl, con, R.drawable.e1, 0, 4);
		this.loadGLTexture(gl, con, R.drawable.e2, 1, 4);
		this.loadGLTexture(gl, con, R.drawable.e3, 2, 4);
		this.loadGLTexture(gl, con, R.drawable.e4, 3, 4);
		this.loadGLTexture(gl, con, R.drawable.e5, 4, 4);
		this.loadGLTexture(gl, con, R.drawable.e6, 5, 4);
		this.loadGLTexture(gl, con, R.drawable.e7, 6, 4);

		// ios
		this.loadGLTexture(gl, con, R.drawable.io1, 0, 5);
		this.loadGLTexture(gl, con, R.drawable.io2, 1, 5);
		this.loadGLTexture(gl, con, R.drawable.io3, 2, 5);
		this.loadGLTexture(gl, con, R.drawable.io4, 3, 5);
		this.loadGLTexture(gl, con, R.drawable.io5, 4, 5);
		this.loadGLTexture(gl, con, R.drawable.io6, 5, 5);
		this.loadGLTexture(gl, con, R.drawable.io7, 6, 5);
		this.loadGLTexture(gl, con, R.drawable.io8, 7, 5);
		this.loadGLTexture(gl, con, R.drawable.io9, 8, 5);
		this.loadGLTexture(gl, con, R.drawable.io10, 9, 5);	
	
		// hero
		this.loadGLTexture(gl, con, R.drawable.body, 0, 6);
		this.loadGLTexture(gl, con, R.drawable.hose, 1, 6);
		this.loadGLTexture(gl, con, R.drawable.helm1, 2, 6);
		this.loadGLTexture(gl, con, R.drawable.helm2, 3, 6);
		this.loadGLTexture(gl, con, R.drawable.helm3, 4, 6);
		this.loadGLTexture(gl, con, R.drawable.waffe1, 5, 6);
		this.loadGLTexture(gl, con, R.drawable.waffe2, 6, 6);
		this.loadGLTexture(gl, con, R.drawable.waffe3, 7, 6);

		// splashobs
		this.loadGLTexture(gl, con, R.drawable.splash1, 0, 7);
		this.loadGLTexture(gl, con, R.drawable.splash2, 1, 7);
		this.loadGLTexture(gl, con, R.drawable.splash3, 2, 7);

		// karten
		this.loadGLTexture(gl, con, R.drawable.t0, 0, 0);
		// Map tiles t0 to t41 fill maptex indices 0 to 41, which requires at least 42 entries in
		// maptex.
		this.loadGLTexture(gl, con, R.drawable.t1, 1, 0);
		this.loadGLTexture(gl, con, R.drawable.t2, 2, 0);
		this.loadGLTexture(gl, con, R.drawable.t3, 3, 0);
		this.loadGLTexture(gl, con, R.drawable.t4, 4, 0);
		this.loadGLTexture(gl, con, R.drawable.t5, 5, 0);
		this.loadGLTexture(gl, con, R.drawable.t6, 6, 0);
		this.loadGLTexture(gl, con, R.drawable.t7, 7, 0);
		this.loadGLTexture(gl, con, R.drawable.t8, 8, 0);
		this.loadGLTexture(gl, con, R.drawable.t9, 9, 0);
		this.loadGLTexture(gl, con, R.drawable.t10, 10, 0);
		this.loadGLTexture(gl, con, R.drawable.t11, 11, 0);
		this.loadGLTexture(gl, con, R.drawable.t12, 12, 0);
		this.loadGLTexture(gl, con, R.drawable.t13, 13, 0);
		this.loadGLTexture(gl, con, R.drawable.t14, 14, 0);
		this.loadGLTexture(gl, con, R.drawable.t15, 15, 0);
		this.loadGLTexture(gl, con, R.drawable.t16, 16, 0);
		this.loadGLTexture(gl, con, R.drawable.t17, 17, 0);
		this.loadGLTexture(gl, con, R.drawable.t18, 18, 0);
		this.loadGLTexture(gl, con, R.drawable.t19, 19, 0);
		this.loadGLTexture(gl, con, R.drawable.t20, 20, 0);
		this.loadGLTexture(gl, con, R.drawable.t21, 21, 0);
		this.loadGLTexture(gl, con, R.drawable.t22, 22, 0);
		this.loadGLTexture(gl, con, R.drawable.t23, 23, 0);
		this.loadGLTexture(gl, con, R.drawable.t24, 24, 0);
		this.loadGLTexture(gl, con, R.drawable.t25, 25, 0);
		this.loadGLTexture(gl, con, R.drawable.t26, 26, 0);
		this.loadGLTexture(gl, con, R.drawable.t27, 27, 0);
		this.loadGLTexture(gl, con, R.drawable.t28, 28, 0);
		this.loadGLTexture(gl, con, R.drawable.t29, 29, 0);
		this.loadGLTexture(gl, con, R.drawable.t30, 30, 0);
		this.loadGLTexture(gl, con, R.drawable.t31, 31, 0);
		this.loadGLTexture(gl, con, R.drawable.t32, 32, 0);
		this.loadGLTexture(gl, con, R.drawable.t33, 33, 0);
		this.loadGLTexture(gl, con, R.drawable.t34, 34, 0);
		this.loadGLTexture(gl, con, R.drawable.t35, 35, 0);
		this.loadGLTexture(gl, con, R.drawable.t36, 36, 0);
		this.loadGLTexture(gl, con, R.drawable.t37, 37, 0);
		this.loadGLTexture(gl, con, R.drawable.t38, 38, 0);
		this.loadGLTexture(gl, con, R.drawable.t39, 39, 0);
		this.loadGLTexture(gl, con, R.drawable.t40, 40, 0);
		this.loadGLTexture(gl, con, R.drawable.t41, 41, 0);
		
		
		
		// sounds
		engine.pool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);  // 20 Kanäle, 3 = Streammusic
		// SoundPool.load returns a sound id rather than the sound itself; later playback passes
		// wavs[n] to play, as the final call of LoadAll does with wavs[7].
		engine.wavs[0] = engine.pool.load(con, R.raw.hit1, 1);  // hit1
		engine.wavs[1] = engine.pool.load(con, R.raw.hit2, 1);  // hit2
		engine.wavs[2] = engine.pool.load(con, R.raw.hit3, 1);  // hit3
		engine.wavs[3] = engine.pool.load(con, R.raw.teleportsound, 1);  // teleport
		engine.wavs[4] = engine.pool.load(con, R.raw.click, 1);  // click
		engine.wavs[5] = engine.pool.load(con, R.raw.herzsound, 1);  // herz
		engine.wavs[6] = engine.pool.load(con, R.raw.deathsound, 1);  // death
		engine.wavs[7] = engine.pool.load(con, R.raw.mainmenu, 1);  // mainmenu
		engine.wavs[8] = engine.pool.load(con, R.raw.bong, 1);  // bong
		engine.wavs[9] = engine.pool.load(con, R.raw.hide, 1);  // hero hide
		engine.wavs[10] = engine.pool.load(con, R.raw.fluch2, 1);  // fluch
		engine.wavs[11] = engine.pool.load(con, R.raw.execution, 1);  // execution
		engine.wavs[12] = engine.pool.load(con, R.raw.click2, 1);  // Click
		engine.wavs[13] = engine.pool.load(con, R.raw.stones, 1);  // stones
		engine.wavs[14] = engine.pool.load(con, R.raw.boxsound, 1);  // box
		engine.wavs[15] = engine.pool.load(con, R.raw.bloodpriest, 1);  // bloodpriest

		// hero-objekte grafisch initialisieren
		engine.body = new Objekt(con, 1, 3);
		engine.hose = new Objekt(con, 2, 3);
		// The index order of helme matches the row order of helmplus in SetItemVariables, and
		// waffen matches waffenplus in the same way.
		engine.helme = new Objekt[3];  // titan, plate, big
		engine.helme[0] = new Objekt(con, 3, 3);
		engine.helme[1] = new Objekt(con, 4, 3);
		engine.helme[2] = new Objekt(con, 5, 3);
		engine.waffen = new Objekt[3];
		engine.waffen[0] = new Objekt(con, 6, 3);
		engine.waffen[1] = new Objekt(con, 7, 3);
		engine.waffen[2] = new Objekt(con, 8, 3);
		engine.splashobs = new Objekt[3];  // splashobs laden
		engine.splashobs[0] = new Objekt(con, 1, 6);
		engine.splashobs[1] = new Objekt(con, 2, 6);
		engine.splashobs[2] = new Objekt(con, 3, 6);
		// end hero grafisch
		
		// deko
		engine.dekoobs = new Objekt[14];  // 14 deko-objekte auf der map
		// The array lengths 14, 8, 10 and 7 equal the number of textures loaded above for
		// decoration, plants, ios and enemies. Each loop passes its index i as the first Objekt
		// argument.
		for(int i=0;i<engine.dekoobs.length;i++) {
			engine.dekoobs[i] = new Objekt(con, i, 1);  // dekoobjekte laden
		}
		// plants
		engine.plants = new Objekt[8];  // 8 plants
		for(int i=0;i<engine.plants.length;i++) {
			engine.plants[i] = new Objekt(con, i, 2);  // pflanzen laden
		}
		// ios
		engine.ios = new Objekt[10];
		for(int i=0;i<engine.ios.length;i++) {
			engine.ios[i] = new Objekt(con, i, 5);  // ios laden
		}
		// enemys
		engine.enemyobs = new Objekt[7];  // 7 enemy-objekte auf der map
		for(int i=0;i<engine.enemyobs.length;i++) {
			engine.enemyobs[i] = new Objekt(con, i, 4);  // gegner laden
		}
		
		// map
		engine.map_now = new Map(con, 99);  // leere map laden als start!
		
		// npcs
		engine.npcs[1] = 0;  // blurb
		// Only indices 1 to 15 are assigned here; index 0 keeps whatever value the engine array
		// already held.
		engine.npcs[2] = 2; // eingang DP
		engine.npcs[3] = 5; // tortel
		engine.npcs[4] = 1; // GränsariusC
		engine.npcs[5] = 0; // Garius
		engine.npcs[6] = 1; // RamironC
		engine.npcs[7] = 2; // senaturasC
		engine.npcs[8] = 3; // drengoC
		engine.npcs[9] = 0; // king miger
		engine.npcs[10] = 6; // Parisa
		engine.npcs[11] = 0; // RalveC
		engine.npcs[12] = 1; // grono
		engine.npcs[13] = 2; // treugRien
		engine.npcs[14] = 0; // grambeti
		engine.npcs[15] = 1; // magner
				
		// startscripts initialisieren
		for(int i=0;i<10;i++) {
			// This loop must run before the assignments below, or it would overwrite them;
			// afterwards indices 1 to 4 hold 0, while 0 and 5 to 9 keep 99.
			engine.startscripts[i] = 99;  // init as scriptid 99 no script 
		}
		engine.startscripts[1] = 0;  // start schlagstab
		engine.startscripts[2] = 0;  // kerzenstock
		engine.startscripts[3] = 0; // bloodbag
		engine.startscripts[4] = 0; // cupprice
		
		// physics starten
		engine.Physics.Calc_Physics();

		
		// Fills helmplus and waffenplus with constant values; it runs before the save game is
		// loaded.
		this.SetItemVariables();
		
		// save game laden
		engine.SaveLoad.LoadGame();
		
		engine.Automation.AH.RecalcHeroVars(true); // ja auf level setzen wenn nötig

		
		
		// end load
		Log.d("Dungeon", "Ladezeit: "+((System.currentTimeMillis()-check)/1000f)+"sec" );
		// Set only after every resource, the map, the tables and the save game are in place.
		engine.engine_stage = 2;
		
		// game sound
		engine.pool.play(engine.wavs[7], 0.5f, 0.5f, 1, 0, 1f);  // mainmenu

	}
	
	
	
	/**
	 * Generates one texture name into the array chosen by art (0 map, 1 objects, 2 HUD, 3 plants,
	 * 4 enemies, 5 ios, 6 hero, 7 splash), binds it, sets linear filtering and uploads the decoded
	 * bitmap. art must be 0 to 7; for other values nothing is bound and the image goes to whatever
	 * texture was bound before. niveau must be a valid index into the chosen array.
	 */
	public void loadGLTexture(GL10 gl, Context context, int resource, int niveau, int art){
	
		// Decodes the drawable resource into a Bitmap, which is uploaded and then freed at the end
		// of the method.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resource);
	
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		if(art == 0) {
			// glGenTextures with offset niveau writes the single new name into maptex[niveau], so
			// the following bind uses exactly that slot; the other branches work the same way on
			// their arrays.
			gl.glGenTextures(1, engine.maptex, niveau);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, engine.maptex[niveau]);
		}
		if(art == 1) {
			gl.glGenTextures(1, engine.obtex, niveau);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, engine.obtex[niveau]);
		}
		if(art == 2) {
			gl.glGenTextures(1, engine.hudtex, niveau);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, engine.hudtex[niveau]);
		}
		if(art == 3) {
			gl.glGenTextures(1, engine.planttex, niveau);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, engine.planttex[niveau]);
		}
		if(art == 4) {
			gl.glGenTextures(1, engine.enetex, niveau);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, engine.enetex[niveau]);
		}
		if(art == 5) {
			gl.glGenTextures(1, engine.iotex, niveau);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, engine.iotex[niveau]);
		}
		if(art == 6) {
			gl.glGenTextures(1, engine.herotex, niveau);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, engine.herotex[niveau]);
		}
		if(art == 7) {
			gl.glGenTextures(1, engine.splashtex, niveau);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, engine.splashtex[niveau]);
		}
		
		// Linear minification without mipmaps keeps the texture usable with only level 0 uploaded;
		// a mipmap min filter would need every level.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
	
		// Copies the pixels into the bound texture at mip level 0 with no border, using the
		// bitmap's own size.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, bitmap, 0);
		
		// Safe to free right away because texImage2D has already copied the pixels into GL memory;
		// the bitmap must not be used after this.
		bitmap.recycle();
	
	}
	
	/**
	 * Each table holds three rows, one per helmet or weapon slot, with five signed integer
	 * modifiers per row. The values are plain constants; only their sign and size differ between
	 * rows.
	 */
	private void SetItemVariables() {
		// helm variables
		// titan
		engine.helmplus[0][0] = 5;
		// Row 0 (titan): +5, 0, -5, +10, 0.
		engine.helmplus[0][1] = 0;
		engine.helmplus[0][2] = -5;
		engine.helmplus[0][3] = 10;
		engine.helmplus[0][4] = 0;
		// plate
		engine.helmplus[1][0] = -2;
		// Row 1 (plate): -2, +10, -5, +3, 0.
		engine.helmplus[1][1] = 10;
		engine.helmplus[1][2] = -5;
		engine.helmplus[1][3] = 3;
		engine.helmplus[1][4] = 0;
		// big
		engine.helmplus[2][0] = 0;
		// Row 2 (big): 0, -4, +4, -2, 0.
		engine.helmplus[2][1] = -4;
		engine.helmplus[2][2] = 4;
		engine.helmplus[2][3] = -2;
		engine.helmplus[2][4] = 0;
		
		// waffe variables
		engine.waffenplus[0][0] = 0;
		// Weapon row 0 gives +5 in the last column and -5 in the third, and 0 elsewhere.
		engine.waffenplus[0][1] = 0;
		engine.waffenplus[0][2] = -5;
		engine.waffenplus[0][3] = 0;
		engine.waffenplus[0][4] = 5;
		
		// Weapon row 1 gives +6 in the second column and +10 in the last.
		engine.waffenplus[1][0] = 0;
		engine.waffenplus[1][1] = 6;
		engine.waffenplus[1][2] = 0;
		engine.waffenplus[1][3] = 0;
		engine.waffenplus[1][4] = 10;
		
		// Weapon row 2 gives +12 in the last column but -5 and -2 in the second and fourth, so it
		// has both the largest last-column value and the most penalties among the three weapons.
		engine.waffenplus[2][0] = 0;
		engine.waffenplus[2][1] = -5;
		engine.waffenplus[2][2] = 0;
		engine.waffenplus[2][3] = -2;
		engine.waffenplus[2][4] = 12;
	}

}
