package allarex.bloodsouls.Objects;

public class Monster
{
	public float[] pos;				// Position
	public float[] altpos;			// Alternative Position
	public float rot;				// Rotation
	public int typ = 0;				// monster type
	public int hp = 50;				// Health
	public int maxhp = 50;			// Maxhealth
	public int stage = 0;			// Current AI Stage
	public int frame;				// animationframe to use
	public long deathstamp;			
	public long anistamp = 0;		// Animation Timestamp	
	public long start = 0;			// Start timestamp
	public boolean anirestarted = false; // Flag if the animation was restarted
	public boolean gothit = false;		// Monster was hit
	
	public Monster()
	{
		pos = new float[3];
		altpos = new float[3];
	}
	
	/**
	 * Call after setting typ. Types outside 0 to 6 keep the current hp, and maxhp always takes the
	 * hp value, so the monster starts at full health.
	 */
	public void Setup()
	{
		if (typ == 0) hp = 50;
		if (typ == 1) hp = 70;
		if (typ == 2) hp = 30;
		if (typ == 3) hp = 110;
		if (typ == 4) hp = 40;
		if (typ == 5) hp = 60;
		if (typ == 6) hp = 20;
		
		maxhp = hp;
	}
}
