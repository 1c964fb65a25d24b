/*
 * Plays whole games of PlayActivity under Robolectric. PlayTestBase helpers open a game at its
 * first question, pick right or wrong options and advance the looper clock. The tests follow the
 * question ladder and its prize labels, the 30 and 60 second countdowns, and the ways a game ends:
 * wrong pick, timeout, quit or a win. They also check what each ending stores as total earning and
 * player name. The countdown runs in real time, so timing checks sleep the thread and then idle
 * the main looper.
 */
package com.selvibex.kbcinenglish.kbcgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.selvibex.kbcinenglish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest extends PlayTestBase {

    private static String today() {
        // Same dd/MM/yyyy format as the cheque date, computed at the moment of the check.
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    @Test
    public void firstQuestionFromTheDatabaseShowsWithAThirtySecondCountdown() throws Exception {
        PlayActivity game = openAtQuestion();
        QuestionModel question = game.gkquesansmodel;
        assertShown(game.gkques);
        assertEquals(question.GKQuesname, text(game, R.id.gkplmytxques));
        assertEquals("A. " + question.GKOpt1, text(game, R.id.gkplans1));
        assertEquals("D. " + question.GKOpt4, text(game, R.id.gkplans4));
        assertEquals("Current Question Number : 1", text(game, R.id.gkplcurques));
        assertEquals("Total Earning : 0", text(game, R.id.gkplmyicm));
        assertEquals("30", text(game, R.id.gkplqstmr));
        // The timer music starts together with the question.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.gkmusicplyr2).getState());

        // A real sleep is needed because the countdown ticks on a timer thread. After 2.5 s the
        // value must be below 30 and above 25, a range wide enough for thread jitter.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        int left = Integer.parseInt(text(game, R.id.gkplqstmr));
        assertTrue("counting down: " + left, left < 30 && left > 25);
    }

    @Test
    public void rightPicksClimbTheLadderAndGiveSixtySecondsFromQuestionFive() {
        PlayActivity game = openAtQuestion();
        int right = rightOption(game);
        game.findViewById(right).performClick();
        // The chosen option switches to the right-answer background at once, before any idle.
        assertEquals(R.drawable.gkrightanswerbkg, backgroundOf(game.findViewById(right)));

        // Run the blink frame by frame, to see the ladder as the next question starts.
        while (game.gkrightanswercount == 0) {
            // Tasks run one at a time so the test stops the moment the count becomes 1, while the
            // prize ladder is still showing with the first amount active; a single idle would run
            // past that moment.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertShown(game.laytotincm);
        assertEquals(R.drawable.gkamount1active, imageOf(game.gkofferamt1));
        // After 8 s of looper time question 2 is on screen, with 5000 earned and a 30 s countdown.
        idle(8000);
        assertEquals("Current Question Number : 2", text(game, R.id.gkplcurques));
        assertEquals("Total Earning : 5000", text(game, R.id.gkplmyicm));
        assertEquals("30", text(game, R.id.gkplqstmr));

        // Three more right answers make four. From question 5 the countdown starts at 60, and only
        // the current amount is active on the ladder.
        for (int i = 0; i < 3; i++) {
            pick(game, rightOption(game));
        }
        assertEquals("Current Question Number : 5", text(game, R.id.gkplcurques));
        assertEquals("Total Earning : 40,000", text(game, R.id.gkplmyicm));
        assertEquals(R.drawable.gkamount4active, imageOf(game.gkofferamt4));
        assertEquals(R.drawable.gkamount1normal, imageOf(game.gkofferamt1));
        assertEquals("60", text(game, R.id.gkplqstmr));
    }

    @Test
    public void wrongPickEndsTheGameWithTheSumHeldAddedToTheTotal() {
        // The seeded total of 1000 plus the 5000 held after one right answer must be stored as
        // 6000.
        prefs.edit().putString("totalearning", "1000").putString("playername", "Asha").commit();
        PlayActivity game = openAtQuestion();
        pick(game, rightOption(game));
        int wrong = wrongOption(game);
        game.findViewById(wrong).performClick();
        // The wrong choice shows the gkremainoffer background before the result panel appears.
        assertEquals(R.drawable.gkremainoffer, backgroundOf(game.findViewById(wrong)));
        idle(3000);

        assertShown(game.vwwonlay);
        assertEquals("Amount : Rs. 5000", text(game, R.id.tv_playeramount));
        assertEquals(today(), text(game, R.id.tv_chequedate));
        assertEquals("Asha", text(game, R.id.tv_playername));
        assertEquals("6000", prefs.getString("totalearning", null));
    }

    @Test
    public void wrongFirstPickWinsNothingAndLeavesTheTotal() {
        prefs.edit().putString("totalearning", "1000").commit();
        PlayActivity game = openAtQuestion();
        pick(game, wrongOption(game));
        assertShown(game.vwwonlay);
        assertEquals("Amount : Rs. 0", text(game, R.id.tv_playeramount));
        // Winning nothing leaves the stored total unchanged.
        assertEquals("1000", prefs.getString("totalearning", null));
    }

    @Test
    public void countdownReachingZeroEndsTheGame() throws Exception {
        PlayActivity game = openAtQuestion();
        // Setting the seconds left to 1 makes the timeout arrive within about a second.
        game.toanswercnt = 1;
        long deadline = System.currentTimeMillis() + 10000;
        // Polls in real time for up to 10 s, idling the looper every 100 ms so that updates posted
        // by the timer thread are applied.
        while (game.vwwonlay.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertShown(game.vwwonlay);
        assertEquals("0", text(game, R.id.gkplqstmr));
        assertEquals("Amount : Rs. 0", text(game, R.id.tv_playeramount));
    }

    @Test
    public void quitPanelCancelsOrEndsTheGameWithTheSumHeld() throws Exception {
        PlayActivity game = openAtQuestion();
        pick(game, rightOption(game));

        click(game, R.id.gkplext);
        assertShown(game.vwexitlay);
        click(game, R.id.canexitpop);
        assertGone(game.vwexitlay);
        assertShown(game.layheadr);
        assertShown(game.gkques);

        // Back toggles the quit panel: the first press opens it and the second closes it.
        game.onBackPressed();
        assertShown(game.vwexitlay);
        game.onBackPressed();
        assertGone(game.vwexitlay);
        // The countdown must keep falling after the panel is dismissed with Back.
        int before = game.toanswercnt;
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the countdown runs on after Back", game.toanswercnt < before);

        game.onBackPressed();
        // Confirming the quit ends the game with the 5000 already won, and that amount is added to
        // the stored total.
        click(game, R.id.exitpopok);
        assertGone(game.vwexitlay);
        assertShown(game.vwwonlay);
        assertEquals("Amount : Rs. 5000", text(game, R.id.tv_playeramount));
        assertEquals("5000", prefs.getString("totalearning", null));
    }

    @Test
    public void leavingDuringTheIntroStartsNoMusicOrCountdownLater() {
        // Not made visible: the ladder's slide frames would otherwise run the clock past the intro.
        ActivityController<PlayActivity> screen = Robolectric.buildActivity(PlayActivity.class).create().start().resume();
        PlayActivity game = screen.get();
        // The activity is torn down before its intro ends; the 7 s of looper time that follow run
        // whatever it had scheduled.
        screen.pause().stop().destroy();
        idle(7000);
        // The timer player must be released and no countdown task may have been created.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.gkmusicplyr2).getState());
        assertNull(game.timobj1);
    }

    @Test
    public void resultPanelStoresTheNameAndStartsANewGameOrGoesBackToTheMenu() {
        PlayActivity game = openAtQuestion();
        pick(game, wrongOption(game));
        ((EditText) game.findViewById(R.id.tv_playername)).setText("Ravi");
        // Closing the result panel stores the typed name and starts a new PlayActivity.
        click(game, R.id.gkwondgex);
        assertEquals("Ravi", prefs.getString("playername", null));
        assertEquals(PlayActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        PlayActivity other = openAtQuestion();
        pick(other, wrongOption(other));
        // Back from the result panel goes to MainActivity and finishes this game.
        other.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void thirteenRightAnswersWinOneCroreWithPlayersThatFailAsOnADevice() {
        prefs.edit().putString("totalearning", "5000").commit();
        // open() stops before the first question, so each round idles 7 s to get past the intro.
        PlayActivity game = open();
        for (int question = 1; question <= 13; question++) {
            // EMULATE makes the shadow player act like a device when it is called in a wrong
            // state, instead of ignoring the call. It is set on the current timer player at the
            // start of each round.
            shadowOf(game.gkmusicplyr2).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            idle(7000);
            if (question == 13) {
                // Question 13 is labelled Last Question, and 1 CRORE is shown as the earning.
                assertEquals("Last Question", text(game, R.id.gkplcurques));
                assertEquals("Total Earning : 1 CRORE", text(game, R.id.gkplmyicm));
            }
            pick(game, rightOption(game));
        }
        assertShown(game.vwwonlay);
        assertEquals("Amount : Rs. 1 CRORE", text(game, R.id.tv_playeramount));
        // 1 crore is 10000000, so the seeded 5000 becomes 10005000.
        assertEquals("10005000", prefs.getString("totalearning", null));
    }

    @Test
    public void withSoundOffNoPlayerStarts() {
        prefs.edit().putString("stsound", "off").commit();
        PlayActivity game = openAtQuestion();
        MediaPlayer timer = game.gkmusicplyr2;
        // With stsound off, neither the timer player nor the answer player reaches STARTED.
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(timer).getState());
        game.findViewById(rightOption(game)).performClick();
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.gkmusicplyr).getState());
    }
}
