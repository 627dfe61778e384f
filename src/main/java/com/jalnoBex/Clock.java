/*
 * Lets the user pick an alarm time and schedules AlarmActivity through AlarmManager, or cancels
 * that alarm. The Calendar dateAndTime is the shared state: it starts at the moment the activity
 * is built, the time picker callback writes the hour and minute into it, and the set button clears
 * its seconds, moves it forward one day if it is already past, schedules the alarm and closes the
 * screen. The set and cancel buttons both reach AlarmActivity through a PendingIntent with request
 * code 0, which lets the cancel match the alarm that was set. One beep player serves all buttons;
 * it is created in onCreate and released in onDestroy.
 */
package com.jalnoBex;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.text.DateFormat;
import java.util.Calendar;

public class Clock extends Activity implements
        TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {
    
    Button Alarm;
    TextView dateAndTimeLabel;
    /**
     * Set to this activity in onCreate; the button listeners use it as the Context for their
     * Toasts.
     */
    Clock instance;
    MediaPlayer mpButtonSound;
    /**
     * Built by the set button and reused by the cancel button of the same instance; on a fresh
     * instance it stays null until one of them creates it.
     */
    private PendingIntent pendingActivity;

    DateFormat fmtDateAndTime = DateFormat.getDateTimeInstance();
    /**
     * Holds today's date throughout, because only the hour, minute and seconds are changed before
     * the set button adds a day.
     */
    Calendar dateAndTime = Calendar.getInstance();
    /**
     * Last toast shown by the set button, cancelled before a new one so repeated presses replace
     * it instead of queueing.
     */
    Toast mToast = null;

    /**
     * Writes the picked year, month and day into dateAndTime; DatePicker and Calendar both count
     * months from zero, so the month passes straight through.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {    

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        	mpButtonSound.start();
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set(Calendar.MONTH, monthOfYear);
            dateAndTime.set(Calendar.DATE, dayOfMonth);
        }
    };

    /**
     * Writes the picked hour (0 to 23) and minute into dateAndTime; seconds stay as they were
     * until the set button clears them.
     */
    TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {    
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        	mpButtonSound.start();
            dateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
            dateAndTime.set(Calendar.MINUTE, minute);
            view.setCurrentHour(11);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.vault_alarm);
        mpButtonSound = MediaPlayer.create(this, R.raw.button_beep);
        
        instance = this;
        
        LinearLayout layout = (LinearLayout)findViewById(R.id.ad_linear_layout_setalarm);
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		layout.addView(adView);
		AdRequest request = new AdRequest();
		request.setTesting(false);
		adView.loadAd(request);
		
        Button bSetTime = (Button) findViewById(R.id.set_alarm_time);
		bSetTime.setOnClickListener(new View.OnClickListener(){ 
			@Override
			public void onClick(View v)
			{
				mpButtonSound.start();
				// Opens in 24-hour mode (last argument true), preset to the hour and minute held
				// in dateAndTime, so a second opening shows the previous choice.
				new TimePickerDialog(Clock.this,
		                timeSetListener, 
		                dateAndTime.get(Calendar.HOUR_OF_DAY),
		                dateAndTime.get(Calendar.MINUTE),
		                true).show();
			}
		});

		Button setAlarm = (Button) findViewById(R.id.startalarm);
        setAlarm.setOnClickListener(new View.OnClickListener(){ 
			@Override
			public void onClick(View v) 
			{
				// Setting again with a matching PendingIntent replaces the earlier alarm instead
				// of adding a second one.
				Intent intToActivity = new Intent(Clock.this, AlarmActivity.class);
                pendingActivity = PendingIntent.getActivity(Clock.this, 0, intToActivity , 0);
                
                dateAndTime.set(Calendar.SECOND, 0);
                
                // Compared after seconds are cleared. At 22:00, picking 06:30 gives a time in the
                // past, so it moves to 06:30 tomorrow. Only one day is ever added.
                long timeSet = dateAndTime.getTimeInMillis();
                long actualTime = System.currentTimeMillis();
                
                // a time already past today means tomorrow
                if (timeSet < actualTime)
                	dateAndTime.add(Calendar.DATE, 1);
                
                AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
                // RTC_WAKEUP fires at the wall-clock time in dateAndTime and wakes the device to
                // start AlarmActivity.
                am.set(AlarmManager.RTC_WAKEUP,dateAndTime.getTimeInMillis(),pendingActivity);
                
                // finish() only closes the activity after this handler returns, so the toast below
                // still shows, with instance as its context.
                Clock.this.finish();
                
                if (mToast != null)
				{
					mToast.cancel();
				}
			
				mToast = Toast.makeText(instance, "Vault Alarm Set to\n " + dateAndTime.getTime(), Toast.LENGTH_LONG);
				mToast.show();
			}
		});
        
        
        Button buttonCancel = (Button) findViewById(R.id.cancelalarm);
        buttonCancel.setOnClickListener(new Button.OnClickListener() 
   		{
               @Override 
               public void onClick(View arg0) 
               { 		
            	   mpButtonSound.start();
                   AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
                   // rebuild the same PendingIntent the alarm was set with
                   if (pendingActivity == null)
                   {
                       pendingActivity = PendingIntent.getActivity(Clock.this, 0, new Intent(Clock.this, AlarmActivity.class), 0);
                   }
                   // Removes the alarm whose PendingIntent matches; with none scheduled the call
                   // has no effect.
                   am.cancel(pendingActivity);
                   
                   mToast = Toast.makeText(instance, "Vault Alarm Cancelled", Toast.LENGTH_LONG);
                   mToast.show();   
               }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the create in onCreate; no handler can play the sound after this.
        mpButtonSound.release();
    }

    /**
     * Required by the implemented interfaces. The listener fields timeSetListener and
     * dateSetListener handle the pickers, so these stay empty.
     */
    public void onTimeSet(TimePicker arg0, int arg1, int arg2) {
        
    }

    public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
        
    }
}
