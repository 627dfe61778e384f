/*
 * Checks each way off the title screen: its two buttons and each options menu item. The setup
 * fills a RoboMenu through the activity's own onCreateOptionsMenu, so onOptionsItemSelected
 * receives the real items. It also turns on activity checking, so every started intent must
 * resolve to a declared activity. Each test then reads the started intent through
 * GameTest.startedActivity.
 */
package com.jalnoBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest {
    private TitleScreenActivity title;
    private RoboMenu menu;

    @Before
    public void startTitleScreen() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        title = Robolectric.buildActivity(TitleScreenActivity.class).setup().get();
        menu = new RoboMenu(title);
        title.onCreateOptionsMenu(menu);
        shadowOf(title.getApplication()).checkActivities(true);
    }

    @Test
    public void newGameOpensHelp() {
        title.findViewById(R.id.newGame_button).performClick();
        assertEquals(HelpActivity.class.getName(), GameTest.startedActivity(title));
    }

    @Test
    public void setAlarmOpensClock() {
        title.findViewById(R.id.setAlarm_button).performClick();
        assertEquals(Clock.class.getName(), GameTest.startedActivity(title));
    }

    @Test
    public void menuAboutShowsTheAboutScreen() {
        title.onOptionsItemSelected(menu.findItem(R.id.menuAbout));
        assertEquals(AboutActivity.class.getName(), GameTest.startedActivity(title));
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The first child of the content frame is the about layout's root. Its first two children
        // are the title and the description.
        ViewGroup content = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Vault Alarm", ((TextView) content.getChildAt(0)).getText().toString());
        assertTrue(((TextView) content.getChildAt(1)).getText().toString().contains("keypad"));
    }

    @Test
    public void menuHelpOpensHelp() {
        title.onOptionsItemSelected(menu.findItem(R.id.menuHelp));
        assertEquals(HelpActivity.class.getName(), GameTest.startedActivity(title));
    }

    @Test
    public void menuRateViewsTheStorePage() {
        // No activity of this app handles the store page; the device picks one.
        shadowOf(title.getApplication()).checkActivities(false);
        title.onOptionsItemSelected(menu.findItem(R.id.menuRate));
        Intent started = shadowOf(title).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Only the id query parameter is checked, and it must equal the app's package name.
        assertEquals("com.jalnoBex", started.getData().getQueryParameter("id"));
    }

    @Test
    public void menuExitFinishesWithResultOk() {
        title.onOptionsItemSelected(menu.findItem(R.id.menuExit));
        assertTrue(title.isFinishing());
        // Exit sets RESULT_OK before it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(title).getResultCode());
    }
}
