/*
 * Loads one level from a raw resource laid out as a fixed sequence of big-endian ints and fills
 * the public arrays that rendering, physics and game logic read. The constructor reads the
 * sections in one order: render meshes, decoration, plants, interactive objects, enemies, ground
 * meshes, blocking meshes, alpha script rows, dialogs, actions and action collections. Each
 * section starts with its count. Positions, rotations, scales and UVs are stored as thousandths,
 * so 1500 becomes 1.5f. Physic later casts vertical rays against physobs for ground height and
 * against blockobs for walls.
 */
package allarex.bloodsouls;

import android.content.Context;

import allarex.bloodsouls.Objects.Dialog;
import allarex.bloodsouls.Objects.Monster;
import allarex.bloodsouls.Objects.MultiUseObject;
import allarex.bloodsouls.Objects.Objekt;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;

public class Map {
    /**
     * These are the render meshes. After a full read, each count field below equals the length of
     * its array.
     */
    public Objekt[] mapobs;
    public MultiUseObject[] dekoobs;
    public MultiUseObject[] plants;
    public MultiUseObject[] ios;
    public Objekt[] physobs;
    public Objekt[] blockobs;
    public Monster[] enemies;
    public Dialog[] dialogs;
    /**
     * Each action has five columns: four are read from the stream and the fifth starts at 0.
     */
    public long[][] actions;
    public int[][] actioncollections;            //allgemeine Actionenabrufliste

    /**
     * Each row holds ten ints, copied unchanged from the stream.
     */
    public int[][] alphascript;
    public int mapnumber;

    public int dekocount = 0;
    public int plantcount = 0;
    public int iocount = 0;
    public int mapobcount = 0;
    public int physobcount = 0;
    public int blockobcount = 0;
    public int enemiescount=0;

