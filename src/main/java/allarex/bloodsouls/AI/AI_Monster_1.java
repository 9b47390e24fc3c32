/*
 * Each call updates every living enemy with typ 0 through a three-stage state machine keyed on
 * flat x–z distance to the camera. Stage 0 wakes under 4 units, stage 1 walks until 4 or more
 * (back to 0) or 1 or less (stage 2), and stage 2 resumes walking beyond 1.
 */
package allarex.bloodsouls.AI;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;
import allarex.bloodsouls.Objects.Monster;

public class AI_Monster_1 {

	private Engine engine = MainActivity.gameengine;
	
	
	
	public void AI_Monster_1()
	{
		for(int i=0;i<engine.map_now.enemiescount;i++)
		{
			Monster en = engine.map_now.enemies[i];			
						
			if (en.typ == 0)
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
					
					
					// Checked after the wake-up test, so a monster woken this call walks at once.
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
					en.anirestarted = false;
				}
			}
		}
	}
}
