/*
 * Runs one tick of game automation on the shared engine: camera, hero, menu buttons and combat,
 * then timed map actions and cleanup. Map actions are rows whose column 4 holds a start time.
 * RunActionCollection arms a group of them, and MapActions fires each one once the delay in column
 * 3 has passed. Splashes and attack points sit in packed arrays with a count and expire by age.
 */
package allarex.bloodsouls.Automation;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;
import allarex.bloodsouls.Objects.MultiUseObject;

public class Automation {
	private Engine engine = MainActivity.gameengine;
	private Auto_Menus AM = new Auto_Menus();
	private Auto_Fight AF = new Auto_Fight();
	public Auto_Hero AH = new Auto_Hero();
	
	/**
	 * The steps run in a fixed order on each call, and the two cleanup passes come last.
	 */
	public void Auto_All()
	{
	  Camera_Movement();
	  AH.Hero_Load_Power();
	  AH.Hero_Walk();
	  AH.Hero_Death();
	  
	  // Menüs
	  AM.ShowTeleportButton();
	  AM.ShowDialogButton();
	  AM.GetNearItem();
	  
	  // Kampf
	  AF.CalcStabPosition();
	  AF.HitMonsters();
	  AF.Fluch();
	  
	  // Andere
	  MapActions();
	  AlphaScript();
	  CleanUpAttackPoints();
	  CleanUpSplashes();
	}
	
	private void Camera_Movement()
	{
		
	  if (engine.camtab==1)
		  engine.cam1-=1;
	  if (engine.camtab==3)
		  engine.cam1+=1;
	  // Zoom is clamped to the range -5 to -3; from -3.02, tab 2 gives -2.97, which is set back to
	  // -3.
	  if (engine.camtab==2)
		{
		engine.zoom+=0.05f;
		if (engine.zoom>-3) engine.zoom=-3;
		}
	  if (engine.camtab==4)
		{
		engine.zoom-=0.05f;
		if (engine.zoom<-5) engine.zoom=-5;
		}
	}
	
	private void MapActions()
	{
	for (int i=0; i<engine.map_now.actions.length; i++)
	{
	// A zero in column 4 means the action is not armed.
	if (engine.map_now.actions[i][4]>0)
		if (engine.timestamp>engine.map_now.actions[i][4]+engine.map_now.actions[i][3])
	{
	// The action is disarmed before its effect runs, so each arming fires it only once.
	engine.map_now.actions[i][4]=0;
	if (engine.map_now.actions[i][0]==0)
	{
	engine.map_now.ios[(int)engine.map_now.actions[i][1]].iostage=(int)engine.map_now.actions[i][2];
	engine.map_now.ios[(int)engine.map_now.actions[i][1]].anistamp=engine.timestamp;
			}
	if (engine.map_now.actions[i][0]==1)
	{
	int dnr=(int)engine.map_now.actions[i][2];
	// Type 1 changes the dialog of the NPC last set in engine.npc, while type 2 names its NPC in
	// column 1.
	engine.npcs[engine.npc]=dnr;
	engine.dialognr=dnr;
			}
	if (engine.map_now.actions[i][0]==2)
	{
	int npc=(int)engine.map_now.actions[i][1];
	int dnr=(int)engine.map_now.actions[i][2];
	engine.npcs[npc]=dnr;
			}
	if (engine.map_now.actions[i][0]==3)
	{
	engine.showdialog=false;
	}
	if (engine.map_now.actions[i][0]==4)
	{
	engine.pool.play(engine.wavs[(int)engine.map_now.actions[i][2]],1,1,1,0,1.0f);
	}
	if (engine.map_now.actions[i][0]==5)
	{
      engine.hero_stage=7;
      engine.hero_anistamp=engine.timestamp;
	// Finds the nearest object with obnr 4 on the x/z plane; if there is none, priest stays 0 and
	// the hero turns toward object 0.
	double abstand=9999;
	int priest=0;
	for (int i1=0; i1<engine.map_now.iocount; i1++)
	  {
	  MultiUseObject p=engine.map_now.ios[i1];
	  if (p.obnr==4)
		  {
		  double dist=Math.sqrt((p.pos[0]-engine.campos[0])*(p.pos[0]-engine.campos[0])+
				               	   (p.pos[2]-engine.campos[2])*(p.pos[2]-engine.campos[2]));
		  if (dist<abstand) { abstand=dist; priest=i1; };
		  }
	  }
	MultiUseObject p=engine.map_now.ios[priest];
    float hx=p.pos[0]-engine.campos[0];
    float hz=p.pos[2]-engine.campos[2];
    hx=engine.Functions.VectorToRadian(hz,hx);
    // The hero faces the chosen object, using the angle from VectorToRadian minus 90.
    engine.hero_rot=(int)hx-90;
	}
	if (engine.map_now.actions[i][0]==6)
	{
	engine.blitzstamp=engine.timestamp;
	}
	if (engine.map_now.actions[i][0]==7)
	{
	engine.hero_bloodsouls+=1;
	}
	if (engine.map_now.actions[i][0]==8)
	{
	engine.map_now.blockobs[(int)engine.map_now.actions[i][1]].blockenabled=false;
			}
	if (engine.map_now.actions[i][0]==9)
	{
	int mapnr=(int)engine.map_now.actions[i][1];
	int scriptnr=(int)engine.map_now.actions[i][2];
	engine.startscripts[mapnr]=scriptnr;
			}
	if (engine.map_now.actions[i][0]==10)
	{
	engine.map_now.blockobs[(int)engine.map_now.actions[i][1]].blockenabled=true;
			}
	if (engine.map_now.actions[i][0]==11)
	{
	engine.hero_bloodsouls-=1;
	engine.hero_stufe+=1;
	engine.hero_basic_hp+=5;
	engine.hero_basic_power+=5;
	engine.hero_hp+=5;
	engine.hero_power+=5;
	engine.hero_max_hp+=5;
	engine.hero_max_power+=5;
			}
	if (engine.map_now.actions[i][0]==12)
	{
	engine.teleporter_map=(int)engine.map_now.actions[i][1];
	engine.teleport_id=1;
			}
	if (engine.map_now.actions[i][0]==13)
	{
	MultiUseObject p=engine.map_now.ios[(int)engine.map_now.actions[i][1]];
	AF.AddSplash(p.pos[0],p.pos[1],p.pos[2],1,engine.timestamp);
	AF.AddSplash(p.pos[0],p.pos[1],p.pos[2],0,engine.timestamp);
	// Besides the pair added now, five more pairs are stamped 400, 600, 800, 1000 and 1200 after
	// the current timestamp.
	for (int i1=0; i1<5; i1++)
	  {
	  AF.AddSplash(p.pos[0],p.pos[1],p.pos[2],0,engine.timestamp+400+i1*200);
	  AF.AddSplash(p.pos[0],p.pos[1],p.pos[2],1,engine.timestamp+400+i1*200);
		  }
	}
	}
	}
	}
	
