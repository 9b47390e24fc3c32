/*
 * Loads a mesh for one id/typ pair from a raw Android resource. It keeps the index list, one
 * vertex array per animation frame and a single set of texture coordinates, and the frame field
 * chooses which vertex frame is current. The constructor picks the resource and then parses it in
 * one pass, while the no-argument constructor leaves every array null. SetMinMax separately
 * derives a collision rectangle from the punkte point list, which must be filled in before it is
 * called.
 */
package allarex.bloodsouls.Objects;

import android.content.Context;

import allarex.bloodsouls.R;

import java.io.DataInputStream;
import java.io.InputStream;

public class Objekt
{
	public int datasize;		// groesse von "data"
	public int frames;
	/**
	 * One flat array per animation frame, three floats per vertex in x, y, z order, so vertex k of
	 * frame f sits at vertexList[f][3k] to vertexList[f][3k+2].
	 */
	public float[][] vertexList;
	/**
	 * Two floats per vertex, read only along with frame 0 and shared by every frame.
	 */
	public float[] textureList;
    public int indexsize;       //groesse von "index"
    /**
     * Vertex indices are read as ints and narrowed to short, so a stored value above 32767 wraps
     * to a negative index.
     */
    public short[] index;
  
    public int[][] faces;
   
    public int frame = 0; // Current animation frame
    
    // Character collision
    public float minx;
    public float maxx;
    /**
     * miny and maxy hold the z extent, not y, because SetMinMax fills them from the third
     * coordinate of each point.
     */
    public float miny;
    public float maxy;
    
    public boolean blockenabled = true; // collision poly active
    public boolean visible = true;
    
	public int texnumb; 			//Texture nummer
	
	// Model, ID und Typ für Graphiken
	public int id;
	public int typ;
	/**
	 * Each point needs at least three coordinates; SetMinMax reads only index 0 (x) and index 2
	 * (z).
	 */
	public float[][] punkte;

	public Objekt()
	{
		
	}
	
