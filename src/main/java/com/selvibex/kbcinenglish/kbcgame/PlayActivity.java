/*
 * Runs one quiz game. onCreate loads the questions and calls setques, which picks one at random.
 * Seven seconds later setques shows it, enables the lifelines and starts a one-second countdown.
 * onClick grades option taps and runs the lifelines; checkresult's blink then moves up a level,
 * allows a second try or calls showresultdialog, which adds the prize to a stored total.
 * gkrightanswercount, from 0 to 12, sets the label, ladder image, countdown length and prize, so a
 * game has at most 13 questions. Whatever ends a question must stop its timer music and TimerTask,
 * and leaving the game passes through an interstitial when one is loaded.
 */
package com.selvibex.kbcinenglish.kbcgame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.selvibex.kbcinenglish.R;
import com.selvibex.kbcinenglish.charts.BarGraph;
import com.selvibex.kbcinenglish.charts.GraphModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered in onCreate as the click listener for every option, lifeline and overlay button it
 * binds, so all of those taps go through onClick; the game's whole state lives in the fields
 * below.
 */
public class PlayActivity extends Activity implements View.OnClickListener {
    TextView gkcurquestxt,  gkques, gkopt1, gkopt2, gkopt3, gkopt4,gkgrphlegend1,gkgrphlegend2,gkgrphlegend3,gkgrphlegend4,
            secndtxt, toticmtxt, tv_chequedate, gkcorranstxt, gkuserincm;
    ImageView canclimg, exitimg, offer5050img, offervdansimg, offeraudencimg, offerflipimg, offerdoubleansimg, exitmenuimg,
            closemenuimg, applyoptimg,gkgotoprv;
    /**
     * One ladder image per level from 1 to 12; setques sets the one matching gkrightanswercount to
     * its active image and all the others to their normal image.
     */
    ImageView gkofferamt1, gkofferamt2, gkofferamt3, gkofferamt4, gkofferamt5, gkofferamt6, gkofferamt7, gkofferamt8,
            gkofferamt9, gkofferamt10, gkofferamt11, gkofferamt12;
    EditText entrusername;
    LinearLayout layanswer1, layanswer2, laytotincm, layheadr, layquesans,bottomview;
    /**
     * Overlays: vwaudncelay holds the audience poll, vwincmlay the direct answer, vwexitlay the
     * exit confirmation and vwwonlay the result. onBackPressed checks them in the order audience,
     * result, exit, direct answer and closes the first one that is visible.
     */
    View vwaudncelay, vwincmlay, vwexitlay, vwwonlay;
    String gkcrrightanswer = null,gkcurper;
    MediaPlayer gkmusicplyr,gkmusicplyr2;
    /**
     * gktimecomplt is set once a question's countdown has been stopped for good (time out, a
     * losing pick or a confirmed exit), and it guards the stop and release of gkmusicplyr2 so that
     * is not done twice. The gkoffer flags mark each lifeline as taken and none is ever cleared,
     * so each lifeline works once per activity, which is once per game because onPause finishes
     * the activity; gkofferdub also means a second try may be allowed.
     */
    boolean musicchek,gktimecomplt,gkoffer5050,gkoffervdans,gkofferaudnc,gkofferdub,gkofferflip,gkmusic,gkisanswered;
    /**
     * One Timer serves the whole game: each question schedules a fresh TimerTask on it, and only
     * onDestroy cancels the Timer itself, which ends its thread.
     */
    Timer gkcurtim = new Timer();
    DBUtils gkdbhpr;
    /**
     * gkdubanscount counts double-answer picks: 1 before any, 2 after a first wrong pick, 3 once
     * the right option is found or the second pick is made; it never goes back down, so the
     * lifeline covers one question. id tells the interstitial's dismissal what to run: 101 shows
     * the result, 102 starts a new game, 103 and 104 open MainActivity.
     */
    int gkdubanscount = 1,id;
    /**
     * Filled from DBUtils in onCreate; each setques draws one entry at random, with replacement,
     * so setques must not run while it is empty, where nextInt(0) would throw.
     */
    ArrayList<QuestionModel> gkqanslist = new ArrayList<>();
    /**
     * The question on screen; every grading branch and lifeline reads its GKAns letter, compared
     * ignoring case.
     */
    QuestionModel gkquesansmodel;
    RelativeLayout gkqueslay;
    /**
     * Right answers so far, 0 to 12; checkresult raises it by one for each right pick made below
     * 12.
     */
    int gkrightanswercount = 0;
    Boolean chek = true;
    /**
     * Created on the main thread along with the activity, so the work posted to it runs there: the
     * 7-second question start and each countdown tick sent from the Timer's thread.
     */
    Handler hndlrobj=new Handler();
    /**
     * Outcome of the latest pick, set in onClick before checkresult is called and read when the
     * blink ends.
     */
    boolean isgkrghtans=false;
    /**
     * True while an interstitial is on screen, so onPause leaves this activity alive for the
     * dismiss callback.
     */
    boolean gkadshown;
    /**
     * Seconds left on the countdown: 30 while gkrightanswercount is below 4, 60 from then on; each
     * tick shows the value and then lowers it.
     */
    int toanswercnt=30;
    TextView gkgrphval1,gkgrphval2,gkgrphval3,gkgrphval4;
    /**
     * Tick task of the current question, replaced in each setques start block. It is null until
     * the first question starts, and during the 7-second wait it still refers to the previous
     * question's task, already cancelled, so cancelling it again has no effect.
     */
    TimerTask timobj1;

    /**
     * Created in loadAd and reloaded after each dismissal; callers show it only when isAdLoaded is
     * true and otherwise run the same action directly.
     */
    InterstitialAd interstitialAd;

