/*
 * Drives MainActivity, the menu screen, under Robolectric: launch, the sound switch, the earnings
 * and cheque panels, the help and play buttons, and the store and share intents. The state the
 * activity keeps across starts lives in the kbcpref shared preferences, which the tests read and
 * write directly to seed values and to check what was stored. Every MediaPlayer data source gets a
 * 100 ms length and no preparation delay, so sounds finish within a short idle, and a counter
 * records whether any sound was loaded.
 */
package com.selvibex.kbcinenglish.kbcgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvibex.kbcinenglish.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Counts the data sources loaded since the last reset; the media info provider increments it.
     */
    private int soundsLoaded;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // MediaInfo(100, 0) makes every sound last 100 ms and prepare at once.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            soundsLoaded++;
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        // This is the preferences file the activity uses, so the activity sees seeded values and
        // the test sees what the activity writes.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("kbcpref", Context.MODE_PRIVATE);
    }

    private MainActivity start() {
        // setup() takes the activity through create, start, resume and visible, as on a real
        // launch.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs any work the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherIntentOpensTheMenuWithTodaysDateOnTheCheque() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher entry from the manifest, so a change of launcher activity fails
        // here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launched = Class.forName(launch.getComponent().getClassName());
        assertEquals(MainActivity.class, launched);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertEquals(View.VISIBLE, activity.lay1.getVisibility());
        assertEquals(View.VISIBLE, activity.gotoplayimg.getVisibility());
        assertEquals(View.GONE, activity.incmvw.getVisibility());
        assertEquals(View.GONE, activity.wonvw.getVisibility());
        // The cheque date is today's date in dd/MM/yyyy form.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), text(activity, R.id.tv_chequedate));
    }

    @Test
    public void soundSwitchIsStoredAndKeptAcrossStarts() {
        MainActivity activity = start();
        // With no stored choice, sound is on and the on icon shows.
        assertEquals(R.drawable.ic_main_icon_1, imageOf(activity.musicimg));
        assertTrue("the start sound plays with sound on", soundsLoaded > 0);

        click(activity, R.id.gkmusicopt);
        assertEquals(R.drawable.ic_main_icon_1_1, imageOf(activity.musicimg));
        assertEquals("off", prefs.getString("stsound", null));

        // Reset so that the second start's count shows whether it loaded any sound.
        soundsLoaded = 0;
        MainActivity again = start();
        assertEquals(R.drawable.ic_main_icon_1_1, imageOf(again.musicimg));
        // The stored off value is read at start, so the new instance starts silent.
        assertEquals("no start sound with sound off", 0, soundsLoaded);

        click(again, R.id.gkmusicopt);
        assertEquals(R.drawable.ic_main_icon_1, imageOf(again.musicimg));
        assertEquals("on", prefs.getString("stsound", null));
    }

    @Test
    public void menuSoundsReleaseTheirPlayersWhenTheyEnd() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records the shadow of every player the app creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MainActivity activity = start();
        for (int i = 0; i < 3; i++) {
            click(activity, R.id.gkmenugetincm);
            click(activity, R.id.gkplclpo);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Four players means the start sound plus one for each open-and-close round. Each must be
        // in END, that is released, after 500 ms, well past its 100 ms length.
        assertEquals(4, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void earningsPanelShowsTheStoredTotalAndBackOrCloseReturnToTheMenu() {
        MainActivity activity = start();
        click(activity, R.id.gkmenugetincm);
        assertEquals(View.GONE, activity.lay1.getVisibility());
        assertEquals(View.VISIBLE, activity.incmvw.getVisibility());
        // With no stored total the panel shows 0.
        assertEquals("Your Total Earning = Rs. 0", text(activity, R.id.gkplmytotincm));

        click(activity, R.id.gkplclpo);
        assertEquals(View.GONE, activity.incmvw.getVisibility());
        assertEquals(View.VISIBLE, activity.lay1.getVisibility());

        // The panel reads the total again each time it opens, so a value written in between
        // appears.
        prefs.edit().putString("totalearning", "45000").commit();
        click(activity, R.id.gkmenugetincm);
        assertEquals("Your Total Earning = Rs. 45000", text(activity, R.id.gkplmytotincm));
        // Back with the panel open only closes the panel.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.incmvw.getVisibility());
        assertEquals(View.VISIBLE, activity.lay1.getVisibility());

        activity.onBackPressed();
        assertFalse("Back never closes the menu", activity.isFinishing());
    }

    @Test
    public void chequeShowsAmountAndNameAndClosingKeepsAnyTypedName() {
        // The cheque fields come from totalearning and playername.
        prefs.edit().putString("totalearning", "5000").putString("playername", "Asha").commit();
        MainActivity activity = start();
        click(activity, R.id.gkwinchq);
        assertEquals(View.VISIBLE, activity.wonvw.getVisibility());
        assertEquals("Amount : Rs. 5000", text(activity, R.id.tv_playeramount));
        assertEquals("Asha", text(activity, R.id.tv_playername));

        ((EditText) activity.findViewById(R.id.tv_playername)).setText("Ravi");
        // Closing the cheque stores the name typed in the field.
        click(activity, R.id.gkwondgex);
        assertEquals(View.GONE, activity.wonvw.getVisibility());
        assertEquals("Ravi", prefs.getString("playername", null));

        click(activity, R.id.gkwinchq);
        ((EditText) activity.findViewById(R.id.tv_playername)).setText("");
        click(activity, R.id.gkwondgex);
        assertEquals("an empty field keeps the stored name", "Ravi", prefs.getString("playername", null));
    }

    @Test
    public void helpAndPlayOpenTheirScreens() {
        MainActivity activity = start();
        click(activity, R.id.gkmenuhelp);
        // getNextStartedActivity takes the oldest intent off the queue, so each check sees the
        // intent from the click just made.
        assertEquals(HowToPlayActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.gkstartopt);
        // The start button stores strtmus as yes before it opens PlayActivity.
        assertEquals("yes", prefs.getString("strtmus", null));
        assertEquals(PlayActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeButtonsAndOptionsPopupSendTheirIntents() {
        MainActivity activity = start();
        String developerPage = "https://play.google.com/store/apps/developer?id=example developer";
        String ownPage = "http://play.google.com/store/apps/details?id=com.selvibex.kbcinenglish";

        // moreapp opens the developer's store page and rateapp opens the app's own page, both as
        // ACTION_VIEW intents.
        click(activity, R.id.moreapp);
        assertView(developerPage, shadowOf(activity).getNextStartedActivity());
        click(activity, R.id.rateapp);
        assertView(ownPage, shadowOf(activity).getNextStartedActivity());

        click(activity, R.id.opengkprivacy);
        // The options button shows a popup window whose rate and more-apps buttons send those same
        // two intents.
        assertTrue(activity.gkprivacydig.isShowing());
        View popup = activity.gkprivacydig.getContentView();
        popup.findViewById(R.id.gkrateus).performClick();
        assertView(ownPage, shadowOf(activity).getNextStartedActivity());
        popup.findViewById(R.id.gkMoreApps).performClick();
        assertView(developerPage, shadowOf(activity).getNextStartedActivity());

        popup.findViewById(R.id.gkshareapp).performClick();
        // Sharing goes through a chooser that wraps a plain-text ACTION_SEND whose text names the
        // app and contains its store page.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String body = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("English GK Quiz") && body.contains(ownPage));
    }

    /**
     * Checks that the intent is a VIEW intent for the given address.
     */
    private static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getData().toString());
    }
}