	public Objekt(Context c, int type, int ide)
	{
		this.id = ide;
		this.typ = type;
		
		// Any id/typ pair not matched below loads the default stream, ob_dec_1. This includes typ 0
		// for ids 3 and 6.
		InputStream ins = null;
		
		// The blocks are independent ifs, and since id is fixed at most one can match; for ids 1,
		// 2, 4 and 5 the resource number is typ+1, while ids 3 and 6 start at typ 1.
		if (id == 1)
		{
			if (typ == 0) ins = c.getResources().openRawResource(R.raw.ob_dec_1);
			if (typ == 1) ins = c.getResources().openRawResource(R.raw.ob_dec_2);
			if (typ == 2) ins = c.getResources().openRawResource(R.raw.ob_dec_3);
			if (typ == 3) ins = c.getResources().openRawResource(R.raw.ob_dec_4);
			if (typ == 4) ins = c.getResources().openRawResource(R.raw.ob_dec_5);
			if (typ == 5) ins = c.getResources().openRawResource(R.raw.ob_dec_6);
			if (typ == 6) ins = c.getResources().openRawResource(R.raw.ob_dec_7);
			if (typ == 7) ins = c.getResources().openRawResource(R.raw.ob_dec_8);
			if (typ == 8) ins = c.getResources().openRawResource(R.raw.ob_dec_9);
			if (typ == 9) ins = c.getResources().openRawResource(R.raw.ob_dec_10);
			if (typ == 10) ins = c.getResources().openRawResource(R.raw.ob_dec_11);
			if (typ == 11) ins = c.getResources().openRawResource(R.raw.ob_dec_12);
			if (typ == 12) ins = c.getResources().openRawResource(R.raw.ob_dec_13);
			if (typ == 13) ins = c.getResources().openRawResource(R.raw.ob_dec_14);
		}
		
		if (id == 2)
		{
			if (typ == 0) ins = c.getResources().openRawResource(R.raw.ob_plant_1);
			if (typ == 1) ins = c.getResources().openRawResource(R.raw.ob_plant_2);
			if (typ == 2) ins = c.getResources().openRawResource(R.raw.ob_plant_3);
			if (typ == 3) ins = c.getResources().openRawResource(R.raw.ob_plant_4);
			if (typ == 4) ins = c.getResources().openRawResource(R.raw.ob_plant_5);
			if (typ == 5) ins = c.getResources().openRawResource(R.raw.ob_plant_6);
			if (typ == 6) ins = c.getResources().openRawResource(R.raw.ob_plant_7);
			if (typ == 7) ins = c.getResources().openRawResource(R.raw.ob_plant_8);
		}
		
		if (id == 5)
		{
			if (typ == 0) ins = c.getResources().openRawResource(R.raw.ob_io_1);
			if (typ == 1) ins = c.getResources().openRawResource(R.raw.ob_io_2);
			if (typ == 2) ins = c.getResources().openRawResource(R.raw.ob_io_3);
			if (typ == 3) ins = c.getResources().openRawResource(R.raw.ob_io_4);
			if (typ == 4) ins = c.getResources().openRawResource(R.raw.ob_io_5);
			if (typ == 5) ins = c.getResources().openRawResource(R.raw.ob_io_6);
			if (typ == 6) ins = c.getResources().openRawResource(R.raw.ob_io_7);
			if (typ == 7) ins = c.getResources().openRawResource(R.raw.ob_io_8);
			if (typ == 8) ins = c.getResources().openRawResource(R.raw.ob_io_9);
			if (typ == 9) ins = c.getResources().openRawResource(R.raw.ob_io_10);
		}
		
		if (id == 4)
		{
			if (typ == 0) ins = c.getResources().openRawResource(R.raw.ob_monster_1);   
			if (typ == 1) ins = c.getResources().openRawResource(R.raw.ob_monster_2);   
			if (typ == 2) ins = c.getResources().openRawResource(R.raw.ob_monster_3);   
			if (typ == 3) ins = c.getResources().openRawResource(R.raw.ob_monster_4); 
			if (typ == 4) ins = c.getResources().openRawResource(R.raw.ob_monster_5); 
			if (typ == 5) ins = c.getResources().openRawResource(R.raw.ob_monster_6);  
			if (typ == 6) ins = c.getResources().openRawResource(R.raw.ob_monster_7);  
		}
		
		if (id == 3)
		{
			if (typ == 1) ins = c.getResources().openRawResource(R.raw.ob_body);   
			if (typ == 2) ins = c.getResources().openRawResource(R.raw.ob_hose);   
			if (typ == 3) ins = c.getResources().openRawResource(R.raw.ob_helm1);   
			if (typ == 4) ins = c.getResources().openRawResource(R.raw.ob_helm2); 
			if (typ == 5) ins = c.getResources().openRawResource(R.raw.ob_helm3); 
			if (typ == 6) ins = c.getResources().openRawResource(R.raw.ob_waffe1);  
			if (typ == 7) ins = c.getResources().openRawResource(R.raw.ob_waffe2);  
			if (typ == 8) ins = c.getResources().openRawResource(R.raw.ob_waffe3);  
		}
		
		if (id == 6)
		{
			if (typ == 1) ins = c.getResources().openRawResource(R.raw.ob_splash1);   
			if (typ == 2) ins = c.getResources().openRawResource(R.raw.ob_splash2);   
			if (typ == 3) ins = c.getResources().openRawResource(R.raw.ob_splash3);   
		}
		
		if (ins == null) ins = c.getResources().openRawResource(R.raw.ob_dec_1);
		
		// Resource layout, all big-endian ints: indexsize, then that many index values, then
		// datasize and frames, then datasize vertex records per frame; records in frame 0 carry
		// five ints (x, y, z, u, v), records in later frames carry three.
		DataInputStream dis = new DataInputStream(ins);
	    try
 	    {
	    	indexsize = dis.readInt();	    	// INDEX Length      		  
			index = new short[indexsize];   // Index Data Array
			int ci = 0;		    				
			for (int i = 0;i<indexsize;i++) // DATA
			{
				index[i] = (short) dis.readInt();							
			}	
			
			datasize = dis.readInt();	 // Data Length		
			frames = dis.readInt();	 // Number of Frames
			
			// Sized for every vertex up front even though only the frame 0 pass writes into it.
			textureList = new float[datasize*2];
			vertexList = new float[frames][];
			
			
			// With frames equal to zero, vertexList stays empty and textureList stays all zeros.
			for (int i = 0;i<frames;i++) // FRAME DATA
			{
				vertexList[i] = new float[datasize*3];
				ci = 0;
				int cc = 0;	
				for (int ii = 0;ii<datasize;ii++) // DATA
				{
					// Coordinates are stored as thousandths, so a stored 1500 becomes 1.5f.
					vertexList[i][ci] = dis.readInt()/1000f;						// X				
					ci++;
					vertexList[i][ci] = dis.readInt()/1000f;						// Y				
					ci++;
					vertexList[i][ci] = dis.readInt()/1000f;						// Z				
					ci++;
					
					
					if (i == 0)							  // Texture Coordinates
					{
						textureList[cc] = dis.readInt()/1000f;					
						cc++;
						// The v coordinate is negated, so a stored 250 becomes -0.25f.
						textureList[cc] = -dis.readInt()/1000f;									
						cc++;
					}
				}				
			}
 	    }
 	    catch (Exception e){}
 	    // Any read failure above, such as a truncated stream, is swallowed and leaves whatever was
 	    // read so far, including partly zero-filled arrays; the stream is still closed here, and a
 	    // close failure is ignored as well.
 	    try { dis.close(); } catch (Exception e){}
 	  		
 	}
	
	public void SetMinMax()
	{	
		// The sentinels start far outside the coordinate range, so the first point overwrites all
		// four; with an empty punkte they stay as set, giving an inverted rectangle.
		minx = 9999999;
		miny = 9999999;
		maxx = -9999999;
		maxy = -9999999;
		
		for (int i = 0;i<punkte.length;i++)
		{
			if (punkte[i][0] < minx) minx = punkte[i][0];
			if (punkte[i][0] > maxx) maxx = punkte[i][0];
			if (punkte[i][2] < miny) miny = punkte[i][2];
			if (punkte[i][2] > maxy) maxy = punkte[i][2];

		}			
	}
}
