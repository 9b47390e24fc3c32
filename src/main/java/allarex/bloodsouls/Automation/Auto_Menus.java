/*
 * Updates the engine's context-button flags from the camera's horizontal distance (x and z only)
 * to map objects and items. Each method first clears its flag, then scans the current map and, on
 * a match, sets the flag and the target fields. All state lives in the shared engine.
 */
package allarex.bloodsouls.Automation;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;

public class Auto_Menus {
private Engine engine = MainActivity.gameengine;

public void ShowTeleportButton()
		    {
			// Skipped while teleportstamp is nonzero, so the flag and the targets keep their last
			// values.
			if (engine.teleportstamp==0)
			  {
			  engine.teleporterbutton=false;
			  for (int i=0; i<engine.map_now.iocount; i++)
			    {
			    if (engine.map_now.ios[i].obnr==1)
			    {
			  if (Math.sqrt(((double)engine.map_now.ios[i].pos[0]-engine.campos[0])*
			                                 ((double)engine.map_now.ios[i].pos[0]-engine.campos[0])+
			                                ((double)engine.map_now.ios[i].pos[2]-engine.campos[2])*
			                                ((double)engine.map_now.ios[i].pos[2]-engine.campos[2]))<1)
			    		{
			    		engine.teleporterbutton=true;
		           		// Only maps 1 to 19 record a destination; elsewhere the button shows
		           		// without changing teleport_id or teleporter_map.
		           		if (engine.map_now.mapnumber>0 && engine.map_now.mapnumber <20)
		        		  {
		        		  engine.teleport_id=engine.map_now.ios[i].teleporter;
		        		  engine.teleporter_map = engine.map_now.mapnumber;
		        		  }
			    		}
			    }
			    }
			  }
			  }
            
public void ShowDialogButton()
{
if (!engine.showdialog)
	{
	engine.dialogbutton=false;
	for (int i=0; i<engine.map_now.iocount; i++)
	{
	// NPCs whose dialog number is 100 or more never offer the button.
	if (engine.map_now.ios[i].npc>=1)
		if (engine.npcs[engine.map_now.ios[i].npc]<100)
	{
	if (Math.sqrt(((double)engine.map_now.ios[i].pos[0]-engine.campos[0])*
			((double)engine.map_now.ios[i].pos[0]-engine.campos[0])+
	((double)engine.map_now.ios[i].pos[2]-engine.campos[2])*
	((double)engine.map_now.ios[i].pos[2]-engine.campos[2]))<1.2f)
	{
	// With several NPCs in range, the last one in ios order wins.
	engine.dialogbutton=true;
	engine.npc=engine.map_now.ios[i].npc;
	engine.dialognr=engine.npcs[engine.npc];
	}
	}
	}
	  }
}


public void GetNearItem()
{
// Starting at 1 means only items closer than 1 unit count, and each closer hit lowers the bound,
// so the nearest item is kept.
double lengthMin=1;
engine.canChangeItem=false;
for (int i=0;i<engine.itemcount; i++)
	{ 
	double length=Math.sqrt(((engine.items[i][0]-engine.campos[0])*
			(engine.items[i][0]-engine.campos[0])+
			(engine.items[i][2]-engine.campos[2])*
			(engine.items[i][2]-engine.campos[2])));
	if (length<lengthMin)
		{
		lengthMin=length;
		engine.canChangeItem=true;
		engine.itemtyp=(int)engine.items[i][3];
		engine.itemnr=(int)engine.items[i][4];
		engine.itemposnr=i;
		}
	}
}
}
