/*
 * Exercises each lifeline of PlayActivity through PlayTestBase helpers: fifty-fifty, audience
 * poll, direct answer, question flip and double answer. Each test opens a game at its first
 * question, taps the lifeline and checks that its icon switches to the pressed drawable. It then
 * checks what the lifeline does to the options, panels, countdown and sounds. Steps driven by the
 * looper clock use idle with explicit waits in milliseconds, while the countdown is checked with
 * real sleeps.
 */
package com.selvibex.kbcinenglish.kbcgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selvibex.kbcinenglish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class LifelinesTest extends PlayTestBase {

    /**
     * Toasts here carry a custom layout, so the message is read from its toasttext view.
     */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.toasttext)).getText().toString();
    }

    @Test
    public void fiftyFiftyHidesTheOtherPairOnceAGame() {
        PlayActivity game = openAtQuestion();
        click(game, R.id.gkplhalfans);
        assertEquals(R.drawable.gkoffer1press, imageOf(game.offer5050img));
        int answer = "ABCD".indexOf(game.gkquesansmodel.GKAns);
        for (int i = 0; i < 4; i++) {
            // The kept pair is the half that holds the answer. Example: answer C is index 2, so
            // options 2 and 3 stay visible and options 0 and 1 are gone.
            boolean keptPair = (i < 2) == (answer < 2);
            assertEquals("option " + i, keptPair ? View.VISIBLE : View.GONE,
                    game.findViewById(OPTIONS[i]).getVisibility());
        }

        // The next question must show all four options again, while a second use of the lifeline
        // only brings a toast.
        pick(game, rightOption(game));
        for (int option : OPTIONS) {
            assertShown(game.findViewById(option));
        }
        click(game, R.id.gkplhalfans);
        assertEquals("Already taken this lifeline", lastToast());
    }

    /**
     * Native graphics mode makes the bar graph paint real pixels into the bitmap, so the bar
     * heights can be measured.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void audiencePollDrawsTheRightAnswerHighestAndShowsItsNumbersAfterItsSound() {
        PlayActivity game = openAtQuestion();
        int answer = "ABCD".indexOf(game.gkquesansmodel.GKAns);
        game.findViewById(R.id.gkplaudans).performClick();
        assertEquals(R.drawable.gkoffer3press, imageOf(game.offeraudencimg));
        assertShown(game.vwaudncelay);
        assertGone(game.gkqueslay);
        // The poll numbers stay hidden while the poll sound plays.
        assertEquals(View.INVISIBLE, game.gkgrphval1.getVisibility());

        idle(SOUND_MS + 2500);
        TextView[] values = {game.gkgrphval1, game.gkgrphval2, game.gkgrphval3, game.gkgrphval4};
        TextView[] legends = {game.gkgrphlegend1, game.gkgrphlegend2, game.gkgrphlegend3, game.gkgrphlegend4};
        for (int i = 0; i < 4; i++) {
            assertShown(values[i]);
            int value = Integer.parseInt(values[i].getText().toString());
            // The right answer must get at least 50 and every other option at most 40, and each
            // legend repeats its value with a percent sign.
            assertTrue("bar " + i + " = " + value, i == answer ? value >= 50 : value <= 40);
            assertEquals(value + "%", legends[i].getText().toString());
        }

        View graph = game.findViewById(R.id.audnbargrph);
        Bitmap drawn = Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888);
        graph.draw(new Canvas(drawn));
        int barColor = game.getResources().getColor(R.color.textcolor);
        // slot*i + slot/2 is the centre of bar i, because BarGraph puts each bar in the middle
        // half of its slot. Scanning down from the top finds that bar's first pixel.
        int slot = graph.getWidth() / 4;
        int highest = -1;
        int highestTop = Integer.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            int top = 0;
            while (top < drawn.getHeight() && drawn.getPixel(slot * i + slot / 2, top) != barColor) {
                top++;
            }
            assertTrue("bar " + i + " is drawn", top < drawn.getHeight());
            // All bars share one bottom and growth scales them alike, so the smallest top is the
            // tallest bar at any point of the animation. The strict < keeps the first bar on a
            // tie.
            if (top < highestTop) {
                highestTop = top;
                highest = i;
            }
        }
        assertEquals(answer, highest);

        // Closing the poll brings the question back and keeps the used icon on screen.
        click(game, R.id.bckfromaudpop);
        assertGone(game.vwaudncelay);
        assertShown(game.gkqueslay);
        assertShown(game.offeraudencimg);
    }

    @Test
    public void backKeyLeavesTheAudiencePoll() {
        PlayActivity game = openAtQuestion();
        click(game, R.id.gkplaudans);
        game.onBackPressed();
        assertGone(game.vwaudncelay);
        assertShown(game.gkqueslay);
        assertShown(game.offeraudencimg);
    }

    @Test
    public void directAnswerShowsTheRightLetterUntilClosed() {
        PlayActivity game = openAtQuestion();
        click(game, R.id.gkpldrctans);
        assertEquals(R.drawable.gkoffer2press, imageOf(game.offervdansimg));
        assertShown(game.vwincmlay);
        assertEquals("Correct Answer : " + game.gkquesansmodel.GKAns, text(game, R.id.gkincmtx));

        click(game, R.id.gkincmex);
        assertGone(game.vwincmlay);
        assertShown(game.layheadr);
    }

    @Test
    public void flipGivesAnotherQuestionAtTheSameLevelWithAFreshCountdown() {
        PlayActivity game = openAtQuestion();
        // The old countdown and timer player are kept so the test can show that the flip stopped
        // them.
        TimerTask oldCountdown = game.timobj1;
        MediaPlayer oldTimerMusic = game.gkmusicplyr2;
        // Not idled yet: the ladder's slide frames would run the clock past the 7 s wait.
        game.findViewById(R.id.gkplchngqs).performClick();
        assertEquals("Question Changed", lastToast());
        assertEquals(R.drawable.gkoffer4press, imageOf(game.offerflipimg));
        // TimerTask.cancel returns false when a task is already cancelled, so false here shows
        // that the flip cancelled it.
        assertFalse("the old countdown is cancelled", oldCountdown.cancel());
        // END is the shadow player's state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(oldTimerMusic).getState());
        assertFalse("the old options wait for the new question", game.gkopt1.isEnabled() || game.gkopt4.isEnabled());
        assertFalse(game.offer5050img.isEnabled() || game.offerdoubleansimg.isEnabled());

        // After 7 s of looper time the options and lifelines are enabled again, with a new
        // countdown task, the same question number, the timer back at 30 and the new question's
        // options on screen.
        idle(7000);
        assertTrue(game.gkopt1.isEnabled() && game.offer5050img.isEnabled());
        assertNotSame(oldCountdown, game.timobj1);
        assertEquals("Current Question Number : 1", text(game, R.id.gkplcurques));
        assertEquals("30", text(game, R.id.gkplqstmr));
        assertEquals("A. " + game.gkquesansmodel.GKOpt1, text(game, R.id.gkplans1));
    }

    @Test
    public void doubleAnswerKeepsTheQuestionOpenAfterAWrongFirstPick() throws Exception {
        PlayActivity game = openAtQuestion();
        click(game, R.id.gkplgv2ans);
        assertEquals("Feel free to answer 2 time", lastToast());
        assertEquals(R.drawable.gkoffer5press, imageOf(game.offerdoubleansimg));

        // After one wrong pick the question stays open and the options stay enabled.
        pick(game, wrongOption(game));
        assertGone(game.vwwonlay);
        assertTrue(game.gkopt1.isEnabled() && game.gkopt4.isEnabled());
        int before = Integer.parseInt(text(game, R.id.gkplqstmr));
        // The countdown ticks on a java.util.Timer thread in real time, so the test sleeps for
        // real and then idles the main looper to apply the updates it posted; 2.2 s allows at
        // least one tick.
        Thread.sleep(2200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the countdown runs on", Integer.parseInt(text(game, R.id.gkplqstmr)) < before);

        // A right second pick counts as a normal right answer and moves the game to question 2.
        pick(game, rightOption(game));
        assertEquals(1, game.gkrightanswercount);
        assertEquals("Current Question Number : 2", text(game, R.id.gkplcurques));
    }

    @Test
    public void doubleAnswerEndsTheGameOnASecondWrongPick() {
        PlayActivity game = openAtQuestion();
        click(game, R.id.gkplgv2ans);
        pick(game, wrongOption(game));
        // (answer + 2) % 4 is never the answer. Example: answer B, index 1, picks option 3.
        pick(game, OPTIONS[("ABCD".indexOf(game.gkquesansmodel.GKAns) + 2) % 4]);
        assertShown(game.vwwonlay);
        // Nothing was won before the first question, so the cheque shows 0.
        assertEquals("Amount : Rs. 0", text(game, R.id.tv_playeramount));
    }
}
