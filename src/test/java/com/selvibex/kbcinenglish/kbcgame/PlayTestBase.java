/*
 * Shared base for Robolectric tests of PlayActivity. Games are opened through open(), which
 * records each one so its countdown is cancelled after the test. Time moves only when idle()
 * advances the paused main looper. Fake media lasts SOUND_MS, so sounds finish at a known time.
 */
package com.selvibex.kbcinenglish.kbcgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvibex.kbcinenglish.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts games as the main menu does and plays them through PlayActivity's own views. */
abstract class PlayTestBase {
    /**
     * Option views in A–D order, so the index of an answer letter in "ABCD" picks its view.
     */
    static final int[] OPTIONS = {R.id.gkplans1, R.id.gkplans2, R.id.gkplans3, R.id.gkplans4};
    /** The audience poll's sound lasts this long, so its numbers show after it. */
    static final long SOUND_MS = 1000;

    SharedPreferences prefs;
    /**
     * Every game built by open(), kept so stopTimers() can cancel each countdown.
     */
    private final List<PlayActivity> games = new ArrayList<>();

    @Before
    public void givePlayersMedia() {
        // Every data source reports a SOUND_MS length and no preparation delay, so players prepare
        // and complete within idled time.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo((int) SOUND_MS, 0));
        // Lets tests seed and check the "kbcpref" preferences.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("kbcpref", Context.MODE_PRIVATE);
    }

    /** A game's countdown runs on a real timer thread: stop it so it cannot reach a later test. */
    @After
    public void stopTimers() {
        for (PlayActivity game : games) {
            game.gkcurtim.cancel();
        }
    }

    PlayActivity open() {
        // setup() takes the activity through create, start and resume before the test sees it.
        PlayActivity game = Robolectric.buildActivity(PlayActivity.class).setup().get();
        games.add(game);
        return game;
    }

    /** Opens a game and waits the 7 s until its first question shows. */
    PlayActivity openAtQuestion() {
        PlayActivity game = open();
        idle(7000);
        return game;
    }

    static void idle(long ms) {
        // Moves the main looper's clock forward, running every task that falls due within ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void click(PlayActivity game, int id) {
        game.findViewById(id).performClick();
        // Runs whatever the click posted, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int rightOption(PlayActivity game) {
        // Maps the answer letter to its view: "C" has index 2, giving gkplans3; a letter outside
        // ABCD gives -1 and throws.
        return OPTIONS["ABCD".indexOf(game.gkquesansmodel.GKAns)];
    }

    static int wrongOption(PlayActivity game) {
        // The option after the right one, wrapping around: a right answer of D (3) gives (3 + 1) %
        // 4 = 0, option A.
        return OPTIONS[("ABCD".indexOf(game.gkquesansmodel.GKAns) + 1) % 4];
    }

    /** Picks an option and lets its blink, and any next question, run out. */
    static void pick(PlayActivity game, int option) {
        game.findViewById(option).performClick();
        idle(8000);
    }

    static String text(PlayActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    static int imageOf(ImageView view) {
        // The resource id the drawable was built from, so tests compare images by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static void assertShown(View view) {
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    static void assertGone(View view) {
        assertEquals(View.GONE, view.getVisibility());
    }
}
