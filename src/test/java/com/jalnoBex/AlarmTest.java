/*
 * Drives the alarm flow under Robolectric. A Clock schedules an RTC_WAKEUP alarm whose pending
 * intent opens AlarmActivity, and a newly opened Clock can cancel that alarm. The ringing
 * AlarmActivity vibrates until Save the Day starts the Vault1Activity round, and its snooze button
 * schedules the same alarm five minutes on. Every test reads the alarm back from the shadow
 * AlarmManager's next scheduled alarm, so each test expects one pending alarm at a time.
 */
package com.jalnoBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    /**
     * One minute in milliseconds, the unit that AlarmManager trigger times use.
     */
    private static final long MINUTE = 60_000;

    private Application app;
    private AlarmManager alarmManager;

    @Before
    public void describeClips() {
        // Gives every media source a 1000 ms duration and no preparation delay, so the shadow
        // player can prepare any clip the activities load.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        app = RuntimeEnvironment.getApplication();
        alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    /** Sets an alarm through a newly opened Clock's Start Alarm. */
    private void startAlarm() {
        Robolectric.buildActivity(Clock.class).setup().get().findViewById(R.id.startalarm).performClick();
    }

    private ScheduledAlarm nextAlarm() {
        return shadowOf(alarmManager).peekNextScheduledAlarm();
    }

    @Test
    public void pickedTimeAlreadyPastRingsTomorrow() {
        Clock clock = Robolectric.buildActivity(Clock.class).setup().get();
        clock.findViewById(R.id.set_alarm_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        Calendar oneMinuteAgo = Calendar.getInstance();
        oneMinuteAgo.add(Calendar.MINUTE, -1);
        picker.updateTime(oneMinuteAgo.get(Calendar.HOUR_OF_DAY), oneMinuteAgo.get(Calendar.MINUTE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Read after the picker is confirmed but before Start is pressed, so the trigger time
        // computed on the click cannot exceed now plus a day.
        long now = System.currentTimeMillis();
        clock.findViewById(R.id.startalarm).performClick();

        ScheduledAlarm alarm = nextAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The trigger must fall in the two minutes before now plus a day. For example, at 10:30:40
        // the picker gets 10:29, which has already passed, so the alarm must move to 10:29
        // tomorrow, about 1 min 40 s short of now plus 24 hours.
        assertTrue(alarm.getTriggerAtMs() > now + 24 * 60 * MINUTE - 2 * MINUTE);
        assertTrue(alarm.getTriggerAtMs() <= now + 24 * 60 * MINUTE);
        assertEquals(AlarmActivity.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Starting the alarm also closes the Clock and shows a toast.
        assertTrue(clock.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Vault Alarm Set to"));
    }

    @Test
    public void cancelOnANewClockRemovesTheAlarm() {
        startAlarm();
        Clock reopened = Robolectric.buildActivity(Clock.class).setup().get();
        reopened.findViewById(R.id.cancelalarm).performClick();
        assertNull(nextAlarm());
        assertEquals("Vault Alarm Cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ringingVibratesUntilSavingTheDayStartsGameplay() {
        startAlarm();
        Intent fired = shadowOf(nextAlarm().operation).getSavedIntent();
        // From here on, startActivity fails if an intent resolves to no declared activity, so the
        // Save the Day intent must name a real screen.
        shadowOf(app).checkActivities(true);
        // Builds the ringing screen with the same intent the alarm would deliver.
        ActivityController<AlarmActivity> ringing = Robolectric.buildActivity(AlarmActivity.class, fired).setup();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // While ringing, the activity's lock stays disabled.
        assertFalse(shadowOf(ringing.get().lock).isEnabled());

        ringing.get().findViewById(R.id.save_the_day).performClick();
        assertEquals(Vault1Activity.class.getName(), GameTest.startedActivity(ringing.get()));
        assertTrue(ringing.get().isFinishing());
        // Vibration stops and the lock comes back only when the activity is destroyed, not when
        // the button is clicked.
        ringing.pause().stop().destroy();
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(shadowOf(ringing.get().lock).isEnabled());
    }

    @Test
    public void snoozeRingsAgainInFiveMinutes() {
        // Built without the alarm's intent, because snoozing does not read it.
        AlarmActivity ringing = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        long now = System.currentTimeMillis();
        ringing.findViewById(R.id.just5more).performClick();
        ScheduledAlarm snooze = nextAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, snooze.getType());
        // Allows five seconds of slack between reading now and the click.
        assertTrue(Math.abs(snooze.getTriggerAtMs() - (now + 5 * MINUTE)) < 5000);
        assertEquals(AlarmActivity.class.getName(),
                shadowOf(snooze.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(ringing.isFinishing());
    }
}
