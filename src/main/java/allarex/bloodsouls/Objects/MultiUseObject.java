package allarex.bloodsouls.Objects;

public class MultiUseObject 
{
	public float[] pos;
	public float[] rot;
	public float[] scal;
	
	public int obnr = 0;			//objektnummer      
	public int frame = 0;			// current frame
	public int startframe;          // which frame to start
	
	public int npc = 0;             // NPC number
	
	// IO ANIMATION
	public int iostage = 0; // waypoint/action in ani
	public int teleporter = 0;
	public long anistamp = 0; // animation time stamp
	public int[][] moves;
	
	/**
	 * pos, rot and scal always hold three floats (x, y, z). The setters overwrite them in place,
	 * so shared references stay valid. moves stays null until assigned.
	 */
	public MultiUseObject()
	{
		pos = new float[3];
		rot = new float[3];
		scal = new float[3];		
	}
	
	public void SetPos(float x, float y, float z)
	{
		pos[0] = x;					
		pos[1] = y;					
		pos[2] = z;	
	}
	
	public void SetRot(float x, float y, float z)
	{
		rot[0] = x;					
		rot[1] = y;					
		rot[2] = z;	
	}
	
	public void SetScal(float x, float y, float z)
	{
		scal[0] = x;	
		scal[1] = y;
		scal[2] = z;	
	}
}
