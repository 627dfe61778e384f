/*
 * Shows the help screen. Its single button plays a beep and blocks the UI thread for one second.
 * It then opens the gameplay screen through the com.jalnoBex.GAMEPLAY action and closes itself, so
 * going back does not return here.
 */
package com.jalnoBex;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class HelpActivity extends Activity 
{
	MediaPlayer mpButtonSound;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);     
        setContentView(R.layout.help);
        
        mpButtonSound = MediaPlayer.create(this, R.raw.button_beep);
        
        Button gotchaButton = (Button) findViewById(R.id.gotcha_button);
        gotchaButton.setOnClickListener(new View.OnClickListener(){ 
			@Override
			public void onClick(View v) 
			{
				mpButtonSound.start();
				try
				{
					Thread.currentThread().sleep(1000);
				}
				catch(InterruptedException ie){}
				startActivity(new Intent("com.jalnoBex.GAMEPLAY"));
				HelpActivity.this.finish();
			}
		});
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Releases the beep player created in onCreate.
		mpButtonSound.release();
	}
}
