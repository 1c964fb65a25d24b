/*
 * Walks through the two-page help screen. The first page shows an image background and a Next
 * button, with the details and close control hidden. Next switches to a black background and shows
 * a five-row detail list and a close control. Either close or Back then finishes the activity.
 */
package com.selvibex.kbcinenglish.kbcgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.selvibex.kbcinenglish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HowToPlayActivityTest {

    @Test
    public void nextShowsTheSecondPageAndCloseOrBackLeave() {
        HowToPlayActivity help = Robolectric.buildActivity(HowToPlayActivity.class).setup().get();
        assertEquals(R.drawable.gkguidebkg1, shadowOf(help.helplay.getBackground()).getCreatedFromResId());
        assertEquals("Next", help.secondscr.getText().toString());
        assertEquals(View.GONE, help.linrlay1.getVisibility());
        assertEquals(View.GONE, help.closescr.getVisibility());

        // performClick runs the listener at once, so the page switch is checked without idling the
        // looper.
        help.secondscr.performClick();
        assertEquals(Color.BLACK, ((ColorDrawable) help.helplay.getBackground()).getColor());
        assertEquals(View.GONE, help.secondscr.getVisibility());
        assertEquals(View.VISIBLE, help.linrlay1.getVisibility());
        assertEquals(View.VISIBLE, help.bottomview.getVisibility());
        assertEquals(View.VISIBLE, help.closescr.getVisibility());
        assertEquals(5, help.linrlay1.getChildCount());

        assertFalse(help.isFinishing());
        help.closescr.performClick();
        assertTrue(help.isFinishing());

        // A fresh instance checks that Back on the first page also finishes, not only after Next.
        HowToPlayActivity again = Robolectric.buildActivity(HowToPlayActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
