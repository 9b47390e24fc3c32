/*
 * Turns screen coordinates and an event kind into changes on the shared Engine, in three layouts:
 * menu 1 (new game or load), menu 2 (name entry and helmet or weapon choice) and the in-game
 * screen (mainmenu 0). Every hit box is laid out for a screen 600 units tall and scaled by height
 * / 600, so the buttons keep their proportions on any display. Event kind 1 handles presses on
 * every layout. Kinds 2 and 3 only update or release the on-screen cross and camera tabs that kind
 * 1 started. All state lives in Engine fields, so drawing and game-loop code elsewhere sees these
 * changes on its next read.
 */
package allarex.bloodsouls.Controller;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;
import allarex.bloodsouls.Objects.Dialog;

public class Controller_Screen {

    /**
     * Copied once from the static MainActivity.gameengine at construction and never re-read, so
     * this controller must be built after that field is set, and it keeps the old engine if the
     * field is later replaced.
     */
    private Engine engine;

    public Controller_Screen(){
        this.engine = MainActivity.gameengine;
    }

    /**
     * Event kind e picks the branch: 1 runs menu and in-game buttons, 2 updates or drops an active
     * cross or camera tab, 3 releases them. Any other value does nothing.
     */
    public void Tab(int x, int y, int e) {
        // While engine.death is set, every event is ignored, including menu input.
        if(!this.engine.death) {

            float zwx = x;
            float zwy = y;

            // Scale factor from the 600-unit reference height. Example: height 1080 gives ver 1.8,
            // so the 300-unit-wide new-game button (xx ± 150) spans 540 pixels.
            float ver = this.engine.height / 600F;

            if (e == 1) {

                // Every kind-1 event clears gamepad before any layout is checked.
                this.engine.gamepad = false;

                if(this.engine.mainmenu == 1){

                    int xx = this.engine.width / 2;

                    // New-game button: moves to menu 2 and empties hero_name so the keyboard
                    // starts from a blank name.
                    if(zwx > xx-150*ver && zwx < xx+150*ver && zwy > 30*ver && zwy < 90*ver){
                        this.engine.mainmenu = 2;
                        this.engine.pool.play(this.engine.wavs[4],1,1,1,0,1);
                        this.engine.hero_name = "";

                    }
                    // Load button, only hit-tested when a save exists. It loads the hero and
                    // starts a teleport by stamping teleportstamp and clearing teleported.
                    if(this.engine.savedgameavailable && zwx > xx-300*ver && zwx < xx+300*ver && zwy > 110*ver && zwy < 170*ver){
                        this.engine.SaveLoad.LoadHero();
                        this.engine.teleportstamp = this.engine.timestamp;
                        this.engine.teleported = false;
                        this.engine.pool.play(this.engine.wavs[3],1,1,1,0,1);
                    }


                } else if(this.engine.mainmenu == 2){


                    int xx = this.engine.width / 2;
                    int yy = this.engine.height / 2;

                    // Small button right of centre that flips showkeyboard on each press.
                    if(zwx > xx+200*ver && zwx < xx+250*ver && zwy > 50*ver && zwy < 100*ver){
                        if(this.engine.showkeyboard)
                            this.engine.showkeyboard = false;
                        else
                            this.engine.showkeyboard = true;

                        this.engine.pool.play(this.engine.wavs[12],1,1,1,0,1);
                    }

                    // While the keyboard is shown, taps in its 400 × 320 unit block are read as
                    // keys. Taps outside it fall through to the equipment arrows and start button
                    // below.
                    if(zwx > xx-200*ver && zwx < xx+200*ver && zwy > 120*ver && zwy < 440*ver && this.engine.showkeyboard) {

                        char add = 0;
                        // Four 80-unit rows from the bottom up start at 'A' (65), 'H' (72), 'O'
                        // (79) and 'V' (86), with keys 59 units wide, so a row holds 7 keys.
                        // Example: 130 units into the bottom row gives 130 / 59 = 2.2, truncated
                        // by the cast to 2, so 65 + 2 = 'C'. A tap exactly on a row border matches
                        // no strict range, and add stays 0.
                        if (zwx > xx - 200 * ver && zwx < xx + 200 * ver && zwy > 360 * ver && zwy < 440 * ver)
                            add = (char) ((zwx - xx + 200 * ver) / (59 * ver) + 65);
                        if (zwx > xx - 200 * ver && zwx < xx + 200 * ver && zwy > 280 * ver && zwy < 360 * ver)
                            add = (char) ((zwx - xx + 200 * ver) / (59 * ver) + 72);
                        if (zwx > xx - 200 * ver && zwx < xx + 200 * ver && zwy > 200 * ver && zwy < 280 * ver)
                            add = (char) ((zwx - xx + 200 * ver) / (59 * ver) + 79);
                        // The top row only reaches xx + 60 (260 units, indexes 0..4), giving 'V'
                        // to 'Z'. Its right part is the backspace key below.
                        if (zwx > xx - 200 * ver && zwx < xx + 60 * ver && zwy > 120 * ver && zwy < 200 * ver)
                            add = (char) ((zwx - xx + 200 * ver) / (59 * ver) + 86);

                        // Names are capped at 15 characters. add 0 means no letter was hit, so
                        // backspace taps and border taps append nothing.
                        if (this.engine.hero_name.length() < 15 && add != 0) {
                            this.engine.hero_name = this.engine.hero_name + add;
                        }
                        // The key sound plays for any tap in the keyboard block, whether or not a
                        // letter was added.
                        this.engine.pool.play(this.engine.wavs[12], 1, 1, 1, 0, 1);

                        // Backspace removes the last character and does nothing on an empty name.
                        if (zwx > xx + 60 * ver && zwx < xx + 200 * ver && zwy > 120 * ver && zwy < 200 * ver) {
                            if (this.engine.hero_name.length() > 0) {
                                this.engine.hero_name = this.engine.hero_name.substring(0, this.engine.hero_name.length() - 1);
                            }
                        }

                    } else {

                        // Left and right arrows beside the centre step hero_helmnr (lower row) and
                        // hero_waffennr (middle row) within 0..2. The sound plays only when the
                        // value actually changes.
                        if(zwx > xx-150*ver && zwx < xx-90*ver && zwy > yy+40*ver && zwy < yy+100*ver) {

                            if(this.engine.hero_helmnr > 0){
                                this.engine.hero_helmnr--;
                                this.engine.pool.play(this.engine.wavs[12],1,1,1,0,1);
                            }

                        } else if(zwx > xx+90*ver && zwx < xx+150*ver && zwy > yy+40*ver && zwy < yy+100*ver) {

                            if(this.engine.hero_helmnr < 2) {
                                this.engine.pool.play(this.engine.wavs[12],1,1,1,0,1);
                                this.engine.hero_helmnr++;
                            }

                        } else if(zwx > xx-150*ver && zwx < xx-90*ver && zwy > yy-30*ver && zwy < yy+30*ver) {

                            if(this.engine.hero_waffennr > 0){
                                this.engine.hero_waffennr--;
                                this.engine.pool.play(this.engine.wavs[12],1,1,1,0,1);
                            }


                        } else if(zwx > xx+90*ver && zwx < xx+150*ver && zwy > yy-30*ver && zwy < yy+30*ver) {

                            if(this.engine.hero_waffennr < 2){
                                this.engine.hero_waffennr++;
                                this.engine.pool.play(this.engine.wavs[12],1,1,1,0,1);
                            }

                        }

                        // Top-right start button. It needs a non-empty name and only fires when
                        // teleportstamp is 0, so repeated taps while one teleport is pending do
                        // not restart it.
                        if(zwx > this.engine.width-140*ver && zwy < 60*ver){

                            if(this.engine.hero_name.length() > 0){
                                if(this.engine.teleportstamp == 0) {
                                    this.engine.teleportstamp = this.engine.timestamp;
                                    this.engine.teleported = false;
                                    this.engine.pool.play(this.engine.wavs[3],1,1,1,0,1);
                                }
                            }

                        }


                    }

                }

                // This is a separate if, not an else-if, so if anything above has just set
                // mainmenu to 0, the same tap is also tested against the in-game buttons.
                if(this.engine.mainmenu == 0) {

                    // hero_stage 7 blocks all in-game presses, but kinds 2 and 3 below do not
                    // check it.
                    if (this.engine.hero_stage != 7) {
                        if (zwx > 50 * ver && zwx < 250 * ver && zwy > 50 * ver && zwy < 250 * ver && !this.engine.cross && !this.engine.showdialog) {

                            // The pad spans 50..250 units, but the cross centre is clamped to
                            // 100..200. It is then stored divided by ver, in reference units.
                            // Example: ver 2 and a tap at x 90 is raised to 200, so crossx becomes
                            // 100.
                            if(zwx < 100*ver) zwx = 100*ver;
                            if(zwx > 200*ver) zwx = 200*ver;
                            if(zwy < 100*ver) zwy = 100*ver;
                            if(zwy > 200*ver) zwy = 200*ver;

                            this.engine.gostamp = this.engine.timestamp;
                            this.engine.crossx = zwx / ver;
                            this.engine.crossy = zwy / ver;
                            this.engine.cross = true;
                        }

                        // Camera tabs sit in a diamond: left 1, right 3, lower 2, upper 4. Each is
                        // set only while camtab is 0. Some corners overlap (for example left and
                        // lower around width-180..-170), and the check order 1, 3, 2, 4 decides
                        // which tab wins.
                        if (zwx > this.engine.width - 230 * ver && zwx < this.engine.width - 170 * ver && zwy > 120 * ver && zwy < 180 * ver) {
                            if (this.engine.camtab == 0) this.engine.camtab = 1;
                        }
                        if (zwx > this.engine.width - 130 * ver && zwx < this.engine.width - 70 * ver && zwy > 120 * ver && zwy < 180 * ver) {
                            if (this.engine.camtab == 0) this.engine.camtab = 3;
                        }
                        if (zwx > this.engine.width - 180 * ver && zwx < this.engine.width - 120 * ver && zwy > 170 * ver && zwy < 230 * ver) {
                            if (this.engine.camtab == 0) this.engine.camtab = 2;
                        }
                        if (zwx > this.engine.width - 180 * ver && zwx < this.engine.width - 120 * ver && zwy > 70 * ver && zwy < 130 * ver) {
                            if (this.engine.camtab == 0) this.engine.camtab = 4;
                        }
                        //Spassit koordinaten
                        if (this.engine.hero_power > 30 && this.engine.hero_stage < 4 && !this.engine.showdialog) {
                            // Attack button, gated on power above 30 (exactly 30 is not enough).
                            // The first press starts kampfposition 1. Each follow-up press
                            // advances 1→2 only after more than 520 timestamp units and 2→3 only
                            // after more than 420. Position 3 has no successor, so the chain ends
                            // there. Each step costs 30 power and calls ResetGotHits.
                            if (zwx > this.engine.width - 110 * ver && zwx < this.engine.width - 30 * ver && zwy > 30 * ver && zwy < 110 * ver) {
                                if (this.engine.hero_stage != 3) {
                                    this.engine.kampfposition = 1;
                                    this.engine.hero_stage = 3;
                                    this.engine.hero_anistamp = this.engine.timestamp;
                                    this.engine.hero_power -= 30;
                                    this.engine.Controller.ResetGotHits();
                                } else if (this.engine.kampfposition == 1 && this.engine.hero_anistamp + 520 < this.engine.timestamp) {
                                    this.engine.kampfposition = 2;
                                    this.engine.hero_stage = 3;
                                    this.engine.hero_anistamp = this.engine.timestamp;
                                    this.engine.hero_power -= 30;
                                    this.engine.Controller.ResetGotHits();
                                } else if (this.engine.kampfposition == 2 && this.engine.hero_anistamp + 420 < this.engine.timestamp) {
                                    this.engine.kampfposition = 3;
                                    this.engine.hero_stage = 3;
                                    this.engine.hero_anistamp = this.engine.timestamp;
                                    this.engine.hero_power -= 30;
                                    this.engine.Controller.ResetGotHits();
                                }
                            }

                            // Second attack button starts kampfposition 4 directly, only when no
                            // attack stage is running and power exceeds 80. It costs 80. Its x
                            // range does not meet the first button's, so one tap cannot trigger
                            // both.
                            if (zwx > this.engine.width - 260 * ver && zwx < this.engine.width - 180 * ver && zwy > 30 * ver && zwy < 110 * ver) {
                                if (this.engine.hero_stage != 3) {
                                    if (this.engine.hero_power > 80) {
                                        this.engine.kampfposition = 4;
                                        this.engine.hero_stage = 3;
                                        this.engine.hero_anistamp = this.engine.timestamp;
                                        this.engine.hero_power -= 80;
                                        this.engine.Controller.ResetGotHits();
                                    }
                                }
                            }
                        }

                        //Hinlegen
                        if (this.engine.hero_stage < 4 && this.engine.hero_power > 20 && !this.engine.showdialog) {
                            // Lie-down button: sets hero_stage 4 for 20 power. It needs power
                            // above 20 and a stage below 4, so it can also interrupt an attack in
                            // stage 3.
                            if (zwx > this.engine.width - 110 * ver && zwx < this.engine.width - 30 * ver && zwy > 180 * ver && zwy < 260 * ver) {
                                this.engine.gostamp = this.engine.timestamp;
                                this.engine.hero_stage = 4;
                                this.engine.hero_anistamp = this.engine.timestamp;
                                this.engine.hero_power -= 20;
                            }
                        }

                        //Healen
                        if (this.engine.hearts > 0 && this.engine.hero_stage < 3 && !this.engine.showdialog) {

                            // Heal button: spends one heart and adds hero_herzplus, capped at
                            // hero_max_hp. Example: hp 90, herzplus 30, max 100 gives 120, cut to
                            // 100. It also drops the cross and enters stage 5. Stage below 3 means
                            // it cannot fire mid-attack.
                            if (zwx > this.engine.width - 120*ver && zwx < this.engine.width - 60 * ver && zwy > this.engine.height - 100 * ver && zwy < this.engine.height - 40 * ver) {
                                this.engine.hearts--;
                                this.engine.hero_hp += this.engine.hero_herzplus;
                                this.engine.cross = false;
                                if (this.engine.hero_hp > this.engine.hero_max_hp)
                                    this.engine.hero_hp = this.engine.hero_max_hp;
                                this.engine.pool.play(this.engine.wavs[5],0.5F,0.5F,1,0,1);
                                this.engine.hero_stage = 5;
                                this.engine.hero_anistamp = this.engine.timestamp;
                            }
                        }

                        //Zauberspruch
                        if(this.engine.hero_stage < 4 && this.engine.hero_mana == this.engine.hero_max_mana) {
                            // Spell button only works when mana is exactly at its maximum. It
                            // empties mana, drops the cross and stamps both the animation and the
                            // spell start time.
                            if (!this.engine.showdialog && zwx > this.engine.width - 110 * ver && zwx < this.engine.width - 30 * ver && zwy > 280 * ver && zwy < 360 * ver ) {
                                this.engine.hero_mana = 0;
                                this.engine.cross = false;
                                this.engine.hero_stage = 6;
                                this.engine.hero_anistamp = this.engine.timestamp;
                                this.engine.hero_fluchstamp = this.engine.timestamp;
                            }
                        }

                        // Item swap: only when an item can be changed, the hero is in stage 0 and
                        // no dialog is open.
                        if (this.engine.canChangeItem && this.engine.hero_stage == 0 && !this.engine.showdialog) {
                            if (zwx > this.engine.width /2 - 100* ver && zwx < this.engine.width /2 + 100* ver && zwy > 20 * ver && zwy < 110 * ver) {

                                // itemtyp 0 swaps the helmet and 1 swaps the weapon. The
                                // previously worn number goes into column 4 of the item's row in
                                // engine.items, so that item slot then holds the old gear. Other
                                // itemtyp values swap nothing but still recalculate and play the
                                // sound.
                                if(this.engine.itemtyp == 0) {
                                    int old = this.engine.hero_helmnr;
                                    this.engine.hero_helmnr = this.engine.itemnr;
                                    this.engine.items[this.engine.itemposnr][4] = old;
                                }
                                if(this.engine.itemtyp == 1) {
                                    int old = this.engine.hero_waffennr;
                                    this.engine.hero_waffennr = this.engine.itemnr;
                                    this.engine.items[this.engine.itemposnr][4] = old;
                                }
                                // Hero values are recomputed after the swap so they reflect the
                                // new gear.
                                this.engine.Automation.AH.RecalcHeroVars(false);
                                this.engine.pool.play(this.engine.wavs[8],0.5F,0.5F,1,0,1);
                            }
                        }

                        // Teleporter button: consumed on use, resets stage, camera tab and cross,
                        // then starts a teleport the same way the menu paths do.
                        if(this.engine.teleporterbutton){
                            if(zwx > this.engine.width/2 - 50 * ver && zwx < this.engine.width/2 + 50 * ver && zwy > 0 && zwy < 100 * ver ) {
                                this.engine.teleporterbutton =false;
                                this.engine.hero_stage = 0;
                                this.engine.camtab = 0;
                                this.engine.cross = false;
                                this.engine.teleportstamp = this.engine.timestamp;
                                this.engine.teleported = false;
                                this.engine.pool.play(this.engine.wavs[3],0.5F,0.5F,1,0,1);
                            }
                        }

                        if(this.engine.showdialog){
                            Dialog dia = this.engine.map_now.dialogs[this.engine.dialognr];
                            // 99 means no answer row was hit. The three rows stack upward from the
                            // screen centre in 50-unit steps, and each row is live only if the
                            // dialog has that many answers.
                            int answer = 99;
                            if (zwx > this.engine.width/2 - 400 * ver && zwx < this.engine.width/2 + 400 * ver && zwy > this.engine.height/2 - 100 * ver && zwy < this.engine.height/2 - 50 * ver && dia.answers.length > 0) {
                                answer = 0;
                            }
                            if (zwx > this.engine.width/2 - 400 * ver && zwx < this.engine.width/2 + 400 * ver && zwy > this.engine.height/2 - 150 * ver && zwy < this.engine.height/2 - 100 * ver && dia.answers.length > 1) {
                                answer = 1;
                            }
                            if (zwx > this.engine.width/2 - 400 * ver && zwx < this.engine.width/2 + 400 * ver && zwy > this.engine.height/2 - 200 * ver && zwy < this.engine.height/2 - 150 * ver && dia.answers.length > 2 ) {
                                answer = 2;
                            }
                            if(answer != 99){
                                // The chosen answer's action and action number are passed on,
                                // which relies on actions and actionnrs having an entry for every
                                // answer.
                                this.engine.Controller.SelectAnswer(dia.actions[answer],dia.actionnrs[answer]);
                            }
                        }

                        // Checked after the answer rows, so the tap that opens a dialog cannot
                        // also pick an answer in the same call. Opening it resets stage, camera
                        // tab and cross.
                        if(this.engine.dialogbutton){
                            if(zwx > this.engine.width/2 - 50 * ver && zwx < this.engine.width/2 + 50 * ver && zwy > 50 * ver && zwy < 150 * ver ) {
                                this.engine.showdialog = true;
                                this.engine.dialogbutton =false;
                                this.engine.hero_stage = 0;
                                this.engine.camtab = 0;
                                this.engine.cross = false;
                            }
                        }

                    }
                }
            }

            // Kind 2 only adjusts state that kind 1 set up. It ignores showdialog and hero_stage
            // 7.
            if (e == 2) {
                if (this.engine.mainmenu == 0) {
                    // While the cross is active, positions inside the pad move it with the same
                    // clamping as the initial press.
                    if (this.engine.cross) {
                        if (zwx > 50 * ver && zwx < 250 * ver && zwy > 50 * ver && zwy < 250 * ver) {
                            if(zwx < 100*ver) zwx = 100*ver;
                            if(zwx > 200*ver) zwx = 200*ver;
                            if(zwy < 100*ver) zwy = 100*ver;
                            if(zwy > 200*ver) zwy = 200*ver;

                            this.engine.crossx = zwx / ver;
                            this.engine.crossy = zwy / ver;
                        } else if (zwx > 20 * ver && zwx < 290 * ver && zwy > 20 * ver && zwy < 280 * ver) {
                            // A 30-unit margin around the pad (20..290 by 20..280) cancels the
                            // cross, and stage 1 falls back to 0. Positions beyond that margin
                            // leave the cross where it was.
                            if(this.engine.hero_stage == 1)
                                this.engine.hero_stage = 0;
                            this.engine.cross = false;
                        }
                    }
                    // For each tab, the first branch's self-assignment only stops the else from
                    // running while the point is still on the button. Moving into the surrounding
                    // box releases the tab to 0. For tabs 1 and 3 that box is shifted 20 units
                    // right of the button. Points outside both leave camtab unchanged.
                    if (zwx > this.engine.width - 230 * ver && zwx < this.engine.width - 170 * ver && zwy > 120 * ver && zwy < 180 * ver) {
                        if (this.engine.camtab == 1) this.engine.camtab = 1;
                    } else  if (zwx > this.engine.width - 210 * ver && zwx < this.engine.width - 150 * ver && zwy > 100 * ver && zwy < 200 * ver) {
                        if (this.engine.camtab == 1) this.engine.camtab = 0;
                    }
                    if (zwx > this.engine.width - 130 * ver && zwx < this.engine.width - 70 * ver && zwy > 120 * ver && zwy < 180 * ver) {
                        if (this.engine.camtab == 3) this.engine.camtab = 3;
                    } else if (zwx > this.engine.width - 110 * ver && zwx < this.engine.width - 50 * ver && zwy > 100 * ver && zwy < 200 * ver) {
                        if (this.engine.camtab == 3) this.engine.camtab = 0;
                    }
                    // For tabs 2 and 4 the release box encloses the button with a 20-unit margin
                    // on every side.
                    if (zwx > this.engine.width - 180 * ver && zwx < this.engine.width - 120 * ver && zwy > 170 * ver && zwy < 230 * ver) {
                        if (this.engine.camtab == 2) this.engine.camtab = 2;
                    } else if (zwx > this.engine.width - 200 * ver && zwx < this.engine.width - 100 * ver && zwy > 150 * ver && zwy < 250 * ver) {
                        if (this.engine.camtab == 2) this.engine.camtab = 0;
                    }
                    if (zwx > this.engine.width - 180 * ver && zwx < this.engine.width - 120 * ver && zwy > 70 * ver && zwy < 130 * ver) {
                        if (this.engine.camtab == 4) this.engine.camtab = 4;
                    } else if (zwx > this.engine.width - 200 * ver && zwx < this.engine.width - 100 * ver && zwy > 50 * ver && zwy < 150 * ver) {
                        if (this.engine.camtab == 4) this.engine.camtab = 0;
                    }
                }
            }
            // Kind 3 releases controls, but only where the point lies.
            if (e == 3) {
                if (this.engine.mainmenu == 0) {
                    // The cross is cleared only when the release is inside the pad. A release
                    // elsewhere leaves it active.
                    if (zwx > 50 * ver && zwx < 250 * ver && zwy > 50 * ver && zwy < 250 * ver) {
                        if (this.engine.cross) {
                            if(this.engine.hero_stage == 1)
                                this.engine.hero_stage = 0;
                            this.engine.cross = false;
                        }
                    }
                    // A tab returns to 0 only when released on its own button and only if it is
                    // the active one.
                    if (zwx > this.engine.width - 230 * ver && zwx < this.engine.width - 170 * ver && zwy > 120 * ver && zwy < 180 * ver) {
                        if (this.engine.camtab == 1) this.engine.camtab = 0;
                    }
                    if (zwx > this.engine.width - 130 * ver && zwx < this.engine.width - 70 * ver && zwy > 120 * ver && zwy < 180 * ver) {
                        if (this.engine.camtab == 3) this.engine.camtab = 0;
                    }
                    if (zwx > this.engine.width - 180 * ver && zwx < this.engine.width - 120 * ver && zwy > 170 * ver && zwy < 230 * ver) {
                        if (this.engine.camtab == 2) this.engine.camtab = 0;
                    }
                    if (zwx > this.engine.width - 180 * ver && zwx < this.engine.width - 120 * ver && zwy > 70 * ver && zwy < 130 * ver) {
                        if (this.engine.camtab == 4) this.engine.camtab = 0;
                    }
                }
            }

        }

    }

}
