/*
 * Runs each monster type's behaviour once per call while the hero still has hit points, then
 * stores the engine timestamp. Walk, which those handlers call, turns a monster toward the camera
 * and moves it along its new heading. Its step size comes from the time since the previous AI_All
 * call. Monster rotation and position are changed in place.
 */
package allarex.bloodsouls.AI;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;
import allarex.bloodsouls.Objects.Monster;

public class AI_MAIN {

	private Engine engine = MainActivity.gameengine;	
	
	private AI_Monster_1 AIM1 = new AI_Monster_1();
	private AI_Monster_2 AIM2 = new AI_Monster_2();
	private AI_Monster_3 AIM3 = new AI_Monster_3();
	private AI_Monster_4 AIM4 = new AI_Monster_4();
	private AI_Monster_6 AIM6 = new AI_Monster_6();
	private AI_Monster_7 AIM7 = new AI_Monster_7();
	private long laststamp;
	
	
	public void AI_All()
	{
		if (engine.hero_hp > 0)
		{
			AIM1.AI_Monster_1();
			AIM2.AI_Monster_2();
			AIM3.AI_Monster_3();
			AIM4.AI_Monster_4();
			AIM6.AI_Monster_6();
			AIM7.AI_Monster_7();
		}
		// Updated even when the hero is dead, so the next Walk measures only the time since this
		// call.
		laststamp = engine.timestamp;
	}

	public void Walk(Monster en)
	{
		float wink;
		int speed = 0;
		// Handlers call Walk before laststamp is refreshed, so this is the previous call's gap in
		// seconds, e.g. 16 ms gives 0.016.
		float wait = (engine.timestamp - laststamp) / 1000.0f;
				
		float dx = en.pos[0] - engine.campos[0];
		float dz = en.pos[2] - engine.campos[2];
		
		float vdir = engine.Functions.VectorToRadian(dx, dz);
		// Normalised to 0..360 and then shifted to -180..180; the sign picks the turn direction,
		// e.g. rot 90 plus vdir 100 gives 190, then 10, so the monster turns by +speed*wait.
		wink = en.rot + vdir;
		
		while(wink > 360)
		{
			wink = wink-360;
		}
		
		while(wink < 0)
		{
			wink = wink+360;
		}
		
		wink = wink-180;
		
		
		// Turn rate per second by type; typ 4 and unlisted types keep 0 and never turn.
		if (en.typ == 0)
		{
			speed = 100;
		}
		if (en.typ == 1)
		{
			speed = 150;
		}
		if (en.typ == 2)
		{
			speed = 50;
		}
		if (en.typ == 3)
		{
			speed = 100;
		}
		if (en.typ == 5)
		{
			speed = 200;
		}
		if (en.typ == 6)
		{
			speed = 300;
		}
		
		
		// Within 3 either side of zero no turn happens this call.
		if (wink < -3)
		{
			en.rot = en.rot - speed * wait;
		}
		if (wink > 3)
		{
			en.rot = en.rot + speed * wait;
						
		}	
		
		// Walking speed factor by type; type 0 keeps 1.0, as does any type not listed.
		if (en.typ == 0)
		{
			wait = 1 * wait;
		}
		if (en.typ == 1)
		{
			wait = 1.5f * wait;
		}
		if (en.typ == 2)
		{
			wait = 0.4f * wait;
		}
		if (en.typ == 3)
		{
			wait = 0.8f * wait;
		}
		if (en.typ == 5)
		{
			wait = 2f * wait;
		}
		if (en.typ == 6)
		{
			wait = 1.7f * wait;
		}
		
		// unit direction vector from the current rotation
		float[] dir = engine.Functions.RadianToVector(en.rot);
		float dx1 = dir[0];
		float dz1 = dir[1];
		// Rescales the heading to unit length, e.g. (3,4) becomes (0.6,0.8), so the distance moved
		// equals wait alone.
		float len = (float) Math.sqrt((dx1*dx1)+(dz1*dz1));
		len = 1.0f / len;
		dx1 = dx1 * len;
		dz1 = dz1 * len;
		
		en.pos[0] = en.pos[0] + (wait * dx1);
		en.pos[2] = en.pos[2] - (wait * dz1);
				
	}
}
