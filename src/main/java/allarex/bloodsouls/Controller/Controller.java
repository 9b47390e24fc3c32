package allarex.bloodsouls.Controller;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;

public class Controller {
    private Engine engine;
    public Controller_GamePad CGP;
    public Controller_Screen CS;

    /**
     * The engine is read from MainActivity.gameengine, so it must exist before any Controller is
     * built.
     */
    public Controller(){
        //initialisieren der Quellen und der Teilsteuerungen
        engine = MainActivity.gameengine;
        CGP = new Controller_GamePad();
        CS = new Controller_Screen();
    }

    /**
     * ResNr values other than 1 to 4 do nothing. Both 1 and 2 store ActNr for the current npc.
     * Only 2 also switches the dialog, and only 1 closes it.
     */
    public void SelectAnswer(int ResNr, int ActNr){
        //Aktion bei der Auswahl einer Antwort
        //1: Dialog beenden, 2: zum nächsten Dialog wechseln,
        //3: Zeitstempel einer Aktion der Karte setzen, 4: Aktionssammlung ausführen
        if (ResNr == 1){

            engine.npcs[engine.npc] = ActNr;
            engine.showdialog = false;
        }
        if (ResNr == 2){

            engine.npcs[engine.npc] = ActNr;
            engine.dialognr = ActNr;

        }
        if (ResNr == 3){
            engine.map_now.actions[ActNr][4] = engine.timestamp;
        }
        if (ResNr == 4){
            engine.Automation.RunActionCollection(ActNr);
        }
    }

    public void ResetGotHits(){
        //Das Setzen der Treffer zurück setzen bei Änderung der Stellung des Helden
        //oder bei der Anderung des Angriffs
        //Achtung, die Treffer müssen neu erkannt werden
        //da sonst in diesem Schritt ein Gegner gleichzeitig doppelt Treffer landen kann
        for (int i = 0; i < engine.map_now.enemiescount; i++) {
            engine.map_now.enemies[i].gothit = false;
        }
        // secondhit is cleared together with the enemy flags, so the next attack step starts with
        // no hits recorded.
        engine.secondhit = false;
    }

    /**
     * Timestamps are in milliseconds. For example, timestamp 1000 and x 500 give bloodstamp 1500.
     */
    public void Bloodscreen (int x) {
        //Einschalten des Blutbildschirmes für x Millisekunden ab jetzt
        engine.bloodstamp = engine.timestamp + x;
    }

    public float intersection(float[] v1, float[] v2, float[] v3, float[] raypos, float[] raydir){
        //Schnitt eines Strahls mit dem Dreieck aus den drei Punkten v1 - v2 - v3
        //raypos = Startpunkt des Strahls
        //raydir = Richtung des Strahls
        //Rückgabe: Entfernung des Treffers, 0 wenn kein Treffer
        float u, v, det, m;
        float[] edgeVector1 = new float[3];
        float[] edgeVector2 = new float[3];
        float[] directionCrossEdge2 = new float[3];
        float[] distanceVector = new float[3];
        float[] distanceCorssEdge1 = new float[3];
        // Subtrahieren zweier Vektoren
        edgeVector1[0] = (v2[0] - v1[0]);
        edgeVector1[1] = (v2[1] - v1[1]);
        edgeVector1[2] = (v2[2] - v1[2]);
        edgeVector2[0] = (v3[0] - v1[0]);
        edgeVector2[1] = (v3[1] - v1[1]);
        edgeVector2[2] = (v3[2] - v1[2]);
        // Das Kreuzprodukt
        directionCrossEdge2[0] = (raydir[1] * edgeVector2[2] - raydir[2] * edgeVector2[1]);
        directionCrossEdge2[1] = (raydir[2] * edgeVector2[0] - raydir[0] * edgeVector2[2]);
        directionCrossEdge2[2] = (raydir[0] * edgeVector2[1] - raydir[1] * edgeVector2[0]);
        // Das Skalarprodukt
        det = (edgeVector1[0] * directionCrossEdge2[0] + edgeVector1[1] * directionCrossEdge2[1] + edgeVector1[2] * directionCrossEdge2[2]);
        // A ray parallel to the triangle's plane gives det 0, so m and everything after it is not
        // finite.
        m = 1.0f / det;
        distanceVector[0] = raypos[0] - v1[0];
        distanceVector[1] = raypos[1] - v1[1];
        distanceVector[2] = raypos[2] - v1[2];
        //Das Skalarprodukt
        u = m * (distanceVector[0] * directionCrossEdge2[0] + distanceVector[1] * directionCrossEdge2[1] + distanceVector[2] * directionCrossEdge2[2]);
        // u and v are barycentric weights of the hit point. Each must lie in 0..1, and their sum
        // must be at most 1, for the point to be on the triangle.
        if (u < 0.0f || u > 1.0f) return 0;
        distanceCorssEdge1[0] = distanceVector[1] * edgeVector1[2] - distanceVector[2] * edgeVector1[1];
        distanceCorssEdge1[1] = distanceVector[2] * edgeVector1[0] - distanceVector[0] * edgeVector1[2];
        distanceCorssEdge1[2] = distanceVector[0] * edgeVector1[1] - distanceVector[1] * edgeVector1[0];
        v = m * (raydir[0] * distanceCorssEdge1[0] + raydir[1] * distanceCorssEdge1[1] + raydir[2] * distanceCorssEdge1[2]);
        if (v < 0.0f || v > 1.0f || u + v > 1.0f) return 0;
        // Das Skalarprodukt ergibt die Entfernung entlang des Strahls
        float distance = m * (edgeVector2[0] * distanceCorssEdge1[0] + edgeVector2[1] * distanceCorssEdge1[1] + edgeVector2[2] * distanceCorssEdge1[2]);
        // A hit behind raypos is returned as 0, so callers cannot tell it from a miss.
        if (distance < 0.0f)  distance = 0.0f;
        //wir geben jetzt die Entfernung des Treffers zurück
        return distance;
    }
}
