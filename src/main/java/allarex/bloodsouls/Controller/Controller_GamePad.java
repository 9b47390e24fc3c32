package allarex.bloodsouls.Controller;

import android.view.KeyEvent;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;

//Untermenü des Spielcontrollers über GamePad
//Hier finden alle Befehle der gedrückten Knöpfe statt

public class Controller_GamePad {
    private Engine engine;

    public Controller_GamePad(){
        //Erst mal initialisieren der Quellen müssen
        engine = MainActivity.gameengine;
    }

    /**
     * Stick axes are taken as -1..1. The dead zone uses the combined length of x1 and y1, not each
     * axis on its own.
     */
    public void GamePadKreuz(float x1, float y1, float x2, float y2){
        //Kreuzbedienung
        //x1 / y1: erster Stick für das Bewegungskreuz
        //x2 / y2: zweiter Stick für die Kamera
        if (engine.hero_hp > 0) {
            //wenn der Held noch am leben ist ... ansonsten geht nichts mehr
            if (Math.sqrt(x1*x1 + y1*y1) > 0.4f && engine.hero_stage < 5){
                //wenn der Ausschlag > 0,4 und der Held nicht in seiner Bewegung bereits eingeschränkt ist
                if (!engine.cross){
                    //wenn das Kreuz bislang nicht aktiv war
                    engine.cross = true;
                    // gostamp is set only when the cross turns on, so it marks the start of the
                    // movement, not every stick update.
                    engine.gostamp = engine.timestamp;
                }
                //Setzen der Positionierung des Kreuzes von 100 bis 200
                engine.crossx = 50 * (1 + x1) + 100;
                // x1 maps linearly onto 100..200, so x1 = 0.5 gives 175. y1 is inverted, so y1 = 1
                // gives crossy 100.
                engine.crossy = 50 * (1 - y1) + 100;
            }else{
                //sonst wird das Kreuz erstmal ausgeschaltet
                engine.cross = false;
                //und wenn der Held in der "Schnellbewegung" steht, dann wird auch diese runtergenommen
                if (engine.hero_stage == 1) engine.hero_stage = 0;
            }
            //Kamerasteuerung über den zweiten Stick
            if (x2 > 0.5f) {
                // x2 is checked before y2, so a diagonal deflection always picks camtab 3 or 1.
                engine.camtab = 3;
            }else
            if (x2 < -0.5f) {
                engine.camtab = 1;
            }else
            if (y2 > 0.5f) {
                engine.camtab = 4;
            }else
            if (y2 < -0.5f) {
                engine.camtab = 2;
            }else{engine.camtab = 0;}
        }
    }

