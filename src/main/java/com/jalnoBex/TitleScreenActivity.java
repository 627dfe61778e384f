package com.jalnoBex;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Home screen with looping music, an ad banner, buttons leading to Help and Clock, and an options
 * menu.
 */
public class TitleScreenActivity extends Activity 
{
	MediaPlayer mpTitleScreen;
	MediaPlayer mpButtonSound;
	
   @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.main);
        
        LinearLayout layout = (LinearLayout)findViewById(R.id.ad_linear_layout);
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		layout.addView(adView);
		AdRequest request = new AdRequest();
		request.setTesting(false);
		adView.loadAd(request);
        
        //mpTitleScreen is the title screen music
        mpTitleScreen = MediaPlayer.create(this, R.raw.titlescreenloop);
		mpTitleScreen.start();
		//sound clip will loop as long as possible
		mpTitleScreen.setLooping(true);

        // The listeners below use this field, and onDestroy releases it.
        mpButtonSound = MediaPlayer.create(this, R.raw.button_beep);
        
		Button newGameButton = (Button) findViewById(R.id.newGame_button);
		newGameButton.setOnClickListener(new View.OnClickListener(){ 
			@Override
			public void onClick(View v) 
			{
				mpButtonSound.start();
				try
				{
					// Blocks the UI thread for 1 s so the beep plays before the next screen opens.
					Thread.currentThread().sleep(1000);
				}
				catch(InterruptedException ie){}
				// New Game opens Help first, and Help's button leads on to gameplay.
				startActivity(new Intent("com.jalnoBex.HELP"));
			}
		});
		
		//home menu's "set alarm" button
		Button setAlarmButton = (Button) findViewById(R.id.setAlarm_button);
		//on click of the set alarm button
		setAlarmButton.setOnClickListener(new View.OnClickListener(){ 
			@Override
			public void onClick(View v) {
				mpButtonSound.start();
				try
				{
					Thread.currentThread().sleep(1000);
				}
				catch(InterruptedException ie){}
				// This screen stays open underneath. onPause pauses the music, and onResume
				// restarts it on return.
				startActivity(new Intent("com.jalnoBex.CLOCK"));
				
				//go to the time picker activity
			}
		});
	}
		
   
	//associate a menu with the MenuInflator object

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		//inflate menu resources from XML. (res dir)
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

	//respond to selection of a menu option
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		//check if it's our option
		switch (item.getItemId())
		{
		case R.id.menuAbout:
			startActivity(new Intent("com.jalnoBex.ABOUT"));
			return true;
		case R.id.menuHelp:
			startActivity(new Intent("com.jalnoBex.HELP"));
			return true;
		case R.id.menuRate:
			// ACTION_VIEW lets the system pick an app that can open this store page.
			Uri mktPageOpen = Uri.parse("https://market.android.com/details?id=com.jalnoBex&feature=search_result");
			Intent openInBrowser = new Intent(Intent.ACTION_VIEW, mktPageOpen);
			startActivity(openInBrowser);
			return true;
		case R.id.menuExit:
			//close the title screen
			Intent endActivity = new Intent();
			// The result only reaches a caller that started this screen with
			// startActivityForResult.
			setResult(RESULT_OK, endActivity);
			finish();
			return true;
		default:
			// False passes unknown items on to the framework.
			return false;
		}

	}

	//Release mpTitleScreen since the activity is finished
		@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The music player cannot be used after release, so it happens only once the activity is
		// gone.
		mpTitleScreen.release();
		mpButtonSound.release();
	}
		
	//Pause the music when the activity is paused
	@Override
	protected void onPause()
	{
		super.onPause();
		mpTitleScreen.pause();
	}

	//Nothing to do when the activity is restarted
	@Override
	protected void onRestart()
	{
		super.onRestart();
	}

	//Resume the music if the activity is resumed
	@Override
	protected void onResume()
	{
		super.onResume();
		// Also runs right after onCreate, while the music is already playing. start() then leaves
		// it playing.
		mpTitleScreen.start();
	}

	//Nothing to do upon stop of the activity
	@Override
	protected void onStop()
	{
		super.onStop();
	}
}
