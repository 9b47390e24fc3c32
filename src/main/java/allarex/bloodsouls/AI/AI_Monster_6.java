/*
 * Each call processes living enemies with typ 5 through three stages set by x–z distance to the
 * camera. These are the fastest movers in Walk. Stage 0 switches to walking within 4 units.
 * Walking ends at 4 or more (idle) or at 1 or less (stage 2). Stage 2 walks again beyond 1.
 */
package allarex.bloodsouls.AI;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;
import allarex.bloodsouls.Objects.Monster;

public class AI_Monster_6 {

	private Engine engine = MainActivity.gameengine;
	
	
	public void AI_Monster_6()
	{
		for(int i=0;i<engine.map_now.enemiescount;i++)
		{
			Monster en = engine.map_now.enemies[i];			
						
			if (en.typ == 5)
			{
				if (en.hp > 0)
				{
					float dx1 = engine.campos[0] -  en.pos[0];
					float dz1 = engine.campos[2] - en.pos[2];
					double abstand = Math.sqrt((dx1*dx1)+(dz1*dz1));
					
					// Strictly under 4 wakes, while 4 or more sends a walker back, so exactly 4
					// counts as out of range.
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
					en.anirestarted = false;
				}
			}
		}
	}
}
