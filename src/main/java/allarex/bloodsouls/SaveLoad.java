/*
 * Stores hero progress in the private SharedPreferences file "BloodSave". SaveGame writes the
 * marker value 25 with name, NPC and start-script arrays, stats, equipment and map data. LoadGame
 * reads only the marker and name, flagging savedgameavailable. LoadHero restores the remaining
 * values into the engine. Keys written and read must stay identical, or loads silently fall back
 * to defaults.
 */
package allarex.bloodsouls;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SaveLoad {

	/**
	 * Static and reassigned on every call, so all instances share the last handle fetched.
	 */
	public static SharedPreferences prefs;
	public static final String BloodSoulSave = "BloodSave";
	
	private Engine engine = MainActivity.gameengine;	
	
	//###########################################################################################################
	//LOAD
	//###########################################################################################################
	public void LoadGame()
	{
		prefs = Engine.context.getSharedPreferences(BloodSoulSave, Context.MODE_PRIVATE);
		// A missing key yields 0, which is treated as no save.
		int savegameavailable = prefs.getInt("isSaveAvailable", 0);
		
		// 25 marks an existing save
		if (savegameavailable == 25)
		{
			engine.hero_name = prefs.getString("heroname", "ERROR");
			Log.d("Dungeon", "Spiel "+engine.hero_name+" geladen");
			
			engine.savedgameavailable = true;
		}
		else
		{
			Log.d("Dungeon", "Keine Speicherdatei vorhanden");
		}
		
	}
	//###########################################################################################################
	//SAVE
	//###########################################################################################################
	public void SaveGame()
	{
		prefs = Engine.context.getSharedPreferences(BloodSoulSave, Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = prefs.edit();
		
		editor.putInt("isSaveAvailable", 25);		
		
		editor.putString("heroname", engine.hero_name);
		
		// Keys npc0..npc29; engine.npcs must hold at least 30 entries or an
		// ArrayIndexOutOfBoundsException is thrown.
		for(int i=0;i<30;i++)
		{
			String name = "npc"+i;
			editor.putInt(name, engine.npcs[i]);			
		}
		
		
		// Keys start0..start9, needing at least 10 entries in engine.startscripts.
		for(int i=0;i<10;i++)
		{
			String name = "start"+i;
			editor.putInt(name, engine.startscripts[i]);
		}
		
		editor.putInt("hbh", engine.hero_basic_hp);
		editor.putInt("hbp", engine.hero_basic_power);
		editor.putInt("hbm", engine.hero_basic_mana);
		editor.putInt("hbhp", engine.hero_basic_herzplus);
		editor.putInt("hba", engine.hero_basic_attack);		
		editor.putInt("helm", engine.hero_helmnr);
		editor.putInt("waffe", engine.hero_waffennr);  
		editor.putInt("stufe", engine.hero_stufe);
		editor.putInt("souls", engine.hero_bloodsouls);
		editor.putInt("mapnr", engine.map_now.mapnumber);
		
		editor.putInt("telemap", engine.teleporter_map);
		editor.putInt("teleid", engine.teleport_id);
		
		// commit writes synchronously before returning, so the data is stored when SaveGame ends.
		editor.commit();
		
	}
	//###########################################################################################################
	//LOAD HERO
	//###########################################################################################################
	public void LoadHero()
	{
		prefs = Engine.context.getSharedPreferences(BloodSoulSave, Context.MODE_PRIVATE);
		
		
		for(int i=0;i<30;i++)
		{
			String name = "npc"+i;
			// Absent keys give 0 for the arrays, equipment, level, souls and map values, while the
			// five basic stats below default to 100.
			engine.npcs[i] = prefs.getInt(name, 0);			
		}

		for(int i=0;i<10;i++)
		{
			String name = "start"+i;
			engine.startscripts[i] = prefs.getInt(name, 0);
		}
		
		engine.hero_basic_hp = prefs.getInt("hbh", 100);
		engine.hero_basic_power = prefs.getInt("hbp", 100);
		engine.hero_basic_mana = prefs.getInt("hbm", 100);
		engine.hero_basic_herzplus = prefs.getInt("hbhp", 100);
		engine.hero_basic_attack = prefs.getInt("hba", 100);		
		engine.hero_helmnr = prefs.getInt("helm", 0);
		engine.hero_waffennr = prefs.getInt("waffe", 0);  
		engine.hero_stufe = prefs.getInt("stufe", 0);
		engine.hero_bloodsouls = prefs.getInt("souls", 0);
		
		engine.teleporter_map = prefs.getInt("telemap", 0);
		engine.teleport_id = prefs.getInt("teleid", 0);
		// Only the number is set; map_now must already exist, and loading that map happens
		// elsewhere.
		engine.map_now.mapnumber = prefs.getInt("mapnr", 0);
	}
}
