package com.jalnoBex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Shows the outcome text and colour for the reward band passed in from Vault1Activity.
 */
public class WinActivity extends Activity  {
	
	
	MediaPlayer mpWin;
	MediaPlayer mpButton;
	
	TextView winDisplay;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.win);
		
		Bundle extras = getIntent().getExtras();
		// If the key is absent, getLong returns 0, which falls in the red branch.
		long rewardtime = extras.getLong("secsUntilFinished");
		
		mpWin = MediaPlayer.create(this, R.raw.win_sound); // Create a media player and associate it with the win sound file
		mpWin.start(); // Start the Wining Music
		mpButton = MediaPlayer.create(this, R.raw.button_beep); // Create a media player and associate it with the button sound file
		
		//Get the winText and then compare how much time was left and display
		//the appropriate text rewarding the user.
		winDisplay = (TextView) findViewById(R.id.win_textview);
		
		// Band 11, or 16 when no tick ran, lands here.
		if (rewardtime >= 9)
		{
			winDisplay.setText("Well Done!\n You saved The Vault! There were 0 casualties and no damages to the Vault. You truly are a Hero!");
			winDisplay.setTextColor(Color.GREEN);
		}
		
		// Band 6 lands here. Values 2, 3, 7 and 8 match no branch and leave the layout's own text.
		if (rewardtime < 7 && rewardtime >= 4)
		{
			winDisplay.setText("You did it.\nYou saved The Vault.\nThere were a few casualties and medium damages. But hey, at least you live to see another day...");
			winDisplay.setTextColor(Color.YELLOW);
		}
		
		// Band 1 lands here, as does 0 from a missing extra.
		if (rewardtime <= 1)
		{
			winDisplay.setText("Done, but at what cost?\n You barely saved The Vault with too little time left.\n There were many casualties and the Vault suffered severe damages. You're truly lucky to be alive...");
			winDisplay.setTextColor(Color.RED);
		}
		// Create and add ad banner from admob.
		LinearLayout layout = (LinearLayout) findViewById(R.id.ad_linear_layout_win);
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		layout.addView(adView);
		AdRequest request = new AdRequest();
		request.setTesting(false);
		adView.loadAd(request);
		
		ImageView imgSunrise = (ImageView) findViewById(R.id.sunrise);
		Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
		imgSunrise.startAnimation(myFadeInAnimation);
		
		Button finishButton = (Button) findViewById(R.id.finishButton);	// Get the button.
		finishButton.setOnClickListener(new View.OnClickListener() {
	            
			public void onClick(View v) {
					mpButton.start(); // Start
					try 
					   {
					   // Blocks the UI thread for 1500 ms so the beep plays before the screen
					   // changes.
					   Thread.currentThread().sleep(1500);
					   }
	                catch(InterruptedException ie){}
					// The title screen is reached through its action string.
					startActivity(new Intent("com.jalnoBex.TITLESCREEN")); // Go to the titlescreen.
					// Finishing here means Back does not return to the win screen.
					WinActivity.this.finish();
					
				
            }
        });
	}


	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();

	}
	@Override
	protected void onPause() {
		super.onPause();
		// Stops the win sound when the screen goes to the background.
		mpWin.pause();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	@Override
	protected void onStop (){
		super.onStop();

	}
	@Override
	protected void onDestroy (){				
		super.onDestroy();
		// Frees the players created in onCreate.
		mpWin.release(); // Release the win.
		mpButton.release();
	}
	
}
