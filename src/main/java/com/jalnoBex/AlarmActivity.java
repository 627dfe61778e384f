package com.jalnoBex;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Calendar;

/**
 * Full-screen alarm that wakes the device and plays sound and vibration until a button is pressed.
 * Any route off this screen ends it, because onStop stops both and finishes the activity.
 */
public class AlarmActivity extends Activity {
	
	KeyguardManager keyguardManager;
	KeyguardManager.KeyguardLock lock;
	MediaPlayer mpButton;
	MediaPlayer mpAlarm;
	Vibrator vibrator;
	private PendingIntent pendingActivity;
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        //create the GUI for the alarm activity
        setContentView(R.layout.on_alarm);
               
        Window win = getWindow();//wake up screen if asleep
        // Shows the alarm over the lock screen and turns the screen on, so it can be answered
        // without unlocking first.
        win.addFlags (WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        win.addFlags (WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        keyguardManager = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
        lock = keyguardManager.newKeyguardLock("keyguard");
        // Dismisses the lock screen through the keyguard lock held in the field above.
        lock.disableKeyguard();//disable lock screen if active
        
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);//alarm starts here
		// Wait 0 ms, vibrate 1000 ms, pause 1000 ms. Repeat index 0 restarts the pattern, so it
		// keeps vibrating until cancel() in onStop.
		long[] pattern = {0, 1000, 1000};
		vibrator.vibrate(pattern, 0);
		
		//first instance of sound clip
		mpButton = MediaPlayer.create(this, R.raw.button_beep);
		mpAlarm = MediaPlayer.create(this, R.raw.gameplay_alarm);
		// Loops until a button pauses it or onStop stops it.
		mpAlarm.start();
		mpAlarm.setLooping(true);
		
		
		//create the ADS for the game
		LinearLayout layout = (LinearLayout)findViewById(R.id.ad_linear_layout_onalarm);
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		layout.addView(adView);
		AdRequest request = new AdRequest();
		request.setTesting(false);
		adView.loadAd(request);
		
		//Actual On Alarm screen layout design
		ImageView binSpill = (ImageView) findViewById(R.id.bin_spill);
		Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
		binSpill.startAnimation(myFadeInAnimation);
		
		Button bSaveTheDay = (Button) findViewById(R.id.save_the_day);
		bSaveTheDay.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//if the "Save the Day" button pressed, stop alarm and go to game
				mpAlarm.pause();
				mpButton.start();
				try
				{
					// Blocks the UI thread for 1.5 s so the beep is heard before the screen
					// changes. The screen does not respond meanwhile.
					Thread.currentThread().sleep(1500);
				}
				catch(InterruptedException ie){}
				startActivity(new Intent("com.jalnoBex.GAMEPLAY"));
				AlarmActivity.this.finish();
				
			}
		});
		
		Button bJust5More = (Button) findViewById(R.id.just5more);
		bJust5More.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//if the "5 more minutes" button pressed, stop alarm and snooze
				mpAlarm.pause();
				mpButton.start();
				try
				{
					Thread.currentThread().sleep(1500);
				}
				catch(InterruptedException ie){}
				
				//set a quick alarm to sound again in 5 minutes
				Intent intToActivity = new Intent(AlarmActivity.this, AlarmActivity.class);
				// Request code 0 and the same target give a PendingIntent equal to the one Clock
				// sets and cancels. A snooze therefore replaces any pending alarm, and Clock's
				// cancel also clears the snooze.
				pendingActivity = PendingIntent.getActivity(AlarmActivity.this, 0, intToActivity , 0);
				AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				// Seconds are kept: pressed at 07:00:30, it fires at 07:05:30.
				calendar.add(Calendar.MINUTE, 5);
				alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingActivity);
				AlarmActivity.this.finish();
				Toast.makeText(AlarmActivity.this, "Emergency Self-Containment\n Active for 5 minutes", Toast.LENGTH_LONG).show();
			}
		});
    }

    @Override
    protected void onPause()
    { 
    	super.onPause();
    }
    
    @Override
    protected void onResume() 
    {
    	super.onResume();
    }
    
    @Override
    protected void onStop()
    {
    	super.onStop();
    	// Also reached after either button calls finish(). Stopping and releasing here is what
    	// silences the looping alarm and gives the lock screen back in every case.
    	mpAlarm.stop();
    	mpAlarm.release();//release the alarm sound
    	vibrator.cancel();//stop the vibrating
    	lock.reenableKeyguard();//restore the lock screen

    	//close this activity
        finish();
    }
    
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	mpButton.release();//release the button sound
    }
    
    @Override
    public void finish() 
    {
    	super.finish();
    }

    public void quit() {
    	super.finish();
    }
}
