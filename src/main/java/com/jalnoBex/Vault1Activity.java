/*
 * Runs one timed round of a code-entry game: a random int is shown, and the player must rebuild
 * the same string on a keypad before a 16-second countdown ends. Keypad listeners append
 * characters to the input text, and the Enter listener compares it with the target text. A match
 * opens WinActivity with the remaining-time bucket; a mismatch starts the failure action. The
 * shared CountDownTimer field redraws the seconds and colour on each tick and stores that bucket
 * in secsUntilFinished. onPause and onResume reset the round, and onDestroy releases the four
 * MediaPlayers created in onCreate.
 */
package com.jalnoBex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Random;

public class Vault1Activity extends Activity implements OnClickListener {
	
	// Initial settings, prepare for game.
	
	TextView inputNumbers, timeLeft, textGenerateNumbers;
	Button kpButton1;
	
	MediaPlayer mpButtonSound;
	MediaPlayer mpGameplay;
	MediaPlayer mpGrantedButtonSound;
	MediaPlayer mpDeniedButtonSound;
	
	/**
	 * Holds the time bucket (11, 6 or 1) written by onTick and sent to WinActivity; 16 is the
	 * value before any tick and after onPause.
	 */
	long secsUntilFinished = 16; // Default game time.
	
	protected CharSequence add(String toString) {
		return null;
	}

