/*
 * Plays the Vault1Activity keypad round under Robolectric and checks where each outcome leads. An
 * exact entry opens WinActivity with the seconds left, while a wrong entry or an expired countdown
 * opens FailedActivity. WinActivity's finish button then returns to the title screen. The helpers
 * press keypad buttons and read TextViews by id. startedActivity is shared with the other tests
 * and resolves an intent through the manifest, so it handles implicit intents too. The countdown
 * is driven by idling the main looper rather than by waiting.
 */
package com.jalnoBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Index i holds the key for digit i, so c - '0' picks a character's key; for example, '7'
     * gives index 7.
     */
    private static final int[] DIGIT_KEYS = {R.id.kpButton0, R.id.kpButton1, R.id.kpButton2,
            R.id.kpButton3, R.id.kpButton4, R.id.kpButton5, R.id.kpButton6, R.id.kpButton7,
            R.id.kpButton8, R.id.kpButton9};

    @Before
    public void describeClipsAndCheckActions() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // From here on, each started intent must resolve to an activity declared in the manifest.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** The activity that the manifest resolves the screen's last started intent to. */
    static String startedActivity(Activity screen) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // intent or null.
        Intent started = shadowOf(screen).getNextStartedActivity();
        // resolveActivity gives null when nothing matches, and the call on it would then throw.
        return started.resolveActivity(screen.getPackageManager()).getClassName();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types the text on the round's keypad, the star key for a minus sign. */
    private static void type(Vault1Activity round, String text) {
        for (char c : text.toCharArray()) {
            // Only digits and '-' are valid input; any other character indexes outside the array.
            round.findViewById(c == '-' ? R.id.kpButtonstar : DIGIT_KEYS[c - '0']).performClick();
        }
    }

    private static Vault1Activity startRound() {
        return Robolectric.buildActivity(Vault1Activity.class).setup().get();
    }

    @Test
    public void helpButtonStartsGameplay() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(R.id.gotcha_button).performClick();
        assertEquals(Vault1Activity.class.getName(), startedActivity(help));
        assertTrue(help.isFinishing());
    }

    @Test
    public void typingTheNumberWinsWithTheRewardBand() {
        Vault1Activity round = startRound();
        String target = text(round, R.id.PresetNumbers);
        // Types a digit and a minus sign, then the pound key must clear the entry before the real
        // number is typed.
        type(round, "7-");
        round.findViewById(R.id.kpButtonpound).performClick();
        assertEquals("", text(round, R.id.inputNumbers));
        type(round, target);
        assertEquals(target, text(round, R.id.inputNumbers));
        round.findViewById(R.id.enter_button).performClick();
        Intent started = shadowOf(round).getNextStartedActivity();
        assertEquals(WinActivity.class.getName(), started.getComponent().getClassName());
        // Entering the number right at the start leaves 11 seconds, the top band that WinActivity
        // greets with Well Done!.
        assertEquals(11, started.getLongExtra("secsUntilFinished", 0));
        assertTrue(round.isFinishing());
    }

    @Test
    public void wrongEntryFails() {
        Vault1Activity round = startRound();
        type(round, text(round, R.id.PresetNumbers) + "0");
        round.findViewById(R.id.enter_button).performClick();
        assertEquals(FailedActivity.class.getName(), startedActivity(round));
    }

    @Test
    public void countdownRunningOutFails() {
        Vault1Activity round = startRound();
        // At 12 seconds the timer text has turned red but the round has not ended yet. By 17
        // seconds it shows the explosion text and has opened FailedActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(Color.RED, ((TextView) round.findViewById(R.id.time_left)).getCurrentTextColor());
        assertNull(shadowOf(round).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("NUCLEAR EXPLOSION INMINENT", text(round, R.id.time_left));
        assertEquals(FailedActivity.class.getName(), startedActivity(round));
    }

    @Test
    public void winShowsItsBandAndFinishReturnsToTitle() {
        // The three arrays line up by index; for example, 6 seconds left must open with "You did
        // it." in yellow.
        long[] bands = {11, 6, 1};
        String[] openings = {"Well Done!", "You did it.", "Done, but at what cost?"};
        int[] colours = {Color.GREEN, Color.YELLOW, Color.RED};
        WinActivity win = null;
        for (int i = 0; i < bands.length; i++) {
            Intent intent = new Intent().putExtra("secsUntilFinished", bands[i]);
            // A fresh screen is built for each band, and only the last one is used for the finish
            // button.
            win = Robolectric.buildActivity(WinActivity.class, intent).setup().get();
            TextView shown = win.findViewById(R.id.win_textview);
            assertTrue(shown.getText().toString().startsWith(openings[i]));
            assertEquals(colours[i], shown.getCurrentTextColor());
        }
        win.findViewById(R.id.finishButton).performClick();
        assertEquals(TitleScreenActivity.class.getName(), startedActivity(win));
        assertTrue(win.isFinishing());
    }

    @Test
    public void failedScreenClosesItselfAfterFiveSeconds() throws InterruptedException {
        FailedActivity failed = Robolectric.buildActivity(FailedActivity.class).setup().get();
        // Waits in real time, not by idling the looper. The screen must still be open at four
        // seconds and finishing by six.
        Thread.sleep(4000);
        assertFalse(failed.isFinishing());
        Thread.sleep(2000);
        assertTrue(failed.isFinishing());
    }
}
