/*
 * Drives every living enemy with typ 1 using the same distance-based stages as the other handlers.
 * Stage 0 becomes stage 1 within 4 units of the camera. Stage 1 walks, dropping back at 4 or more,
 * or stopping into stage 2 at 1 or less. Stage 2 returns to walking past 1.
 */
package allarex.bloodsouls.AI;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;
import allarex.bloodsouls.Objects.Monster;

public class AI_Monster_2 {

	private Engine engine = MainActivity.gameengine;
	
	
	public void AI_Monster_2()
	{
		for(int i=0;i<engine.map_now.enemiescount;i++)
		{
			Monster en = engine.map_now.enemies[i];			
						
			if (en.typ == 1)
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
					// Tested after stage 1, so a monster leaving stage 2 starts walking only on
					// the next call.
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