    /**
     * typ picks the resource: 0 to 4 for the numbered maps, 99 for the menu. Any other value falls
     * back to the mainmap stream.
     */
    public Map(Context con, int typ) {


        InputStream input = null;


        mapnumber = typ;
        if (typ == 0) {
            input = con.getResources().openRawResource(R.raw.mainmap);
        }
        if (typ == 1) {
            input = con.getResources().openRawResource(R.raw.map1);
        }
        if (typ == 2) {
            input = con.getResources().openRawResource(R.raw.map2);
        }
        if (typ == 3) {
            input = con.getResources().openRawResource(R.raw.map3);
        }
        if (typ == 4) {
            input = con.getResources().openRawResource(R.raw.map4);
        }
        if (typ == 99) {
            input = con.getResources().openRawResource(R.raw.menumap);
        }
        // Any typ without a resource of its own ends up here.
        if (input == null) input = con.getResources().openRawResource(R.raw.mainmap);
        DataInputStream di = new DataInputStream(input);
        // c serves as an inner index and, from the alpha script section on, also as the section
        // count.
        int c;
        try {
            // Any failure inside this block, such as the stream ending early, jumps to the empty
            // catch. Arrays already read stay filled, and the section being read has null entries
            // after its last complete object. Later arrays stay null while their counts keep 0.
            mapobcount = di.readInt();
            mapobs = new Objekt[mapobcount];
            for (int i = 0; i < mapobcount; i++) {
                mapobs[i] = new Objekt();
                mapobs[i].texnumb = di.readInt();       //Texture
                mapobs[i].indexsize = di.readInt();     //Größe IndexList
                mapobs[i].index = new short[mapobs[i].indexsize];
                for (c = 0; c < mapobs[i].indexsize; c++) {
                    // Indices arrive as ints and are narrowed to short, so only the low 16 bits
                    // are kept.
                    mapobs[i].index[c] = (short) di.readInt();
                } //IndexList
                mapobs[i].datasize = di.readInt();      //Größe Punkteliste
                mapobs[i].textureList = new float[mapobs[i].datasize * 2];
                // Only one vertex frame is allocated; frame 0 holds datasize*3 coordinates.
                mapobs[i].vertexList = new float[1][];
                for (c = 0; c < 1; c++) {
                    mapobs[i].vertexList[c] = new float[mapobs[i].datasize * 3];
                }
                int cc = 0;
                c = 0;
                // Each vertex is five ints in a row: x, y, z, then u and v. For example, 1000,
                // 2000, -500, 250, 750 becomes position (1.0, 2.0, -0.5) and UV (0.25, -0.75),
                // because v is negated.
                for (int k = 0; k < mapobs[i].datasize; k++) {
                    mapobs[i].vertexList[0][c] = di.readInt() / 1000f;
                    c++;
                    mapobs[i].vertexList[0][c] = di.readInt() / 1000f;
                    c++;
                    mapobs[i].vertexList[0][c] = di.readInt() / 1000f;
                    c++;

                    mapobs[i].textureList[cc] = di.readInt() / 1000f;
                    cc++;
                    mapobs[i].textureList[cc] = -(float) di.readInt() / 1000f;
                    cc++;
                }
            }

            dekocount = di.readInt();
            dekoobs = new MultiUseObject[dekocount];
            for (int i = 0; i < dekocount; i++) {
                dekoobs[i] = new MultiUseObject();
                dekoobs[i].obnr = di.readInt();
                float x = di.readInt() / 1000f;
                float y = di.readInt() / 1000f;
                float z = di.readInt() / 1000f;
                dekoobs[i].SetPos(x, y, z);

                x = di.readInt() / 1000f;
                y = di.readInt() / 1000f;
                z = di.readInt() / 1000f;
                dekoobs[i].SetRot(x, y, z);

                x = di.readInt() / 1000f;
                y = di.readInt() / 1000f;
                z = di.readInt() / 1000f;
                dekoobs[i].SetScal(x, y, z);
                // The move count follows position, rotation and scale, and then come four ints per
                // move.
                dekoobs[i].moves = new int[di.readInt()][4];

                for (int ii = 0;ii<dekoobs[i].moves.length;ii++)
                {
                    for (int iii=0;iii<4;iii++)
                    dekoobs[i].moves[ii][iii]=di.readInt();
                }
            }



            plantcount = di.readInt();
            plants = new MultiUseObject[plantcount];
            for (int i = 0; i < plantcount; i++) {
                plants[i] = new MultiUseObject();
                plants[i].obnr = di.readInt();
                float x = di.readInt() / 1000f;
                float y = di.readInt() / 1000f;
                float z = di.readInt() / 1000f;
                plants[i].SetPos(x, y, z);
                x = di.readInt() / 1000f;
                y = di.readInt() / 1000f;
                z = di.readInt() / 1000f;
                plants[i].SetRot(x, y, z);
                x = di.readInt() / 1000f;
                y = di.readInt() / 1000f;
                z = di.readInt() / 1000f;
                plants[i].SetScal(x, y, z);
                // Each plant gets a random start frame whose range depends on obnr. nextInt(n)
                // gives 0 to n-1, so a plant with obnr 2 starts somewhere in 0..300. Plants with
                // obnr below 0 or above 7 keep the default startframe.
                Random rand = new Random();
                if (plants[i].obnr == 0 || plants[i].obnr == 6) {
                    plants[i].startframe = rand.nextInt(120);
                }
                if (plants[i].obnr == 1) {
                    plants[i].startframe = rand.nextInt(12);
                }
                if (plants[i].obnr == 2) {
                    plants[i].startframe = rand.nextInt(301);
                }
                if (plants[i].obnr == 3) {
                    plants[i].startframe = rand.nextInt(201);
                }
                if (plants[i].obnr == 4) {
                    plants[i].startframe = rand.nextInt(201);
                }
                if (plants[i].obnr == 5) {
                    plants[i].startframe = rand.nextInt(201);
                }
                if (plants[i].obnr == 7) {
                    plants[i].startframe = rand.nextInt(122);
                }
            }

            iocount = di.readInt();
            ios = new MultiUseObject[iocount];
            for (int i = 0; i < iocount; i++) {
                ios[i] = new MultiUseObject();
                ios[i].obnr = di.readInt();
                // Interactive objects carry two extra ints, npc and teleporter, before their
                // transform.
                ios[i].npc = di.readInt();
                ios[i].teleporter = di.readInt();
                float x = di.readInt() / 1000f;
                float y = di.readInt() / 1000f;
                float z = di.readInt() / 1000f;
                ios[i].SetPos(x, y, z);
                x = di.readInt() / 1000f;
                y = di.readInt() / 1000f;
                z = di.readInt() / 1000f;
                ios[i].SetRot(x, y, z);
                x = di.readInt() / 1000f;
                y = di.readInt() / 1000f;
                z = di.readInt() / 1000f;
                ios[i].SetScal(x, y, z);
            }

            enemiescount=di.readInt();
            enemies= new Monster[enemiescount];
            for (int i=0;i<enemiescount;i++)
            {
                enemies[i]=new Monster();
                enemies[i].typ=di.readInt();
                // Setup runs after typ is set and before pos and rot are filled from the stream.
                enemies[i].Setup();
                enemies[i].pos[0]=di.readInt() / 1000f;
                enemies[i].pos[1]=di.readInt() / 1000f;
                enemies[i].pos[2]=di.readInt() / 1000f;
                // Each enemy stores one rotation value, also in thousandths.
                enemies[i].rot=di.readInt() / 1000f;
            }







            physobcount = di.readInt();
            physobs = new Objekt[physobcount];
            for (int i = 0; i < physobcount; i++) {
                physobs[i] = new Objekt();
                // Ground mesh layout: point count, three scaled coordinates per point, then face
                // count and three point indices per face. Face indices are not scaled and must
                // address punkte, because Physic looks them up directly.
                physobs[i].punkte = new float[di.readInt()][3];
                for (int ii = 0; ii < physobs[i].punkte.length; ii++) {
                    physobs[i].punkte[ii][0] = di.readInt() / 1000f;
                    physobs[i].punkte[ii][1] = di.readInt() / 1000f;
                    physobs[i].punkte[ii][2] = di.readInt() / 1000f;
                }
                physobs[i].faces = new int[di.readInt()][3];
                for (int ii = 0; ii < physobs[i].faces.length; ii++) {
                    physobs[i].faces[ii][0] = di.readInt();
                    physobs[i].faces[ii][1] = di.readInt();
                    physobs[i].faces[ii][2] = di.readInt();
                }

                // SetMinMax runs after points and faces are both read. Physic's bounding test uses
                // the minx, maxx, miny and maxy values on each object.
                physobs[i].SetMinMax();
            }

            // Blocking meshes use the same layout as ground meshes.
            blockobcount = di.readInt();
            blockobs = new Objekt[blockobcount];
            for (int i = 0; i < blockobcount; i++) {
                blockobs[i] = new Objekt();
                blockobs[i].punkte = new float[di.readInt()][3];
                for (int ii = 0; ii < blockobs[i].punkte.length; ii++) {
                    blockobs[i].punkte[ii][0] = di.readInt() / 1000f;
                    blockobs[i].punkte[ii][1] = di.readInt() / 1000f;
                    blockobs[i].punkte[ii][2] = di.readInt() / 1000f;
                }
                blockobs[i].faces = new int[di.readInt()][3];
                for (int ii = 0; ii < blockobs[i].faces.length; ii++) {
                    blockobs[i].faces[ii][0] = di.readInt();
                    blockobs[i].faces[ii][1] = di.readInt();
                    blockobs[i].faces[ii][2] = di.readInt();
                }

                blockobs[i].SetMinMax();
            }



            c = di.readInt();
            alphascript = new int[c][10];                //Fizzen Alphablendung


            for (int i = 0; i < c; i++) {
                for (int ii = 0; ii < 10; ii++) {
                    alphascript[i][ii] = di.readInt();
                }

            }
            c=di.readInt();
            dialogs=new Dialog[c];
            for (int i=0;i<c;i++)
            {
                dialogs[i]= new Dialog();
                int cc=di.readInt();                            //Anzahl Dialogzeiel
                dialogs[i].dialoglines= new String[cc];
                for (int ii=0;ii<cc;ii++)                   //Dialog Zeilen
                {
                    int ccc=di.readInt();                   //Zeichen per Zeile
                    // Each line starts empty and gains one char per int. The cast keeps the low 16
                    // bits of each int.
                    dialogs[i].dialoglines[ii]="";          //vorbereiten für ausgestezten Zeichenvorgang
                    for (int iii=0;iii<ccc;iii++)           //Dialog char für char auslesen
                    {
                        dialogs[i].dialoglines[ii]+=(char)di.readInt();//Zeichen auslesen
                    }

                }


                // Answers follow the lines. Each answer is a length-prefixed text followed by its
                // action and actionnr, so the three arrays stay index-aligned.
                cc=di.readInt();//Antworten Anzahl

                dialogs[i].answers=new String[cc];
                dialogs[i].actions=new int[cc];
                dialogs[i].actionnrs=new int[cc];

                for (int ii=0;ii<cc;ii++)//Antwort text
                {
                    int ccc=di.readInt();

                    dialogs[i].answers[ii]="";
                    for (int iii=0;iii<ccc;iii++)
                    {
                        dialogs[i].answers[ii]+=(char)di.readInt();//Zeichen auslesen
                    }

                    dialogs[i].actions[ii]=di.readInt();
                    dialogs[i].actionnrs[ii]=di.readInt();


                }

            }

            c=di.readInt();
            actions=new long [c][5];
            for (int i=0;i<c;i++)
            {
                // The stream holds only four ints per action; column 4 is set to 0 here, not read.
                for (int ii=0;ii<4;ii++)
                {
                    actions[i][ii]=di.readInt();
                }
                actions[i][4]=0;


            }

            c=di.readInt();
            // Rows can differ in length, and each row is prefixed by its own count.
            actioncollections=new int[c][];
            for (int i=0;i<c;i++)
            {
                int cc=di.readInt();
                actioncollections[i]= new int [cc];
                for (int ii=0;ii<cc;ii++)
                {
                    actioncollections[i][ii]=di.readInt();
                }
            }






        } catch (Exception e) {
        }
        // Closing runs in its own try, so the stream is closed even after a failed read. A failure
        // while closing is ignored too.
        try { di.close(); } catch (Exception e) { }

    }


}
