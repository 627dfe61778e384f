/*
 * Shows a full-screen image fading in while a blast sound plays, then a background thread closes
 * the screen after about five seconds. The sound player is created in onCreate and released in
 * onDestroy, so it lives exactly as long as the activity.
 */
package com.jalnoBex;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class FailedActivity extends Activity 
{
	MediaPlayer mpBlast;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.failed); 
        
        ImageView imgBlast = (ImageView) findViewById(R.id.nuke_face);
        
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein); 
        imgBlast.startAnimation(myFadeInAnimation); 
        mpBlast = MediaPlayer.create(this, R.raw.ending_blast); 
        mpBlast.start();
        
        // The thread that closes this screen after a delay
        Thread closeTimer = new Thread() 
        {    
            @Override
            public void run() 
            { 
                try
                {
                    int elapsedMs = 0;
                    try
                    {
                        // Fifty sleeps of 100 ms make up the 5000 ms delay.
                        while(elapsedMs < 5000)
                        { //5 seconds
                            sleep(100);
                            elapsedMs = elapsedMs + 100;
                        }
                        FailedActivity.this.finish();
                    } 
                    catch(InterruptedException e) 
                    {
                        e.printStackTrace();
                    } 
                }
		        finally
		        {
		            // The finally block runs after both the normal path and an interrupt, so the
		            // screen closes in either case.
		            FailedActivity.this.finish();
		        }
		    }    
		}; 
		closeTimer.start();               
    }

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Releases the player created in onCreate.
		mpBlast.release();
	}

}
