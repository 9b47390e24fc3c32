/*
 * Each call drives living enemies with typ 6, which have the highest turn rate in Walk, through
 * the shared three stages. Within 4 flat units of the camera an idle one starts walking. It idles
 * again at 4 or more and enters stage 2 at 1 or less. It walks again once farther than 1.
 */
package allarex.bloodsouls.AI;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;
import allarex.bloodsouls.Objects.Monster;

public class AI_Monster_7 {

	private Engine engine = MainActivity.gameengine;
	
	
	public void AI_Monster_7()
	{
		for(int i=0;i<engine.map_now.enemiescount;i++)
		{
			Monster en = engine.map_now.enemies[i];			
						
			if (en.typ == 6)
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
						// At exactly 1 the monster enters stage 2, and the check below keeps it
						// there because 1 is not greater than 1.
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