	// Create an activity view
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Set up the full screen view
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.maingame);
		
		Random myRandom = new Random();
	
		// Calling controls
		textGenerateNumbers = (TextView)findViewById(R.id.PresetNumbers);
		// nextInt covers the whole int range, so the target can be negative (for example
		// "-1234567890"); the star key's "-" lets the player type that sign.
		textGenerateNumbers.setText(String.valueOf(myRandom.nextInt()));
		inputNumbers = (TextView)findViewById(R.id.inputNumbers);
		inputNumbers.setText("");
		timeLeft = (TextView)findViewById(R.id.time_left);
		
	
		//Check if a match is already present
		String input1 = inputNumbers.getText().toString();
		String textGenerated1 = textGenerateNumbers.getText().toString();
		if (input1.equals(textGenerated1)){
			ctTimer.cancel();
		}
		
		// Create a media player and associate it with the relevant file
		// Game Play Theme
		mpGameplay = MediaPlayer.create(this, R.raw.gameplay_alarm); 
		// The theme loops until onPause, or a finished round, pauses it.
		mpGameplay.start();
		mpGameplay.setLooping(true);
		// Button Sound
		mpButtonSound = MediaPlayer.create(this, R.raw.button_beep); 
		//Access Denied Sound
		mpDeniedButtonSound = MediaPlayer.create(this, R.raw.access_denied_male); 
		//Access Granted Sound
		mpGrantedButtonSound = MediaPlayer.create(this, R.raw.access_granted); 
		
		
		// Create and add ad banner.
		LinearLayout layout = (LinearLayout) findViewById(R.id.ad_linear_layout_gameplay);
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		layout.addView(adView);
		AdRequest request = new AdRequest();
		request.setTesting(false);
		adView.loadAd(request);
		
		ImageButton kpButton1 = (ImageButton) findViewById (R.id.kpButton1);
		kpButton1.setOnClickListener (new OnClickListener() {
		public void onClick (View view){
			String sBtn = inputNumbers.getText().toString();
			mpButtonSound.start();
			inputNumbers.setText(sBtn + "1");}});	
		
		ImageButton kpButton2 = (ImageButton) findViewById (R.id.kpButton2);
		kpButton2.setOnClickListener (new OnClickListener() {
		public void onClick (View view){
			String sBtn = inputNumbers.getText().toString();
			mpButtonSound.start();
			inputNumbers.setText(sBtn + "2");}});
		
		ImageButton kpButton3 = (ImageButton) findViewById (R.id.kpButton3);
		kpButton3.setOnClickListener (new OnClickListener() {
		public void onClick (View view){
			String sBtn = inputNumbers.getText().toString();
			mpButtonSound.start();
			inputNumbers.setText(sBtn + "3");}});
		
		ImageButton kpButton4 = (ImageButton) findViewById (R.id.kpButton4);
		kpButton4.setOnClickListener (new OnClickListener() {
		public void onClick (View view){
			String sBtn = inputNumbers.getText().toString();
			mpButtonSound.start();
			inputNumbers.setText(sBtn + "4");}});
		
		ImageButton kpButton5 = (ImageButton) findViewById (R.id.kpButton5);
		kpButton5.setOnClickListener (new OnClickListener() {
		public void onClick (View view){
			String sBtn = inputNumbers.getText().toString();
			mpButtonSound.start();
			inputNumbers.setText(sBtn + "5");}});
		
		ImageButton kpButton6 = (ImageButton) findViewById (R.id.kpButton6);
		kpButton6.setOnClickListener (new OnClickListener() {
		public void onClick (View view){
			String sBtn = inputNumbers.getText().toString();
			mpButtonSound.start();
			inputNumbers.setText(sBtn + "6");}});
		
		ImageButton kpButton7 = (ImageButton) findViewById (R.id.kpButton7);
		kpButton7.setOnClickListener (new OnClickListener() {
		public void onClick (View view){
			String sBtn = inputNumbers.getText().toString();
			mpButtonSound.start();
			inputNumbers.setText(sBtn + "7");}});
		
		ImageButton kpButton8 = (ImageButton) findViewById (R.id.kpButton8);
		kpButton8.setOnClickListener (new OnClickListener() {
		public void onClick (View view){
			String sBtn = inputNumbers.getText().toString();
			mpButtonSound.start();
			inputNumbers.setText(sBtn + "8");}});
		
		ImageButton kpButton9 = (ImageButton) findViewById (R.id.kpButton9);
		kpButton9.setOnClickListener (new OnClickListener() {
		public void onClick (View view){
			String sBtn = inputNumbers.getText().toString();
			mpButtonSound.start();
			inputNumbers.setText(sBtn + "9");}});
		
		ImageButton kpButtonStar = (ImageButton) findViewById (R.id.kpButtonstar);
		kpButtonStar.setOnClickListener (new OnClickListener() {
		public void onClick (View view){
			String sBtn = inputNumbers.getText().toString();
			mpButtonSound.start();
			// The star key adds a minus sign rather than a digit, because String.valueOf writes
			// negative targets with a leading "-".
			inputNumbers.setText(sBtn + "-");}});
		
		ImageButton kpButton0 = (ImageButton) findViewById (R.id.kpButton0);
		kpButton0.setOnClickListener (new OnClickListener() {
		public void onClick (View view){
			String sBtn = inputNumbers.getText().toString();
			mpButtonSound.start();
			inputNumbers.setText(sBtn + "0");}});
		
		ImageButton kpButtonPound = (ImageButton) findViewById (R.id.kpButtonpound);
		kpButtonPound.setOnClickListener (new OnClickListener() {
		public void onClick (View view){
			mpButtonSound.start();
			// The pound key clears the whole entry instead of adding a character.
			inputNumbers.setText("");	}});
		
		
		// Entry (OK) button.
		Button enterButton = (Button) findViewById(R.id.enter_button);	
		enterButton.setOnClickListener(new View.OnClickListener() {
	            
			public void onClick(View v) {
					mpButtonSound.start(); // Button Sound
					String input = inputNumbers.getText().toString();
					String textGenerated = textGenerateNumbers.getText().toString();
					// Both sides are compared as exact strings, so any extra or missing character
					// counts as a mismatch.
					if (input.equals(textGenerated))
					{
						// Stop the timer and go to winning screen
						ctTimer.cancel();
						mpGameplay.pause(); // Stops the Gameplay music
						mpGrantedButtonSound.start();
						try 
						   {
						   // Sleeping here holds the main thread for 3000 ms while the granted
						   // sound plays, so that sound starts before the next screen appears.
						   Thread.currentThread().sleep(3000);
						   }
	                    catch(InterruptedException ie){}
	                    
						Intent i = new Intent(Vault1Activity.this, WinActivity.class);
						// WinActivity reads this bucket to choose its message: 11 gives green, 6
						// gives yellow and 1 gives red.
						i.putExtra("secsUntilFinished", secsUntilFinished);
						
						startActivity(i); // Go to the winning screen
						// Finishing removes the game screen from the back stack, so Back cannot
						// return to a solved round.
						Vault1Activity.this.finish();	
					}
					else
					{
						
						// Stop the timer and go to failing screen
						ctTimer.cancel();
						
						timeLeft.setText("NUCLEAR EXPLOSION INMINENT");
						mpGameplay.pause(); // Stops the Gameplay music
						mpDeniedButtonSound.start();
						try 
						   {
						   Thread.currentThread().sleep(3000);
						   }
	                    catch(InterruptedException ie){}
						// The failure screen is opened by an action string rather than a class.
						// Unlike the win path, this activity is not finished here.
						startActivity(new Intent("com.jalnoBex.FAILED"));
					
					}
				
            }
        });
	

	

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releasing all four players frees their resources; none of them may be used after this
		// point.
		mpGameplay.release(); // Release gameplay music.
		mpButtonSound.release();
		mpDeniedButtonSound.release();
		mpGrantedButtonSound.release();
	}
	
	// Every button has its own listener, so this one does nothing.
	@Override
	public void onClick(View v) {}

	// This updates the timer
	
	public final CountDownTimer ctTimer = new CountDownTimer(16000, 1000) {
	
		// Here is the timer
		public void onTick(long millisUntilFinished) {
			// Integer division floors the value; 12400 ms remaining is shown as 12.
			timeLeft.setText("Nuclear Overload in: " + millisUntilFinished / 1000);
			String input = inputNumbers.getText().toString();
			String textGenerated = textGenerateNumbers.getText().toString();
			// A matching entry stops the countdown even before Enter is pressed.
			if (input.equals(textGenerated))
			{
				//Check if the inputs are equal.
				cancel();
				
			
			}
			
			// The ranges map the time left to a bucket. For example, 14000 gives white and 11;
			// 7000 gives yellow and 6; 3000 gives red and 1. Exactly 5000 matches none of the
			// ranges, so the previous colour and value stay.
			if (millisUntilFinished >= 9000)
			{
				timeLeft.setTextColor(Color.WHITE);
				secsUntilFinished = 11;
			}
			if (millisUntilFinished <9000 && millisUntilFinished>5000)
			{
				timeLeft.setTextColor(Color.YELLOW);
				secsUntilFinished = 6;
			}
			if (millisUntilFinished <5000)
			{
				timeLeft.setTextColor(Color.RED);
				secsUntilFinished = 1;
			}
			// On the last tick, below one second, the countdown text is replaced by the warning.
			if (millisUntilFinished < 1000)
			timeLeft.setText("NUCLEAR EXPLOSION INMINENT");
			
		} 
	

		// This runs when the countdown reaches zero without being cancelled. It gives the same
		// match check one last chance before the failure screen.
		public void onFinish() {
			// once time has elapsed show the user a failure message
			// and go to the failing screen
			String input = inputNumbers.getText().toString();
			String textGenerated = textGenerateNumbers.getText().toString();
			if (input.equals(textGenerated))
			{
				//Check if the numbers match and cancel.
				cancel();
			}
			else
			{
				timeLeft.setText("NUCLEAR EXPLOSION INMINENT");
				try
					{
					// The one-second pause leaves the warning text on screen before the failure
					// action starts.
					Thread.currentThread().sleep(1000);
					}
				catch(InterruptedException ie){}
				startActivity(new Intent("com.jalnoBex.FAILED"));
				cancel();
		
			
			}
			
		}
	}.start();
	
	// Pause the music and the timer.
	@Override
	protected void onPause() {
		super.onPause();
		// Restoring the default means a round left partway through does not keep its earlier
		// bucket.
		secsUntilFinished = 16;
		mpGameplay.pause();
		// The timer is cancelled so it cannot tick or finish while the screen is not in the
		// foreground.
		ctTimer.cancel();
	}
	
	// Restart the game with a new number.
	@Override
	protected void onResume() {
		super.onResume();
		mpGameplay.start();
		Random myRandom = new Random();
		// Each resume draws a new target and clears the entry, so coming back to the screen starts
		// a fresh round.
		textGenerateNumbers.setText(String.valueOf(myRandom.nextInt()));
		inputNumbers.setText("");
		// start() restarts the countdown from the full 16000 ms, not from where it was paused.
		ctTimer.start();
	}
	
	@Override
	protected void onStop (){
		super.onStop();
		// This cancels the timer again in case onPause did not already stop it.
		ctTimer.cancel();
	}
}