    /**
     * Adds a banner to banner_container and starts loading the interstitial, with both ad unit ids
     * taken from string resources. Dismissing the interstitial runs the action chosen by id and
     * then loads the next ad.
     */
    private void loadAd() {
        AdView adView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_inter));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                gkadshown = true;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                gkadshown = false;
                // The action that was waiting on the ad; each case matches the fallback its caller
                // runs when no ad is loaded.
                switch (id) {
                    case 101:
                        showresultdialog();
                        break;
                    case 102:
                        // No finish call here: the new activity covers this one, and onPause then
                        // finishes it because gkadshown has just been cleared.
                        startActivity(new Intent(PlayActivity.this, PlayActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        break;
                    case 103:
                        startActivity(new Intent(PlayActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                        break;
                    case 104:
                        startActivity(new Intent(PlayActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                        break;

                }
                // Loads a fresh interstitial so that a later action can show one too.
                requestNewInterstitial();
            }

            // Load errors are ignored; callers check isAdLoaded before showing, so a failed load
            // sends them down their direct path.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Reloads the same InterstitialAd object instead of creating a new one; it is called after
     * each dismissal.
     */
    private void requestNewInterstitial() {
        interstitialAd.loadAd();
    }
    /**
     * Shows feedback for a pick. pickedopt is the picked option (1 = A … 4 = D, any other value
     * blinks nothing), and isanswtrue says whether it was right. The end of the blink animation
     * decides whether the game moves on, ends, or allows a second try.
     */
    void checkresult(int pickedopt, boolean isanswtrue) {
        // Lifelines stay disabled while the pick is judged; the next setques start block enables
        // them again 7 seconds after setques is called.
        offer5050img.setEnabled(false);
        offervdansimg.setEnabled(false);
        offeraudencimg.setEnabled(false);
        offerflipimg.setEnabled(false);
        offerdoubleansimg.setEnabled(false);
        // One Animation object is shared by the picked option and the right-answer highlight, and
        // its end callback decides what happens next.
        Animation gkblinkanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.gkblinkanimation);
        // Blinks the picked option whether it is right or wrong; pickedopt values outside 1 to 4
        // match no case.
        switch (pickedopt) {
            case 1:

                gkopt1.startAnimation(gkblinkanim);
                break;
            case 2:

                gkopt2.startAnimation(gkblinkanim);
                break;
            case 3:

                gkopt3.startAnimation(gkblinkanim);
                break;
            case 4:

                gkopt4.startAnimation(gkblinkanim);
                break;
            default:
                break;
        }

        // A right pick also gets the right-answer background on the correct option, which is the
        // picked one, so that option blinks again. Whenever gkofferdub is set and the pick is
        // right, gkdubanscount is already 3, so the inner check passes.
        if (isanswtrue) {
            if (gkofferdub) {
                if (gkdubanscount > 2) {

                    if ("A".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                        gkopt1.setBackgroundResource(R.drawable.gkrightanswerbkg);
                        gkopt1.startAnimation(gkblinkanim);
                    } else if ("B".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                        gkopt2.setBackgroundResource(R.drawable.gkrightanswerbkg);
                        gkopt2.startAnimation(gkblinkanim);
                    } else if ("C".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                        gkopt3.setBackgroundResource(R.drawable.gkrightanswerbkg);
                        gkopt3.startAnimation(gkblinkanim);
                    } else if ("D".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                        gkopt4.setBackgroundResource(R.drawable.gkrightanswerbkg);
                        gkopt4.startAnimation(gkblinkanim);
                    }
                }
            } else {

                if ("A".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                    gkopt1.setBackgroundResource(R.drawable.gkrightanswerbkg);
                    gkopt1.startAnimation(gkblinkanim);
                } else if ("B".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                    gkopt2.setBackgroundResource(R.drawable.gkrightanswerbkg);
                    gkopt2.startAnimation(gkblinkanim);
                } else if ("C".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                    gkopt3.setBackgroundResource(R.drawable.gkrightanswerbkg);
                    gkopt3.startAnimation(gkblinkanim);
                } else if ("D".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                    gkopt4.setBackgroundResource(R.drawable.gkrightanswerbkg);
                    gkopt4.startAnimation(gkblinkanim);
                }
            }
        }
        // The listener is added after startAnimation; the animation runs during later drawing
        // passes on this same thread, so its end still reaches this listener.
        gkblinkanim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Options were disabled in onClick, so no option tap can change isgkrghtans before
                // this runs. Example: at gkrightanswercount 11 a right pick makes it 12 and
                // setques shows the last question; a right pick at 12 ends the game with the
                // level-12 prize.
                if (isgkrghtans) {
                    if (gkrightanswercount < 12) {
                        gkrightanswercount++;
                        setques();
                    } else {
                        // onClick has already stopped and released gkmusicplyr2 on this right pick.
                        if (!gktimecomplt) {
                            gktimecomplt = true;
                            timobj1.cancel();
                        }
                        showresultdialog();
                    }

                } else {
                    // A wrong pick without the double answer ends the game. onClick has already
                    // stopped the music and set gktimecomplt, so the guard skips the stop here.
                    if (!gkofferdub) {
                        if (!gktimecomplt) {
                            gktimecomplt = true;
                            gkmusicplyr2.stop();
                            gkmusicplyr2.release();
                            timobj1.cancel();
                        }
                        showresultdialog();

                    } else {
                        // With the double answer, onClick leaves the countdown running after a
                        // wrong pick. At gkdubanscount 3 the second pick is used up, so the music
                        // and countdown are stopped here before the result. Later questions keep
                        // gkdubanscount at 3, so any wrong pick on them also ends the game here.
                        if (gkdubanscount > 2) {
                            if (!gktimecomplt) {
                                gktimecomplt = true;
                                gkmusicplyr2.stop();
                                gkmusicplyr2.release();
                                timobj1.cancel();
                            }

                            showresultdialog();

                        } else {
                            // First wrong pick with the double answer (gkdubanscount 2): all four
                            // options become tappable again while the countdown keeps running.
                            gkofferdub = true;
                            gkopt1.setEnabled(true);
                            gkopt2.setEnabled(true);
                            gkopt3.setEnabled(true);
                            gkopt4.setEnabled(true);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

        try {
            // Back leaves the countdown running, as the buttons that close the same overlays do.
            if (!gktimecomplt) {
                if (gkmusicplyr2 != null) {
                    musicchek = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closes the first visible overlay in this order; when none is open, back opens the exit
        // confirmation instead of leaving the screen.
        if (vwaudncelay.getVisibility() == View.VISIBLE) {
            vwaudncelay.setVisibility(View.GONE);
            layheadr.setVisibility(View.VISIBLE);
            exitimg.setVisibility(View.VISIBLE);
            offer5050img.setVisibility(View.VISIBLE);
            offervdansimg.setVisibility(View.VISIBLE);
            offeraudencimg.setVisibility(View.VISIBLE);
            offerflipimg.setVisibility(View.VISIBLE);
            offerdoubleansimg.setVisibility(View.VISIBLE);

            gkqueslay.setVisibility(View.VISIBLE);
            layquesans.setVisibility(View.VISIBLE);

        } else if (vwwonlay.getVisibility() == View.VISIBLE) {
            // Back on the result screen: below 4 right answers it saves a typed name and goes to
            // MainActivity, through an interstitial if one is loaded; from 4 up it only hides the
            // result overlay.
            vwwonlay.setVisibility(View.GONE);

            if (gkrightanswercount < 4) {
                // An empty name field leaves the stored playername as it was.
                if (!entrusername.getText().toString().equalsIgnoreCase("")) {
                    SharedPreferences.Editor edit = getSharedPreferences("kbcpref", MODE_PRIVATE).edit();
                    edit.putString("playername", entrusername.getText().toString());
                    edit.commit();
                }
                id = 104;
                // id must be set before show(), because the dismiss callback reads it to choose
                // the action.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    startActivity(new Intent(PlayActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                }
            }
        }else if (vwexitlay.getVisibility() == View.VISIBLE) {
            vwexitlay.setVisibility(View.GONE);
            layheadr.setVisibility(View.VISIBLE);
        } else if (vwincmlay.getVisibility() == View.VISIBLE) {
            vwincmlay.setVisibility(View.GONE);
            layheadr.setVisibility(View.VISIBLE);
        } else {
            Log.e("OnBackPressed", "Else");
            // MediaPlayer.create makes a new player on each tap for the short option sound.
            if (gkmusic)
                MediaPlayer.create(this, R.raw.gkgamemusicopt).start();
            layheadr.setVisibility(View.GONE);

            vwexitlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The four option cases differ only in their letter and view: each grades the tap, sets
        // isgkrghtans, stops the round where needed and then calls checkresult.
        switch (v.getId()) {

            case R.id.gkplans1:
                gkisanswered = true;
                Log.e("dca1", gkdubanscount + "-");
                // Double-answer picks: taken while the lifeline is active and fewer than two picks
                // have been used on it. Example: with the lifeline taken, a first wrong tap makes
                // gkdubanscount 2 and checkresult re-enables the options; the second tap makes it
                // 3 whatever the outcome.
                if (gkofferdub && gkdubanscount <= 2) {
                    gkdubanscount++;
                    // All options are disabled until checkresult's blink ends, so only one pick is
                    // judged at a time.
                    gkopt1.setEnabled(false);
                    gkopt2.setEnabled(false);
                    gkopt3.setEnabled(false);
                    gkopt4.setEnabled(false);
                    if ("A".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                        // Jumping straight to 3 closes the double-answer branch, so later picks go
                        // through the plain branch.
                        gkdubanscount = 3;
                        gkofferdub = true;

                        gkmusicplyr = MediaPlayer.create(this, R.raw.gktrueans);
                        if (gkmusic)
                            gkmusicplyr.start();
                        gkopt1.setBackgroundResource(R.drawable.gkrightanswerbkg);
                        isgkrghtans = true;
                        // A right pick ends this question's countdown and timer music now, and the
                        // next setques creates fresh ones; gktimecomplt stays false because the
                        // game goes on.
                        gkmusicplyr2.stop();
                        gkmusicplyr2.release();
                        timobj1.cancel();
                        // Same length rule as the start block, 30 seconds below 4 right answers
                        // and 60 after; the start block sets the value again before counting.
                        if (gkrightanswercount < 4) {
                            toanswercnt = 30;
                        } else {
                            toanswercnt = 60;
                        }
                    } else {
                        gkmusicplyr = MediaPlayer.create(this, R.raw.gkwrongans);
                        if (gkmusic)
                            gkmusicplyr.start();
                        gkopt1.setBackgroundResource(R.drawable.gkremainoffer);
                        isgkrghtans = false;
                        // In this branch gkofferdub is true, so this block does not run and the
                        // countdown keeps going through the second try; checkresult stops it if
                        // the game ends.
                        if (!gkofferdub) {
                            gktimecomplt = true;
                            gkmusicplyr2.stop();
                            gkmusicplyr2.release();
                            timobj1.cancel();
                            if (gkrightanswercount < 4) {
                                toanswercnt = 30;
                            } else {
                                toanswercnt = 60;
                            }
                        }
                    }

                }else{
                    // Plain picks. Without the double answer gkdubanscount is 1 and this check
                    // does nothing; if the lifeline was used on an earlier question, gkdubanscount
                    // is 3 and gkofferdub is already true.
                    if (gkdubanscount >= 2) {
                        gkofferdub = true;
                    }
                    gkopt1.setEnabled(false);
                    gkopt2.setEnabled(false);
                    gkopt3.setEnabled(false);
                    gkopt4.setEnabled(false);
                    if ("A".equalsIgnoreCase(gkquesansmodel.GKAns)) {

                        gkmusicplyr = MediaPlayer.create(this, R.raw.gktrueans);
                        if (gkmusic)
                            gkmusicplyr.start();
                        gkopt1.setBackgroundResource(R.drawable.gkrightanswerbkg);
                        isgkrghtans = true;
                        gkmusicplyr2.stop();
                        gkmusicplyr2.release();
                        timobj1.cancel();
                        if (gkrightanswercount < 4) {
                            toanswercnt = 30;
                        } else {
                            toanswercnt = 60;
                        }
                    } else {
                        gkmusicplyr = MediaPlayer.create(this, R.raw.gkwrongans);
                        if (gkmusic)
                            gkmusicplyr.start();
                        gkopt1.setBackgroundResource(R.drawable.gkremainoffer);
                        isgkrghtans = false;
                        // Without the double answer a wrong pick ends the game: the round is
                        // marked complete and stopped here, so checkresult's own guard skips the
                        // stop.
                        if (!gkofferdub) {
                            gktimecomplt = true;
                            gkmusicplyr2.stop();
                            gkmusicplyr2.release();
                            timobj1.cancel();
                            if (gkrightanswercount < 4) {
                                toanswercnt = 30;
                            } else {
                                toanswercnt = 60;
                            }
                        }
                    }
                }
                Log.e("dca2", gkdubanscount + "-");
                // Called after all state is set, because the blink's end reads isgkrghtans,
                // gkofferdub and gkdubanscount.
                checkresult(1, isgkrghtans);
                break;

            // Same grading as option A, with B as the letter and gkopt2 as the view.
            case R.id.gkplans2:
                gkisanswered = true;
                Log.e("dcb1", gkdubanscount + "-");
                if (gkofferdub && gkdubanscount <= 2) {
                    gkdubanscount++;
                    gkopt1.setEnabled(false);
                    gkopt2.setEnabled(false);
                    gkopt3.setEnabled(false);
                    gkopt4.setEnabled(false);
                    if ("B".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                        gkdubanscount = 3;
                        gkofferdub = true;

                        gkmusicplyr = MediaPlayer.create(this, R.raw.gktrueans);
                        if (gkmusic)
                            gkmusicplyr.start();
                        gkopt2.setBackgroundResource(R.drawable.gkrightanswerbkg);
                        isgkrghtans = true;
                        gkmusicplyr2.stop();
                        gkmusicplyr2.release();
                        timobj1.cancel();
                        if (gkrightanswercount < 4) {
                            toanswercnt = 30;
                        } else {
                            toanswercnt = 60;
                        }
                    } else {
                        gkmusicplyr = MediaPlayer.create(this, R.raw.gkwrongans);
                        if (gkmusic)
                            gkmusicplyr.start();
                        gkopt2.setBackgroundResource(R.drawable.gkremainoffer);
                        isgkrghtans = false;
                        if (!gkofferdub) {
                            gktimecomplt = true;
                            gkmusicplyr2.stop();
                            gkmusicplyr2.release();
                            timobj1.cancel();
                            if (gkrightanswercount < 4) {
                                toanswercnt = 30;
                            } else {
                                toanswercnt = 60;
                            }
                        }
                    }

                }else{
                    if (gkdubanscount >= 2) {
                        gkofferdub = true;
                    }
                    gkopt1.setEnabled(false);
                    gkopt2.setEnabled(false);
                    gkopt3.setEnabled(false);
                    gkopt4.setEnabled(false);
                    if ("B".equalsIgnoreCase(gkquesansmodel.GKAns)) {

                        gkmusicplyr = MediaPlayer.create(this, R.raw.gktrueans);
                        if (gkmusic)
                            gkmusicplyr.start();
                        gkopt2.setBackgroundResource(R.drawable.gkrightanswerbkg);
                        isgkrghtans = true;
                        gkmusicplyr2.stop();
                        gkmusicplyr2.release();
                        timobj1.cancel();
                        if (gkrightanswercount < 4) {
                            toanswercnt = 30;
                        } else {
                            toanswercnt = 60;
                        }
                    } else {
                        gkmusicplyr = MediaPlayer.create(this, R.raw.gkwrongans);
                        if (gkmusic)
                            gkmusicplyr.start();
                        gkopt2.setBackgroundResource(R.drawable.gkremainoffer);
                        isgkrghtans = false;
                        if (!gkofferdub) {
                            gktimecomplt = true;
                            gkmusicplyr2.stop();
                            gkmusicplyr2.release();
                            timobj1.cancel();
                            if (gkrightanswercount < 4) {
                                toanswercnt = 30;
                            } else {
                                toanswercnt = 60;
                            }
                        }
                    }
                }
                Log.e("dcb2", gkdubanscount + "-");
                checkresult(2, isgkrghtans);
                break;

            // Same grading as option A, with C as the letter and gkopt3 as the view.
            case R.id.gkplans3:
                gkisanswered = true;
                Log.e("dcc1", gkdubanscount + "-");
                if (gkofferdub && gkdubanscount <= 2) {
                    gkdubanscount++;
                    gkopt1.setEnabled(false);
                    gkopt2.setEnabled(false);
                    gkopt3.setEnabled(false);
                    gkopt4.setEnabled(false);
                    if ("C".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                        gkdubanscount = 3;
                        gkofferdub = true;

                        gkmusicplyr = MediaPlayer.create(this, R.raw.gktrueans);
                        if (gkmusic)
                            gkmusicplyr.start();
                        gkopt3.setBackgroundResource(R.drawable.gkrightanswerbkg);
                        isgkrghtans = true;
                        gkmusicplyr2.stop();
                        gkmusicplyr2.release();
                        timobj1.cancel();
                        if (gkrightanswercount < 4) {
                            toanswercnt = 30;
                        } else {
                            toanswercnt = 60;
                        }
                    } else {
                        gkmusicplyr = MediaPlayer.create(this, R.raw.gkwrongans);
                        if (gkmusic)
                            gkmusicplyr.start();
                        gkopt3.setBackgroundResource(R.drawable.gkremainoffer);
                        isgkrghtans = false;
                        if (!gkofferdub) {
                            gktimecomplt = true;
                            gkmusicplyr2.stop();
                            gkmusicplyr2.release();
                            timobj1.cancel();
                            if (gkrightanswercount < 4) {
                                toanswercnt = 30;
                            } else {
                                toanswercnt = 60;
                            }
                        }
                    }

                }else{
                    if (gkdubanscount >= 2) {
                        gkofferdub = true;
                    }
                    gkopt1.setEnabled(false);
                    gkopt2.setEnabled(false);
                    gkopt3.setEnabled(false);
                    gkopt4.setEnabled(false);
                    if ("C".equalsIgnoreCase(gkquesansmodel.GKAns)) {

                        gkmusicplyr = MediaPlayer.create(this, R.raw.gktrueans);
                        if (gkmusic)
                            gkmusicplyr.start();
                        gkopt3.setBackgroundResource(R.drawable.gkrightanswerbkg);
                        isgkrghtans = true;
                        gkmusicplyr2.stop();
                        gkmusicplyr2.release();
                        timobj1.cancel();
                        if (gkrightanswercount < 4) {
                            toanswercnt = 30;
                        } else {
                            toanswercnt = 60;
                        }
                    } else {
                        gkmusicplyr = MediaPlayer.create(this, R.raw.gkwrongans);
                        if (gkmusic)
                            gkmusicplyr.start();
                        gkopt3.setBackgroundResource(R.drawable.gkremainoffer);
                        isgkrghtans = false;
                        if (!gkofferdub) {
                            gktimecomplt = true;
                            gkmusicplyr2.stop();
                            gkmusicplyr2.release();
                            timobj1.cancel();
                            if (gkrightanswercount < 4) {
                                toanswercnt = 30;
                            } else {
                                toanswercnt = 60;
                            }
                        }
                    }
                }
                Log.e("dcc2", gkdubanscount + "-");
                checkresult(3, isgkrghtans);
                break;

            // Same grading as option A, with D as the letter and gkopt4 as the view.
            case R.id.gkplans4:
                gkisanswered = true;
                Log.e("dcd1", gkdubanscount + "-");
                if (gkofferdub && gkdubanscount <= 2) {
                    gkdubanscount++;
                    gkopt1.setEnabled(false);
                    gkopt2.setEnabled(false);
                    gkopt3.setEnabled(false);
                    gkopt4.setEnabled(false);
                    if ("D".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                        gkdubanscount = 3;
                        gkofferdub = true;
                        gkmusicplyr = MediaPlayer.create(this, R.raw.gktrueans);
                        if (gkmusic)
                            gkmusicplyr.start();
                        gkopt4.setBackgroundResource(R.drawable.gkrightanswerbkg);
                        isgkrghtans = true;
                        gkmusicplyr2.stop();
                        gkmusicplyr2.release();
                        timobj1.cancel();
                        if (gkrightanswercount < 4) {
                            toanswercnt = 30;
                        } else {
                            toanswercnt = 60;
                        }
                    } else {
                        gkmusicplyr = MediaPlayer.create(this, R.raw.gkwrongans);
                        if (gkmusic)
                            gkmusicplyr.start();
                        gkopt4.setBackgroundResource(R.drawable.gkremainoffer);
                        isgkrghtans = false;
                        if (!gkofferdub) {
                            gktimecomplt = true;
                            gkmusicplyr2.stop();
                            gkmusicplyr2.release();
                            timobj1.cancel();
                            if (gkrightanswercount < 4) {
                                toanswercnt = 30;
                            } else {
                                toanswercnt = 60;
                            }
                        }
                    }

                }else{
                    if (gkdubanscount >= 2) {
                        gkofferdub = true;
                    }
                    gkopt1.setEnabled(false);
                    gkopt2.setEnabled(false);
                    gkopt3.setEnabled(false);
                    gkopt4.setEnabled(false);
                    if ("D".equalsIgnoreCase(gkquesansmodel.GKAns)) {

                        gkmusicplyr = MediaPlayer.create(this, R.raw.gktrueans);
                        if (gkmusic)
                            gkmusicplyr.start();
                        gkopt4.setBackgroundResource(R.drawable.gkrightanswerbkg);
                        isgkrghtans = true;
                        gkmusicplyr2.stop();
                        gkmusicplyr2.release();
                        timobj1.cancel();
                        if (gkrightanswercount < 4) {
                            toanswercnt = 30;
                        } else {
                            toanswercnt = 60;
                        }
                    } else {
                        gkmusicplyr = MediaPlayer.create(this, R.raw.gkwrongans);
                        if (gkmusic)
                            gkmusicplyr.start();
                        gkopt4.setBackgroundResource(R.drawable.gkremainoffer);
                        isgkrghtans = false;
                        if (!gkofferdub) {
                            gktimecomplt = true;
                            gkmusicplyr2.stop();
                            gkmusicplyr2.release();
                            timobj1.cancel();
                            if (gkrightanswercount < 4) {
                                toanswercnt = 30;
                            } else {
                                toanswercnt = 60;
                            }
                        }
                    }
                }
                Log.e("dcd2", gkdubanscount + "-");
                checkresult(4, isgkrghtans);
                break;
            // Opens the exit confirmation over the game; the countdown keeps running behind it, so
            // time can run out while it is open.
            case R.id.gkplext:
                if (gkmusic)
                    MediaPlayer.create(this, R.raw.gkgamemusicopt).start();
                layheadr.setVisibility(View.GONE);

                vwexitlay.setVisibility(View.VISIBLE);
                musicchek = false;
                break;

            // Closes the direct-answer overlay opened by the gkpldrctans lifeline.
            case R.id.gkincmex:
                layheadr.setVisibility(View.VISIBLE);

                vwincmlay.setVisibility(View.GONE);
                break;
            // Audience poll; the countdown keeps running while the poll is shown.
            case R.id.gkplaudans:

                chek = false;
                if (gkmusic)
                    MediaPlayer.create(this, R.raw.gkgamemusicopt).start();
                // Each lifeline checks its own flag first, so a second tap on a used lifeline only
                // shows a toast.
                if (gkofferaudnc) {
                    showcustomtoast("Already taken this lifeline");
                } else {

                    gkofferaudnc = true;
                    offeraudencimg.setImageResource(R.drawable.gkoffer3press);
                    // The question and every lifeline are hidden while the poll is open;
                    // bckfromaudpop or back restores them.
                    exitimg.setVisibility(View.GONE);
                    offer5050img.setVisibility(View.GONE);
                    offervdansimg.setVisibility(View.GONE);
                    offeraudencimg.setVisibility(View.GONE);
                    offerflipimg.setVisibility(View.GONE);
                    offerdoubleansimg.setVisibility(View.GONE);

                    gkqueslay.setVisibility(View.GONE);
                    layquesans.setVisibility(View.GONE);
                    vwaudncelay.setVisibility(View.VISIBLE);
                    int i1, i2, i3, i4;
                    BarGraph gkBarGraph = findViewById(R.id.audnbargrph);
                    gkBarGraph.setLegendColor(Color.BLACK);
                    gkBarGraph.setLegendTextSize(1.0F);
                    gkBarGraph.startAnimation();
                    // Each percentage is drawn on its own: the correct option gets nextInt(11)+50,
                    // so 50 to 60, and each other option gets nextInt(31)+10, so 10 to 40. Example
                    // with answer C: A 22, B 35, C 57, D 14.
                    Random r = new Random();
                    if ("A".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                        i1 = r.nextInt(61 - 50) + 50;
                    } else {
                        i1 = r.nextInt(41 - 10) + 10;
                    }
                    Log.e("i1", i1 + "-");
                    if ("B".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                        i2 = r.nextInt(61 - 50) + 50;
                    } else {
                        i2 = r.nextInt(41 - 10) + 10;
                    }
                    Log.e("i2", i2 + "-");
                    if ("C".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                        i3 = r.nextInt(61 - 50) + 50;
                    } else {
                        i3 = r.nextInt(41 - 10) + 10;
                    }
                    Log.e("i3", i3 + "-");
                    if ("D".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                        i4 = r.nextInt(61 - 50) + 50;
                    } else {
                        i4 = r.nextInt(41 - 10) + 10;
                    }
                    gkBarGraph.addBar(new GraphModel("A", i1, getResources().getColor(R.color.textcolor)));
                    gkBarGraph.addBar(new GraphModel("B", i2, getResources().getColor(R.color.textcolor)));
                    gkBarGraph.addBar(new GraphModel("C", i3, getResources().getColor(R.color.textcolor)));
                    gkBarGraph.addBar(new GraphModel("D", i4, getResources().getColor(R.color.textcolor)));

                    Log.e("i4", i4 + "-");

                    final MediaPlayer gkaudncemusic = MediaPlayer.create(this, R.raw.gkaudiencemusic);
                    // With sound off the music plays muted, so its end still reveals the poll.
                    if (!gkmusic)
                        gkaudncemusic.setVolume(0, 0);
                    gkaudncemusic.start();
                    // i1 to i4 are each assigned exactly once, so the listener can capture them.
                    // The numbers and percent labels appear only when the music ends.
                    gkaudncemusic.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            gkgrphval1.setVisibility(View.VISIBLE);
                            gkgrphval2.setVisibility(View.VISIBLE);
                            gkgrphval3.setVisibility(View.VISIBLE);
                            gkgrphval4.setVisibility(View.VISIBLE);
                            gkgrphval1.setText(String.valueOf(i1));
                            gkgrphval2.setText(String.valueOf(i2));
                            gkgrphval3.setText(String.valueOf(i3));
                            gkgrphval4.setText(String.valueOf(i4));
                            gkgrphlegend1.setText(i1 + "%");
                            gkgrphlegend2.setText(i2 + "%");
                            gkgrphlegend3.setText(i3 + "%");
                            gkgrphlegend4.setText(i4 + "%");
                        }
                    });
                }
                break;
            // 50:50 keeps the pair that holds the answer: answer A or B keeps A and B, answer C or
            // D keeps C and D. Example: answer B hides C and D. A GKAns outside A to D hides
            // nothing.
            case R.id.gkplhalfans:
                if (gkmusic)
                    MediaPlayer.create(this, R.raw.gkgamemusicopt).start();
                if (gkoffer5050) {
                    showcustomtoast("Already taken this lifeline");
                } else {

                    gkoffer5050 = true;
                    offer5050img.setImageResource(R.drawable.gkoffer1press);
                    if ("A".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                        gkopt3.setVisibility(View.GONE);
                        gkopt4.setVisibility(View.GONE);
                    } else if ("B".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                        gkopt3.setVisibility(View.GONE);
                        gkopt4.setVisibility(View.GONE);
                    } else if ("C".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                        gkopt1.setVisibility(View.GONE);
                        gkopt2.setVisibility(View.GONE);
                    } else if ("D".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                        gkopt1.setVisibility(View.GONE);
                        gkopt2.setVisibility(View.GONE);
                    }
                }
                break;

            // Direct answer: shows the correct letter in the vwincmlay overlay; closing it with
            // gkincmex or back brings the header back.
            case R.id.gkpldrctans:
                chek = false;
                if (gkmusic)
                    MediaPlayer.create(this, R.raw.gkgamemusicopt).start();
                if (gkoffervdans) {
                    showcustomtoast("Already taken this lifeline");
                } else {

                    gkoffervdans = true;
                    offervdansimg.setImageResource(R.drawable.gkoffer2press);
                    // corrans is always the upper-case letter, whatever case GKAns is stored in.
                    String corrans = null;
                    if ("A".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                        corrans = "A";
                    } else if ("B".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                        corrans = "B";
                    } else if ("C".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                        corrans = "C";
                    } else if ("D".equalsIgnoreCase(gkquesansmodel.GKAns)) {
                        corrans = "D";
                    }
                    layheadr.setVisibility(View.GONE);

                    vwincmlay.setVisibility(View.VISIBLE);
                 gkcorranstxt.setText("Correct Answer : " + corrans);

                }

                break;

            // Change question: gkrightanswercount is kept, so setques shows a new random question
            // at the same level with a new countdown.
            case R.id.gkplchngqs:
                if (gkmusic)
                    MediaPlayer.create(this, R.raw.gkgamemusicopt).start();
                if (gkofferflip) {
                    showcustomtoast("Already taken this lifeline");
                } else {
                    gkofferflip = true;
                    offerflipimg.setImageResource(R.drawable.gkoffer4press);
                    // The old question's options and the other lifelines stay disabled until the
                    // new question shows, so no tap is checked against the new, hidden answer.
                    gkopt1.setEnabled(false);
                    gkopt2.setEnabled(false);
                    gkopt3.setEnabled(false);
                    gkopt4.setEnabled(false);
                    offer5050img.setEnabled(false);
                    offervdansimg.setEnabled(false);
                    offeraudencimg.setEnabled(false);
                    offerdoubleansimg.setEnabled(false);
                    // The old question's countdown and music are stopped before setques overwrites
                    // gkmusicplyr2 and, 7 seconds later, timobj1.
                    gkmusicplyr2.stop();
                    gkmusicplyr2.release();
                    timobj1.cancel();
                    if (gkrightanswercount < 4) {
                        toanswercnt = 30;
                    } else {
                        toanswercnt = 60;
                    }
                    showcustomtoast("Question Changed");
                    setques();
                }
                break;

            // Double answer only sets gkofferdub; the next option tap then takes the double-answer
            // branch of its case.
            case R.id.gkplgv2ans:

                if (gkmusic)
                    MediaPlayer.create(this, R.raw.gkgamemusicopt).start();
                if (gkofferdub) {
                    showcustomtoast("Already taken this lifeline");
                } else {
                    gkofferdub = true;
                    offerdoubleansimg.setImageResource(R.drawable.gkoffer5press);
                    showcustomtoast("Feel free to answer 2 time");
                }
                break;
            // Play again from the result overlay: saves a typed name, then starts a fresh
            // PlayActivity, through the interstitial when one is loaded.
            case R.id.gkwondgex:
                if (!entrusername.getText().toString().equalsIgnoreCase("")) {
                    SharedPreferences.Editor edit = getSharedPreferences("kbcpref", MODE_PRIVATE).edit();
                    edit.putString("playername", entrusername.getText().toString());
                    edit.commit();
                }
                id = 102;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    startActivity(new Intent(PlayActivity.this, PlayActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }

                break;
            case R.id.canexitpop:
                layheadr.setVisibility(View.VISIBLE);

                vwexitlay.setVisibility(View.GONE);
                break;
            case R.id.exitpopok:
                // Confirmed exit: stops a running countdown and its music. Errors from the player
                // calls are caught and only printed.
                try {
                    if (!gktimecomplt) {
                        if (timobj1 != null)
                            timobj1.cancel();
                        if (gkmusicplyr2 != null) {
                            gkmusicplyr2.stop();
                            gkmusicplyr2.release();
                        }
                    }

                    if (gkmusicplyr2 != null || gkmusicplyr2.isPlaying()) {
                        gkmusicplyr2.stop();
                        gkmusicplyr2.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set even if the stops failed, so later checks treat the round as over.
                gktimecomplt = true;
                vwexitlay.setVisibility(View.GONE);
                // 101 makes the interstitial's dismissal show the result for the right answers so
                // far.
                id = 101;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    showresultdialog();
                }
                break;
            // Restores the views hidden by the audience poll, the same way back does.
            case R.id.bckfromaudpop:
                vwaudncelay.setVisibility(View.GONE);
                layheadr.setVisibility(View.VISIBLE);
                exitimg.setVisibility(View.VISIBLE);
                offer5050img.setVisibility(View.VISIBLE);
                offervdansimg.setVisibility(View.VISIBLE);
                offeraudencimg.setVisibility(View.VISIBLE);
                offerflipimg.setVisibility(View.VISIBLE);
                offerdoubleansimg.setVisibility(View.VISIBLE);
                gkqueslay.setVisibility(View.VISIBLE);
                layquesans.setVisibility(View.VISIBLE);
                break;

        }

    }

    /**
     * Binds the views, starts ad loading, reads the sound setting and player name, and starts the
     * first question when the database returns any.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gkplay_activity);
        gkcurquestxt = findViewById(R.id.gkplcurques);
        toticmtxt = findViewById(R.id.gkplmyicm);
        gkcorranstxt = findViewById(R.id.gkincmtx);
        gkques = findViewById(R.id.gkplmytxques);
        gkopt1 = findViewById(R.id.gkplans1);
        gkopt2 = findViewById(R.id.gkplans2);
        gkopt3 = findViewById(R.id.gkplans3);
        gkopt4 = findViewById(R.id.gkplans4);
        secndtxt = findViewById(R.id.gkplqstmr);
        exitimg = findViewById(R.id.gkplext);
        offer5050img = findViewById(R.id.gkplhalfans);
        offervdansimg = findViewById(R.id.gkpldrctans);
        offeraudencimg = findViewById(R.id.gkplaudans);
        offerflipimg = findViewById(R.id.gkplchngqs);
        offerdoubleansimg = findViewById(R.id.gkplgv2ans);
        exitmenuimg = findViewById(R.id.gkincmex);
        closemenuimg = findViewById(R.id.canexitpop);
        applyoptimg = findViewById(R.id.exitpopok);
        layanswer1 = findViewById(R.id.gkpllay1optlay);
        layanswer2 = findViewById(R.id.gkpllay2optlay);
        laytotincm = findViewById(R.id.gkpllifelinelay);
        layquesans = findViewById(R.id.gkpl1quesanslay);
        layheadr = findViewById(R.id.gkplhed);

        gkofferamt1 = findViewById(R.id.gkplpdv1);
        gkofferamt2 = findViewById(R.id.gkplpdv2);
        gkofferamt3 = findViewById(R.id.gkplpdv3);
        gkofferamt4 = findViewById(R.id.gkplpdv4);
        gkofferamt5 = findViewById(R.id.gkplpdv5);
        gkofferamt6 = findViewById(R.id.gkplpdv6);
        gkofferamt7 = findViewById(R.id.gkplpdv7);
        gkofferamt8 = findViewById(R.id.gkplpdv8);
        gkofferamt9 = findViewById(R.id.gkplpdv9);
        gkofferamt10 = findViewById(R.id.gkplpdv10);
        gkofferamt11 = findViewById(R.id.gkplpdv11);
        gkofferamt12 = findViewById(R.id.gkplpdv12);

        tv_chequedate = findViewById(R.id.tv_chequedate);

        vwwonlay = findViewById(R.id.gkpluserwonpopup);
        vwaudncelay = findViewById(R.id.gkplincaudpopup);
        vwincmlay = findViewById(R.id.gkplincmpopup);
        vwexitlay = findViewById(R.id.gkplqtpopup);

        entrusername = findViewById(R.id.tv_playername);
        gkuserincm = findViewById(R.id.tv_playeramount);
        canclimg = findViewById(R.id.gkwondgex);
        gkgrphval1=findViewById(R.id.gkgrphval1);
        gkgrphval2=findViewById(R.id.gkgrphval2);
        gkgrphval3=findViewById(R.id.gkgrphval3);
        gkgrphval4=findViewById(R.id.gkgrphval4);

        gkgrphlegend1=findViewById(R.id.grphlegend1);
        gkgrphlegend2=findViewById(R.id.grphlegend2);
        gkgrphlegend3=findViewById(R.id.grphlegend3);
        gkgrphlegend4=findViewById(R.id.grphlegend4);
        gkgotoprv=findViewById(R.id.bckfromaudpop);


        gkqueslay=findViewById(R.id.gkplqslay);
        bottomview = findViewById(R.id.bottomview);
        // Loading starts here so that an interstitial may be ready by the time the game ends.
        loadAd();

        SharedPreferences gkpref = getSharedPreferences("kbcpref", MODE_PRIVATE);
        gkcurper = gkpref.getString("playername", null);

        // A missing stsound key counts as on; any other stored value, ignoring case, turns the
        // game sounds off.
        if (gkpref.getString("stsound", "on").equalsIgnoreCase("on")) {
            gkmusic = true;
        } else {
            gkmusic = false;
        }
        gkopt1.setOnClickListener(this);
        gkopt2.setOnClickListener(this);
        gkopt3.setOnClickListener(this);
        gkopt4.setOnClickListener(this);
        exitimg.setOnClickListener(this);
        offer5050img.setOnClickListener(this);
        offervdansimg.setOnClickListener(this);
        offeraudencimg.setOnClickListener(this);
        offerflipimg.setOnClickListener(this);
        offerdoubleansimg.setOnClickListener(this);
        canclimg.setOnClickListener(this);
        gkgotoprv.setOnClickListener(this);
        closemenuimg.setOnClickListener(this);
        applyoptimg.setOnClickListener(this);
        exitmenuimg.setOnClickListener(this);
        // Lifelines start disabled; setques's start block enables them once the first question
        // shows.
        offer5050img.setEnabled(false);
        offervdansimg.setEnabled(false);
        offeraudencimg.setEnabled(false);
        offerflipimg.setEnabled(false);
        offerdoubleansimg.setEnabled(false);
        gkdbhpr = new DBUtils(PlayActivity.this);
        gkqanslist = gkdbhpr.getQuesAns();

        Log.e("total ques", gkqanslist.size() + "-");
        // With no questions setques is never called, so the screen shows no question and no
        // countdown.
        if (gkqanslist.size() > 0) {
            setques();
        }
    }
    /**
     * Drops a question's pending start and countdown ticks, ends the countdown's Timer thread, and
     * stops and releases the timer music. The try covers a player already released at the end of
     * a round, where stop throws IllegalStateException.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hndlrobj.removeCallbacksAndMessages(null);
        gkcurtim.cancel();
        try {
            if (gkmusicplyr2 != null) {
                gkmusicplyr2.stop();
                gkmusicplyr2.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishing on every pause means a game does not survive leaving the screen; a new game always
     * starts in a fresh activity. An interstitial's pause is the exception, because its dismiss
     * callback still shows the result or opens the next screen from here.
     */
    @Override
    protected void onPause() {
        if (!gkadshown)
            finish();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Sets up the question for the current gkrightanswercount. The immediate part resets the
     * option backgrounds, runs the 10-second slide of laytotincm, lights the ladder image, picks
     * the question and creates the timer music; the delayed part shows the question and starts the
     * countdown. Callers must stop the previous question's music and TimerTask first, because both
     * fields are overwritten.
     */
    public void setques() {
        gkopt1.setBackgroundResource(R.drawable.gkanswerbkg);
        gkopt2.setBackgroundResource(R.drawable.gkanswerbkg);
        gkopt3.setBackgroundResource(R.drawable.gkanswerbkg);
        gkopt4.setBackgroundResource(R.drawable.gkanswerbkg);
        Log.e("rightanscnt", gkrightanswercount + "-");

        // Only level 0 is labelled at once; every other level gets its labels in the delayed
        // block.
        if (gkrightanswercount == 0) {
            gkcurquestxt.setText("Current Question Number : " + 1);
            toticmtxt.setText("Total Earning : 0");
        }

        DisplayMetrics gkdismetr1 = getResources().getDisplayMetrics();
        int gkwdtdis1 = gkdismetr1.widthPixels;
        // 4% of the screen width in whole pixels. Example: 1080 px wide gives 4320 / 100 = 43, so
        // the panel slides from 1080 px to 43 px.
        int gkwdtdis2 = (gkwdtdis1 * 4) / 100;

        // These are pixel offsets relative to the view's own position. laytotincm enters from a
        // full screen width to the right and stops at the 4% offset over 5 s; gkslideout
        // then plays the reverse.
        TranslateAnimation gkslidein = new TranslateAnimation(gkwdtdis1, gkwdtdis2, 0, 0);
        TranslateAnimation gkslideout = new TranslateAnimation(gkwdtdis2, gkwdtdis1, 0, 0);

        gkslideout.setDuration(5 * 1000);
        gkslidein.setDuration(5 * 1000);
        laytotincm.setVisibility(View.VISIBLE);
        laytotincm.startAnimation(gkslidein);
        // Lights the ladder image for the level and sets every other one to its normal image;
        // level 0 matches no case and leaves the images unchanged.
        switch (gkrightanswercount) {
            case 1:
                gkofferamt1.setImageResource(R.drawable.gkamount1active);
                gkofferamt2.setImageResource(R.drawable.gkamount2normal);
                gkofferamt3.setImageResource(R.drawable.gkamount3normal);
                gkofferamt4.setImageResource(R.drawable.gkamount4normal);
                gkofferamt5.setImageResource(R.drawable.gkamount5normal);
                gkofferamt6.setImageResource(R.drawable.gkamount6normal);
                gkofferamt7.setImageResource(R.drawable.gkamount7normal);
                gkofferamt8.setImageResource(R.drawable.gkamount8normal);
                gkofferamt9.setImageResource(R.drawable.gkamount9normal);
                gkofferamt10.setImageResource(R.drawable.gkamount10normal);
                gkofferamt11.setImageResource(R.drawable.gkamount11normal);
                gkofferamt12.setImageResource(R.drawable.gkamount12normal);
                break;

            case 2:

                gkofferamt1.setImageResource(R.drawable.gkamount1normal);
                gkofferamt2.setImageResource(R.drawable.gkamount2active);
                gkofferamt3.setImageResource(R.drawable.gkamount3normal);
                gkofferamt4.setImageResource(R.drawable.gkamount4normal);
                gkofferamt5.setImageResource(R.drawable.gkamount5normal);
                gkofferamt6.setImageResource(R.drawable.gkamount6normal);
                gkofferamt7.setImageResource(R.drawable.gkamount7normal);
                gkofferamt8.setImageResource(R.drawable.gkamount8normal);
                gkofferamt9.setImageResource(R.drawable.gkamount9normal);
                gkofferamt10.setImageResource(R.drawable.gkamount10normal);
                gkofferamt11.setImageResource(R.drawable.gkamount11normal);
                gkofferamt12.setImageResource(R.drawable.gkamount12normal);


                break;
            case 3:
                gkofferamt1.setImageResource(R.drawable.gkamount1normal);
                gkofferamt2.setImageResource(R.drawable.gkamount2normal);
                gkofferamt3.setImageResource(R.drawable.gkamount3active);
                gkofferamt4.setImageResource(R.drawable.gkamount4normal);
                gkofferamt5.setImageResource(R.drawable.gkamount5normal);
                gkofferamt6.setImageResource(R.drawable.gkamount6normal);
                gkofferamt7.setImageResource(R.drawable.gkamount7normal);
                gkofferamt8.setImageResource(R.drawable.gkamount8normal);
                gkofferamt9.setImageResource(R.drawable.gkamount9normal);
                gkofferamt10.setImageResource(R.drawable.gkamount10normal);
                gkofferamt11.setImageResource(R.drawable.gkamount11normal);
                gkofferamt12.setImageResource(R.drawable.gkamount12normal);

                break;
            case 4:
                gkofferamt1.setImageResource(R.drawable.gkamount1normal);
                gkofferamt2.setImageResource(R.drawable.gkamount2normal);
                gkofferamt3.setImageResource(R.drawable.gkamount3normal);
                gkofferamt4.setImageResource(R.drawable.gkamount4active);
                gkofferamt5.setImageResource(R.drawable.gkamount5normal);
                gkofferamt6.setImageResource(R.drawable.gkamount6normal);
                gkofferamt7.setImageResource(R.drawable.gkamount7normal);
                gkofferamt8.setImageResource(R.drawable.gkamount8normal);
                gkofferamt9.setImageResource(R.drawable.gkamount9normal);
                gkofferamt10.setImageResource(R.drawable.gkamount10normal);
                gkofferamt11.setImageResource(R.drawable.gkamount11normal);
                gkofferamt12.setImageResource(R.drawable.gkamount12normal);

                break;
            case 5:
                gkofferamt1.setImageResource(R.drawable.gkamount1normal);
                gkofferamt2.setImageResource(R.drawable.gkamount2normal);
                gkofferamt3.setImageResource(R.drawable.gkamount3normal);
                gkofferamt4.setImageResource(R.drawable.gkamount4normal);
                gkofferamt5.setImageResource(R.drawable.gkamount5active);
                gkofferamt6.setImageResource(R.drawable.gkamount6normal);
                gkofferamt7.setImageResource(R.drawable.gkamount7normal);
                gkofferamt8.setImageResource(R.drawable.gkamount8normal);
                gkofferamt9.setImageResource(R.drawable.gkamount9normal);
                gkofferamt10.setImageResource(R.drawable.gkamount10normal);
                gkofferamt11.setImageResource(R.drawable.gkamount11normal);
                gkofferamt12.setImageResource(R.drawable.gkamount12normal);
                break;
            case 6:
                gkofferamt1.setImageResource(R.drawable.gkamount1normal);
                gkofferamt2.setImageResource(R.drawable.gkamount2normal);
                gkofferamt3.setImageResource(R.drawable.gkamount3normal);
                gkofferamt4.setImageResource(R.drawable.gkamount4normal);
                gkofferamt5.setImageResource(R.drawable.gkamount5normal);
                gkofferamt6.setImageResource(R.drawable.gkamount6active);
                gkofferamt7.setImageResource(R.drawable.gkamount7normal);
                gkofferamt8.setImageResource(R.drawable.gkamount8normal);
                gkofferamt9.setImageResource(R.drawable.gkamount9normal);
                gkofferamt10.setImageResource(R.drawable.gkamount10normal);
                gkofferamt11.setImageResource(R.drawable.gkamount11normal);
                gkofferamt12.setImageResource(R.drawable.gkamount12normal);
                break;
            case 7:
                gkofferamt1.setImageResource(R.drawable.gkamount1normal);
                gkofferamt2.setImageResource(R.drawable.gkamount2normal);
                gkofferamt3.setImageResource(R.drawable.gkamount3normal);
                gkofferamt4.setImageResource(R.drawable.gkamount4normal);
                gkofferamt5.setImageResource(R.drawable.gkamount5normal);
                gkofferamt6.setImageResource(R.drawable.gkamount6normal);
                gkofferamt7.setImageResource(R.drawable.gkamount7active);
                gkofferamt8.setImageResource(R.drawable.gkamount8normal);
                gkofferamt9.setImageResource(R.drawable.gkamount9normal);
                gkofferamt10.setImageResource(R.drawable.gkamount10normal);
                gkofferamt11.setImageResource(R.drawable.gkamount11normal);
                gkofferamt12.setImageResource(R.drawable.gkamount12normal);
                break;
            case 8:
                gkofferamt1.setImageResource(R.drawable.gkamount1normal);
                gkofferamt2.setImageResource(R.drawable.gkamount2normal);
                gkofferamt3.setImageResource(R.drawable.gkamount3normal);
                gkofferamt4.setImageResource(R.drawable.gkamount4normal);
                gkofferamt5.setImageResource(R.drawable.gkamount5normal);
                gkofferamt6.setImageResource(R.drawable.gkamount6normal);
                gkofferamt7.setImageResource(R.drawable.gkamount7normal);
                gkofferamt8.setImageResource(R.drawable.gkamount8active);
                gkofferamt9.setImageResource(R.drawable.gkamount9normal);
                gkofferamt10.setImageResource(R.drawable.gkamount10normal);
                gkofferamt11.setImageResource(R.drawable.gkamount11normal);
                gkofferamt12.setImageResource(R.drawable.gkamount12normal);
                break;
            case 9:
                gkofferamt1.setImageResource(R.drawable.gkamount1normal);
                gkofferamt2.setImageResource(R.drawable.gkamount2normal);
                gkofferamt3.setImageResource(R.drawable.gkamount3normal);
                gkofferamt4.setImageResource(R.drawable.gkamount4normal);
                gkofferamt5.setImageResource(R.drawable.gkamount5normal);
                gkofferamt6.setImageResource(R.drawable.gkamount6normal);
                gkofferamt7.setImageResource(R.drawable.gkamount7normal);
                gkofferamt8.setImageResource(R.drawable.gkamount8normal);
                gkofferamt9.setImageResource(R.drawable.gkamount9active);
                gkofferamt10.setImageResource(R.drawable.gkamount10normal);
                gkofferamt11.setImageResource(R.drawable.gkamount11normal);
                gkofferamt12.setImageResource(R.drawable.gkamount12normal);
                break;
            case 10:
                gkofferamt1.setImageResource(R.drawable.gkamount1normal);
                gkofferamt2.setImageResource(R.drawable.gkamount2normal);
                gkofferamt3.setImageResource(R.drawable.gkamount3normal);
                gkofferamt4.setImageResource(R.drawable.gkamount4normal);
                gkofferamt5.setImageResource(R.drawable.gkamount5normal);
                gkofferamt6.setImageResource(R.drawable.gkamount6normal);
                gkofferamt7.setImageResource(R.drawable.gkamount7normal);
                gkofferamt8.setImageResource(R.drawable.gkamount8normal);
                gkofferamt9.setImageResource(R.drawable.gkamount9normal);
                gkofferamt10.setImageResource(R.drawable.gkamount10active);
                gkofferamt11.setImageResource(R.drawable.gkamount11normal);
                gkofferamt12.setImageResource(R.drawable.gkamount12normal);

                break;
            case 11:
                gkofferamt1.setImageResource(R.drawable.gkamount1normal);
                gkofferamt2.setImageResource(R.drawable.gkamount2normal);
                gkofferamt3.setImageResource(R.drawable.gkamount3normal);
                gkofferamt4.setImageResource(R.drawable.gkamount4normal);
                gkofferamt5.setImageResource(R.drawable.gkamount5normal);
                gkofferamt6.setImageResource(R.drawable.gkamount6normal);
                gkofferamt7.setImageResource(R.drawable.gkamount7normal);
                gkofferamt8.setImageResource(R.drawable.gkamount8normal);
                gkofferamt9.setImageResource(R.drawable.gkamount9normal);
                gkofferamt10.setImageResource(R.drawable.gkamount10normal);
                gkofferamt11.setImageResource(R.drawable.gkamount11active);
                gkofferamt12.setImageResource(R.drawable.gkamount12normal);
                break;
            case 12:
                gkofferamt1.setImageResource(R.drawable.gkamount1normal);
                gkofferamt2.setImageResource(R.drawable.gkamount2normal);
                gkofferamt3.setImageResource(R.drawable.gkamount3normal);
                gkofferamt4.setImageResource(R.drawable.gkamount4normal);
                gkofferamt5.setImageResource(R.drawable.gkamount5normal);
                gkofferamt6.setImageResource(R.drawable.gkamount6normal);
                gkofferamt7.setImageResource(R.drawable.gkamount7normal);
                gkofferamt8.setImageResource(R.drawable.gkamount8normal);
                gkofferamt9.setImageResource(R.drawable.gkamount9normal);
                gkofferamt10.setImageResource(R.drawable.gkamount10normal);
                gkofferamt11.setImageResource(R.drawable.gkamount11normal);
                gkofferamt12.setImageResource(R.drawable.gkamount12active);

                break;

            default:
                break;
        }

        // The end of the slide-in starts the slide-out, and the end of the slide-out hides the
        // panel, so the panel is shown for 10 s and the question appears 7 s in, while it slides
        // out.
        gkslidein.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                laytotincm.startAnimation(gkslideout);
            }
        });
        gkslideout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                laytotincm.setVisibility(View.GONE);
            }
        });
        // Cleared for the new question; a pick or the timeout sets it again.
        gkisanswered = false;
        Random r = new Random();

        // nextInt(size) returns 0 to size-1, and an entry can come up again on a later question.
        gkquesansmodel = gkqanslist.get(r.nextInt(gkqanslist.size()));

        // A new looping player for each question; it starts only in the delayed block, and only
        // with sound on.
        gkmusicplyr2 = MediaPlayer.create(this, R.raw.gktimermusic);
        gkmusicplyr2.setLooping(true);
        // Nothing in this block runs until 7000 ms after setques is called. The new question text,
        // the re-enabled options and lifelines, the level labels and the countdown all start
        // together. Until then the lifelines stay disabled, from onCreate, checkresult or the flip
        // lifeline.
        hndlrobj.postDelayed(new Runnable() {
            @Override
            public void run() {
                offer5050img.setEnabled(true);
                offervdansimg.setEnabled(true);
                offeraudencimg.setEnabled(true);
                offerflipimg.setEnabled(true);
                offerdoubleansimg.setEnabled(true);

                // The labels show the next question number and the prize already won. Example: at
                // 3 right answers they read question 4 and 20,000.
                switch (gkrightanswercount) {
                    case 1:
                        gkcurquestxt.setText("Current Question Number : " + 2);
                        toticmtxt.setText("Total Earning : 5000");
                        break;

                    case 2:
                        gkcurquestxt.setText("Current Question Number : " + 3);
                        toticmtxt.setText("Total Earning : 10,000");
                        break;
                    case 3:
                        gkcurquestxt.setText("Current Question Number : " + 4);
                        toticmtxt.setText("Total Earning : 20,000");
                        break;
                    case 4:
                        gkcurquestxt.setText("Current Question Number : " + 5);
                        toticmtxt.setText("Total Earning : 40,000");
                        break;
                    case 5:
                        gkcurquestxt.setText("Current Question Number : " + 6);
                        toticmtxt.setText("Total Earning : 80,000");
                        break;
                    case 6:
                        gkcurquestxt.setText("Current Question Number : " + 7);
                        toticmtxt.setText("Total Earning : 1,60,000");
                        break;
                    case 7:
                        gkcurquestxt.setText("Current Question Number : " + 8);
                        toticmtxt.setText("Total Earning : 3,20,000");
                        break;
                    case 8:
                        gkcurquestxt.setText("Current Question Number : " + 9);
                        toticmtxt.setText("Total Earning : 6,40,000");
                        break;
                    case 9:
                        gkcurquestxt.setText("Current Question Number : " + 10);
                        toticmtxt.setText("Total Earning : 12,50,000");
                        break;
                    case 10:
                        gkcurquestxt.setText("Current Question Number : " + 11);
                        toticmtxt.setText("Total Earning : 25,00,000");
                        break;
                    case 11:
                        gkcurquestxt.setText("Current Question Number : " + 12);
                        toticmtxt.setText("Total Earning : 50,00,000");
                        break;
                    case 12:
                        gkcurquestxt.setText("Last Question");
                        toticmtxt.setText("Total Earning : 1 CRORE");
                        break;

                }
                gkques.setVisibility(View.VISIBLE);
                layanswer1.setVisibility(View.VISIBLE);
                layanswer2.setVisibility(View.VISIBLE);
                // trim drops surrounding spaces from the stored text; the A. to D. prefixes are
                // added here.
                gkques.setText(gkquesansmodel.GKQuesname.trim());
                gkopt1.setText("A. " + gkquesansmodel.GKOpt1.trim());
                gkopt2.setText("B. " + gkquesansmodel.GKOpt2.trim());
                gkopt3.setText("C. " + gkquesansmodel.GKOpt3.trim());
                gkopt4.setText("D. " + gkquesansmodel.GKOpt4.trim());
                gkcrrightanswer = gkquesansmodel.GKAns;
                gkopt1.setEnabled(true);
                gkopt2.setEnabled(true);
                gkopt3.setEnabled(true);
                gkopt4.setEnabled(true);

                // All four options are made visible again, which undoes any 50:50 hiding from the
                // last question.
                gkopt1.setVisibility(View.VISIBLE);
                gkopt2.setVisibility(View.VISIBLE);
                gkopt3.setVisibility(View.VISIBLE);
                gkopt4.setVisibility(View.VISIBLE);

                // Example: at 4 right answers the fifth question gets 60 seconds.
                if (gkrightanswercount < 4) {
                    toanswercnt = 30;
                    secndtxt.setText("30");
                } else {
                    toanswercnt = 60;
                    secndtxt.setText("60");
                }
                // A failed start is swallowed so the countdown still begins.
                try {
                if (gkmusic)
                        gkmusicplyr2.start();

                } catch (Exception e) {
                }

                // A new TimerTask is needed for each question, because a cancelled TimerTask
                // cannot be scheduled again.
                timobj1 = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own thread, so each tick is posted to hndlrobj and
                        // touches the views on the main thread.
                        hndlrobj.post(new Runnable() {
                            @Override
                            public void run() {
                                // Each tick shows the value before lowering it. Example with 30:
                                // the tick at 0 s shows 30 and the tick at 30 s shows 0 and ends
                                // the question, 31 ticks in all.
                                secndtxt.setText(String.valueOf(toanswercnt));
                                if (toanswercnt == 0) {
                                    try {
                                        Log.e("isanswered", gkisanswered + "-");

                                        // Time out ends the game; exceptions in this block are
                                        // dropped.
                                        gkisanswered = true;
                                        gktimecomplt = true;
                                        timobj1.cancel();

                                        gkmusicplyr2.stop();
                                        gkmusicplyr2.release();
                                        // showresultdialog reads gkrightanswercount, so a timeout
                                        // pays out the level already reached.
                                        showresultdialog();
                                    } catch (Exception e) {

                                    }
                                } else {
                                    toanswercnt--;
                                }

                            }
                        });
                    }
                };

                // First tick at once, then one every 1000 ms.
                gkcurtim.schedule(timobj1, 0, 1000);
            }
        }, 7000);


    }

    /**
     * Shows msg in the custom gktoastlayout view, centred vertically, for the long toast duration.
     */
    void showcustomtoast(String msg) {
        LayoutInflater gktoastlyinfltr1 = getLayoutInflater();
        View gktoastlaymain = gktoastlyinfltr1.inflate(R.layout.gktoastlayout, null);
        TextView gktxttoast = gktoastlaymain.findViewById(R.id.toasttext);
        gktxttoast.setText(msg);
        Toast gktoast = new Toast(getApplicationContext());
        gktoast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        gktoast.setDuration(Toast.LENGTH_LONG);
        gktoast.setView(gktoastlaymain);
        gktoast.show();
    }

    /**
     * Shows the result overlay for gkrightanswercount, with today's date, the saved player name
     * and the prize, and adds that prize to the totalearning preference. The total is written on
     * each call.
     */
    void showresultdialog() {
        Date c = Calendar.getInstance().getTime();
        // Formatted as day/month/year in the device's default locale.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = df.format(c);
        tv_chequedate.setText(formattedDate);

        layheadr.setVisibility(View.GONE);


        SharedPreferences gkpref = getSharedPreferences("kbcpref", MODE_PRIVATE);
        SharedPreferences.Editor gkeditpref = gkpref.edit();
        // Prefills the name field with the saved name, so the player can keep or edit it before
        // leaving.
        entrusername.setText(gkpref.getString("playername", null));
        String gkstearn = gkpref.getString("totalearning", "0");
        // totalearning is stored as a decimal string and read as a long, so totals past the int
        // range still parse; a value that is not a number makes parseLong throw
        // NumberFormatException.
        long gklongtotlearn = Long.parseLong(gkstearn);
        // The prize for the level is added to the stored total and committed at once. Example: a
        // stored "15000" with 2 right answers shows 10,000 and stores "25000".
        switch (gkrightanswercount) {
            case 1:
                gkuserincm.setText("Amount : " + getResources().getString(R.string.Rs) + " 5000");
                gkeditpref.putString("totalearning", String.valueOf(5000 + gklongtotlearn));
                gkeditpref.commit();
                break;
            case 2:
                gkuserincm.setText("Amount : " + getResources().getString(R.string.Rs) + " 10,000");
                gkeditpref.putString("totalearning", String.valueOf(10000 + gklongtotlearn));
                gkeditpref.commit();
                break;

            case 3:
                gkuserincm.setText("Amount : " + getResources().getString(R.string.Rs) + " 20,000");
                gkeditpref.putString("totalearning", String.valueOf(20000 + gklongtotlearn));
                gkeditpref.commit();
                break;
            case 4:
                gkuserincm.setText("Amount : " + getResources().getString(R.string.Rs) + " 40,000");
                gkeditpref.putString("totalearning", String.valueOf(40000 + gklongtotlearn));
                gkeditpref.commit();
                break;
            case 5:
                gkuserincm.setText("Amount : " + getResources().getString(R.string.Rs) + " 80,000");
                gkeditpref.putString("totalearning", String.valueOf(80000 + gklongtotlearn));
                gkeditpref.commit();
                break;
            case 6:
                gkuserincm.setText("Amount : " + getResources().getString(R.string.Rs) + " 1,60,000");
                gkeditpref.putString("totalearning", String.valueOf(160000 + gklongtotlearn));
                gkeditpref.commit();
                break;

            case 7:
                gkuserincm.setText("Amount : " + getResources().getString(R.string.Rs) + " 3,20,000");
                gkeditpref.putString("totalearning", String.valueOf(320000 + gklongtotlearn));
                gkeditpref.commit();
                break;
            case 8:
                gkuserincm.setText("Amount : " + getResources().getString(R.string.Rs) + " 6,40,000");
                gkeditpref.putString("totalearning", String.valueOf(640000 + gklongtotlearn));
                gkeditpref.commit();
                break;
            case 9:
                gkuserincm.setText("Amount : " + getResources().getString(R.string.Rs) + " 12,50,000");
                gkeditpref.putString("totalearning", String.valueOf(1250000 + gklongtotlearn));
                gkeditpref.commit();

                break;

            case 10:
                gkuserincm.setText("Amount : " + getResources().getString(R.string.Rs) + " 25,00,000");
                gkeditpref.putString("totalearning", String.valueOf(2500000 + gklongtotlearn));
                gkeditpref.commit();
                break;
            case 11:
                gkuserincm.setText("Amount : " + getResources().getString(R.string.Rs) + " 50,00,000");
                gkeditpref.putString("totalearning", String.valueOf(5000000 + gklongtotlearn));
                gkeditpref.commit();
                break;
            case 12:
                gkuserincm.setText("Amount : " + getResources().getString(R.string.Rs) + " 1 CRORE");
                gkeditpref.putString("totalearning", String.valueOf(10000000 + gklongtotlearn));
                gkeditpref.commit();
                break;
            // No right answers: shows 0 and leaves the stored total untouched.
            default:
                gkuserincm.setText("Amount : " + getResources().getString(R.string.Rs) + " 0");
                break;
        }
        // From here the overlay's gkwondgex button starts a new game, and back handles the other
        // ways out.
        vwwonlay.setVisibility(View.VISIBLE);
        chek = false;
    }


}