	public void RunActionCollection(int x)
	{
	  // 99 means no collection to arm.
	  if (x!=99)
	{
	   for (int i=0; i<engine.map_now.actioncollections[x].length; i++)
	      {
	      int act=engine.map_now.actioncollections[x][i];
	      // Arming stores the current time as the start of each listed action, for MapActions to
	      // check.
	      engine.map_now.actions[act][4]=engine.timestamp;
	      }
	}
	}
	
	private void CleanUpAttackPoints()
	{
	   int entnr=-1;
	   for (int i=0; i<engine.attackpointcount; i++)
	         {
	         // Keeps the last entry older than 700, and only that entry is removed per call, so
	         // other expired entries go on later calls.
	         if (engine.timestamp-engine.attackstamps[i]>700) entnr=i;
	         }
	   if (entnr>=0)
	      {
	      // Later entries shift down one slot, so the arrays stay packed up to the count.
	      for (int i=entnr; i<engine.attackpointcount-1; i++)
	         {
	         for (int i1=0; i1<5; i1++)
	             engine.attackpoints[i][i1]=engine.attackpoints[i+1][i1];
	         engine.attackstamps[i]=engine.attackstamps[i+1];
	         }
	      engine.attackpointcount--;
	      }
	}
	
	private void CleanUpSplashes()
	{
	   int entnr=-1;
	   for (int i=0; i<engine.splashcount; i++)
	         {
	         int maxtime=340;
	         // Lifetime depends on column 4: 340 by default, 440 for type 1 and 1580 for type 2.
	         if (engine.splashes[i][4]==1) maxtime=440;
	         if (engine.splashes[i][4]==2) maxtime=1580;
	         if (engine.timestamp-engine.splashstamps[i]>maxtime) entnr=i;
	         }
	   if (entnr>=0)
	      {
	      for (int i=entnr; i<engine.splashcount-1; i++)
	         {
	         for (int i1=0; i1<6; i1++)
	             engine.splashes[i][i1]=engine.splashes[i+1][i1];
	         engine.splashstamps[i]=engine.splashstamps[i+1];
	         }
	      engine.splashcount--;
	      }
	}
	
	private void AlphaScript()
	{
	   for (int i=0; i<engine.map_now.alphascript.length; i++) 
	   {
	   // A row applies only when column 0 equals engine.physob. A 1 in column 1 hides objects and
	   // any other value shows them; column 2 gives how many map object indices are listed from
	   // column 3 onward.
	   if (engine.map_now.alphascript[i][0]==engine.physob)
	   {
	        for (int i2=3; i2<3+engine.map_now.alphascript[i][2]; i2++)
	        {
	        if (engine.map_now.alphascript[i][1]==1)
	        engine.map_now.mapobs[engine.map_now.alphascript[i][i2]].visible=false;
	        else
	        engine.map_now.mapobs[engine.map_now.alphascript[i][i2]].visible=true;
	        }
	   }
	   }
	}
	
	 
}
