/*
 * Hosts the game in a full-screen OpenGL view and passes input to one shared engine. onCreate
 * builds the engine, installs it as the view's renderer and hands it the display size. Touch,
 * gamepad key and joystick events then become engine calls. The engine sits in a static field that
 * other classes read through this activity, so it exists only after onCreate has run.
 */
package allarex.bloodsouls;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Display;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class MainActivity extends Activity {

    private GLSurfaceView mGLSurfaceView;
    public int vol;




    /**
     * Set in onCreate. Physic copies it into a field when it is constructed, so a Physic built
     * before this assignment keeps null.
     */
    public static Engine gameengine;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The display size in pixels is captured here and passed to StartGL at the end of
        // onCreate.
        Display display = getWindowManager().getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);
        int point_x = size.x;
        int point_y = size.y;
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        GLSurfaceView view = new GLSurfaceView(this);
        // The engine is created before setRenderer, which starts the GL thread that calls into it.
        gameengine=new Engine(this);
        view.setRenderer(gameengine);

        RelativeLayout rl = new RelativeLayout(this);
        rl.addView(view);
        setContentView(rl);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        gameengine.StartGL(point_x, point_y);
    }


    /**
     * Touch phases map to the third Tab argument: 1 for a finger going down, 2 for movement, 3 for
     * lift or cancel. Down and up report only the pointer that changed. Move reports every
     * pointer, so one move event with two fingers down makes two Tab calls.
     */
    @Override public boolean onTouchEvent(MotionEvent ev)
    {
        final int pointerIndex = ev.getActionIndex();
        ev.getPointerId(pointerIndex);
        final int maskedAction =ev.getActionMasked();

        switch (maskedAction) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                final float x = ev.getX(pointerIndex);
                final float y = ev.getY(pointerIndex);
                gameengine.Tab(x,y,1);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                final float xx = ev.getX(pointerIndex);
                final float yy = ev.getY(pointerIndex);
                gameengine.Tab(xx,yy,3);
                break;

            case MotionEvent.ACTION_MOVE:
                final int pointerCount = ev.getPointerCount();

                for (int i = 0; i < pointerCount; i++) {
                    final float x2 = ev.getX(i);
                    final float y2 = ev.getY(i);
                    gameengine.Tab(x2,y2,2);
                }


                break;
        }
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((event.getSource() & InputDevice.SOURCE_GAMEPAD)
                == InputDevice.SOURCE_GAMEPAD) {


            // Buttons reach the gamepad handler only while teleportstamp is 0; at any other value
            // the press is dropped.
            if (gameengine.teleportstamp==0)
            {
                gameengine.Controller.CGP.GamePadButton(keyCode);
            }
        }



        // The default handling tracks the back key and leaves every other key to the window, even
        // after it was forwarded.
        return super.onKeyDown(keyCode, event);

    }



    /**
     * Gamepad key-ups are consumed here, so the default handling never sees them.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((event.getSource() & InputDevice.SOURCE_GAMEPAD)
                == InputDevice.SOURCE_GAMEPAD) {


            return true;
        }
        return super.onKeyUp(keyCode, event);

    }

    /**
     * Opens a fixed URI with an ACTION_VIEW intent and lets the system pick the app that handles
     * it.
     */
    public final void Facebook() {
        Uri uri = Uri.parse("https://www.");
        Intent gallery = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(gallery);
    }


    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {

        // Only joystick move events feed the stick handler, with the left stick from AXIS_X/AXIS_Y
        // and the right stick from AXIS_Z/AXIS_RZ. They are skipped while showdialog is set.
        if ((event.getSource() & InputDevice.SOURCE_JOYSTICK) ==    InputDevice.SOURCE_JOYSTICK &&
                event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!gameengine.showdialog) {

                float x = event.getAxisValue(MotionEvent.AXIS_X);
                float y = event.getAxisValue(MotionEvent.AXIS_Y);
                float xx = event.getAxisValue(MotionEvent.AXIS_Z);
                float yy = event.getAxisValue(MotionEvent.AXIS_RZ);

                gameengine.gamepad = true;
                gameengine.Controller.CGP.GamePadKreuz(x, y, xx, yy);
            }
            return true;


        }




        // Every generic motion event is reported as handled, joystick or not.
        return true;
    }
}