    /**
     * The gamepad flag is set before the stage check, so it is set even while hero_stage is 7.
     */
    public void GamePadButton(int keyCode){
        //GamePad Knöpfe im Detail ansprechen

        engine.gamepad = true;
        // In stage 7 every button is ignored, including the MODE exit.
        if (engine.hero_stage != 7) {
            //Beenden des Spiels über den MODE Button
            if (keyCode == KeyEvent.KEYCODE_BUTTON_MODE) {
                System.exit(1);
            }

            if (keyCode == KeyEvent.KEYCODE_BUTTON_Y) {
                //Spezialangriff, wenn das Mana voll ist
                if (engine.hero_stage < 4 && engine.hero_mana == engine.hero_max_mana) {
                    engine.hero_mana = 0;
                    engine.hero_stage = 6;
                    //Cross wird ausgeschaltet
                    engine.cross = false;
                    engine.hero_anistamp = engine.timestamp;
                    engine.hero_fluchstamp = engine.timestamp;
                }
            }


            if (keyCode == KeyEvent.KEYCODE_BUTTON_Z) {
                if (engine.hero_stage < 4 && engine.hero_power > 30) {
                    //also nur, wenn der Held nicht in anderer Bewegung steckt
                    //und wenn der Dialog NOCH nicht angezeigt wird
                    if (!engine.showdialog) {
                        if (engine.hero_stage != 3) {
                            //wenn der Held noch nicht im Angriff steht
                            engine.kampfposition = 1;
                            //erste Angriffsstellung des Helden
                            engine.hero_stage = 3;
                            engine.hero_anistamp = engine.timestamp;
                            engine.hero_power -= 30;
                            // Hit flags are reset so that enemies already struck can be hit again
                            // by this new swing.
                            engine.Controller.ResetGotHits();
                            engine.pool.play(engine.wavs[0], 0.5f, 0.5f, 1, 0, 1f);
                        } else {
                            // Combo steps: position 2 is allowed only after more than 520 ms in
                            // position 1, and position 3 only after more than 420 ms in position
                            // 2. Presses inside those windows are dropped. From position 3 or 4, Z
                            // does nothing while stage stays 3.
                            if (engine.kampfposition == 1 && engine.hero_anistamp + 520 < engine.timestamp) {
                                //Und jetzt springt die Kampffigur von der Position 1 auf die Position 2
                                engine.kampfposition = 2;
                                engine.hero_stage = 3;
                                engine.hero_anistamp = engine.timestamp;
                                engine.hero_power -= 30;
                                engine.Controller.ResetGotHits();
                                engine.pool.play(engine.wavs[0], 0.5f, 0.5f, 1, 0, 1f);
                            }else {
                                //Und jetzt springt die Kampffigur von der Position 2 auf die Position 3
                                if (engine.kampfposition == 2 && engine.hero_anistamp + 420 < engine.timestamp) {
                                    engine.kampfposition = 3;
                                    engine.hero_stage = 3;
                                    engine.hero_anistamp = engine.timestamp;
                                    engine.hero_power -= 30;
                                    engine.Controller.ResetGotHits();
                                    engine.pool.play(engine.wavs[0], 0.5f, 0.5f, 1, 0, 1f);
                                }
                            }
                        }
                    }
                }
            }
            if (keyCode == KeyEvent.KEYCODE_BUTTON_R1) {
                // Since stage 3 is below 4, this heavy attack can cut into a running combo. It
                // needs more than 80 power.
                if (engine.hero_stage < 4 && engine.hero_power > 80) {
                    //also nur, wenn der Held nicht in anderer Bewegung steckt
                    //und wenn der Dialog NOCH nicht angezeigt wird
                    if (!engine.showdialog) {
                        engine.kampfposition = 4;
                        engine.hero_stage = 3;
                        engine.hero_anistamp = engine.timestamp;
                        engine.hero_power -= 80;
                        engine.Controller.ResetGotHits();
                        engine.pool.play(engine.wavs[0], 0.5f, 0.5f, 1, 0, 1f);
                    }
                }
            }
            if (keyCode == KeyEvent.KEYCODE_BUTTON_X) {
                // Healing works only from idle stage 0. Stage 5 then blocks stick movement,
                // because GamePadKreuz requires stage below 5.
                if (engine.hero_stage == 0 && engine.hearts > 0 && !engine.showdialog) {
                        engine.hearts--;
                        engine.hero_hp += engine.hero_herzplus;
                        if (engine.hero_hp > engine.hero_max_hp) engine.hero_hp = engine.hero_max_hp;
                        engine.pool.play(engine.wavs[5], 0.5f, 0.5f, 1, 0, 1f);
                        engine.hero_stage = 5;
                        engine.cross = false;
                        engine.hero_anistamp = engine.timestamp;
                }
            }
            if (keyCode == KeyEvent.KEYCODE_BUTTON_C) {
                // An open dialog takes priority over the dodge, so a press closes it without
                // spending power.
                if (engine.showdialog) {
                    //wenn der Dialog angezeigt wird, wird er geschlossen
                    engine.showdialog = false;
                } else if (engine.hero_stage < 4 && engine.hero_power > 20) {
                    engine.hero_stage = 4;
                    engine.gostamp = engine.timestamp;
                    engine.hero_anistamp = engine.timestamp;
                    engine.hero_power -= 20;
                }
            }

            // Priority order: teleporter first, then dialog, then item change, each checked only
            // if the one before did not apply.
            if (keyCode == KeyEvent.KEYCODE_BUTTON_B) {
                //wenn der Teleporter benutzt werden darf
                if (engine.teleporterbutton && engine.hero_stage == 0) {
                    //dann starten wir jetzt die Teleportation
                    engine.teleportstamp = engine.timestamp;
                    engine.teleported = false;
                    engine.teleporterbutton = false;
                    engine.pool.play(engine.wavs[3], 0.5f, 0.5f, 1, 0, 1f);
                } else
                    //sonst Talken wir mit den Leuten
                    if (engine.dialogbutton && engine.hero_stage == 0) {
                        //und jetzt wird der Dialog angezeigt
                        engine.showdialog = true;
                        engine.dialogbutton = false;
                    } else
                        //sonst wird der Gegenstand gewechselt
                        if (engine.canChangeItem) {
                            //Wechsel des Helms
                            if (engine.itemtyp == 0) {
                                int old = engine.hero_helmnr;
                                engine.hero_helmnr = engine.itemnr;
                                // The item that was worn is written back into the item slot, so
                                // the worn item and the slot item trade places.
                                engine.items[engine.itemposnr][4] = old;
                            }
                            //Wechsel der Waffe
                            if (engine.itemtyp == 1) {
                                int old = engine.hero_waffennr;
                                engine.hero_waffennr = engine.itemnr;
                                engine.items[engine.itemposnr][4] = old;
                            }
                            // Hero values are recalculated after the swap, so the new helmet or
                            // weapon takes effect.
                            engine.Automation.AH.RecalcHeroVars(false);
                            engine.pool.play(engine.wavs[8], 0.5f, 0.5f, 1, 0, 1f);
                        }
            }


        }
    }


}
