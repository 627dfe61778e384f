/*
 * Shows the About screen by inflating the about layout when the activity is created. It keeps no
 * state and handles no input of its own.
 */
package com.jalnoBex;

import android.app.Activity;
import android.os.Bundle;

/**
 * About screen with the app's name and a line on what the game is, opened from the title
 * screen's menu.
 */
public class AboutActivity extends Activity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);     
        setContentView(R.layout.about);
	}
}
