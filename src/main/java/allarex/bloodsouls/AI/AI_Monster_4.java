/*
 * Updates living typ 3 enemies each call using flat camera distance. Idle monsters (stage 0) start
 * walking under 4 units. Walkers fall back to idle at 4 or more, or enter stage 2 at 1 or less,
 * which they leave once distance exceeds 1. Every transition restamps anistamp.
 */
package allarex.bloodsouls.AI;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;
import allarex.bloodsouls.Objects.Monster;

public class AI_Monster_4 {

	private Engine engine = MainActivity.gameengine;
	
	
	public void AI_Monster_4()
	{
		for(int i=0;i<engine.map_now.enemiescount;i++)
		{
			Monster en = engine.map_now.enemies[i];			
						
			if (en.typ == 3)
			{
				if (en.hp > 0)
				{
					float dx1 = engine.campos[0] -  en.pos[0];
					float dz1 = engine.campos[2] - en.pos[2];
					double abstand = Math.sqrt((dx1*dx1)+(dz1*dz1));
					
					if (en.stage == 0 && abstand < 4)
					{
						en.stage = 1;
						en.anistamp = engine.timestamp;
					}
					
					
					if (en.stage == 1)
					{
						engine.AI.Walk(en);
						
						if (abstand >= 4)
						{
							en.stage = 0;
							en.anistamp = engine.timestamp;
						}
						if (abstand <= 1)
						{
							en.stage = 2;
							en.anistamp = engine.timestamp;
						}
					}
					if (en.stage == 2)
					{
						if (abstand > 1)
						{
							en.stage = 1;
							en.anistamp = engine.timestamp;
						}
					}					
					// Cleared on every pass for each living monster of this type, whatever its
					// stage.
					en.anirestarted = false;
				}
			}
		}
	}
}
