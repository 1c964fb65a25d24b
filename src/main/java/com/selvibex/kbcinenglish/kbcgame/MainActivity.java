/*
 * Runs the game's main menu: it reads and writes the private "kbcpref" preferences for the sound
 * setting, total earnings and player name, and switches between the menu and two panels, one
 * showing total earnings and one showing a dated cheque. Most buttons play a selection sound only
 * while the sound preference is "on". Closing a panel, opening the guide, starting a game and
 * pressing back first store an action code in id and show an interstitial ad if one has loaded.
 * The ad's dismiss callback then runs the action for that code, and when no ad is loaded the
 * action runs at once. The privacy icon opens a popup with share, rate and more-apps links.
 */
package com.selvibex.kbcinenglish.kbcgame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.selvibex.kbcinenglish.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Views are looked up once in onCreate and kept in fields, so the click handlers and the ad
 * callback can show and hide the same panels.
 */
public class MainActivity extends Activity
{
    ImageView musicimg;
    ImageView incomimg,showchequeimg,guideimg,gotoplayimg,cancelimg,cancelimgpop,gkmainimg,moreapp,rateapp;
    View incmvw,wonvw;
    LinearLayout lay1;
    TextView usertotincome,userincm;
    /**
     * Cached sound setting; the click handlers re-read the preference instead of relying on this
     * value.
     */
    String musicvl;
    EditText username;
    InterstitialAd interstitialAd;
    PopupWindow gkprivacydig;
    /**
     * Code of the action to run when the interstitial is dismissed: 101 closes the earnings panel,
     * 102 closes the cheque panel, 103 opens the guide, 104 starts a game and 105 closes both
     * panels. It is overwritten just before each show, so only the latest request runs.
     */
    int id;
    TextView tv_chequedate;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gkmenu_activity);

        // loadAd must run after setContentView because it looks up banner_container, and it
        // creates interstitialAd, which the handlers below depend on.
        loadAd();
        musicimg=findViewById(R.id.gkmusicopt);
        incomimg=findViewById(R.id.gkmenugetincm);
        showchequeimg=findViewById(R.id.gkwinchq);
        guideimg=findViewById(R.id.gkmenuhelp);
        gotoplayimg=findViewById(R.id.gkstartopt);
        cancelimg=findViewById(R.id.gkwondgex);
        cancelimgpop=findViewById(R.id.gkplclpo);
        moreapp=findViewById(R.id.moreapp);
        rateapp=findViewById(R.id.rateapp);
        gkmainimg=findViewById(R.id.gkaminimg);
        lay1=findViewById(R.id.gkmenulay1);
        wonvw=findViewById(R.id.gkmenushowchq);
        incmvw=findViewById(R.id.gkmenushowincome);
        username=findViewById(R.id.tv_playername);
        userincm=findViewById(R.id.tv_playeramount);
        tv_chequedate=findViewById(R.id.tv_chequedate);
        usertotincome=findViewById(R.id.gkplmytotincm);

        // Every setting lives in the same "kbcpref" file; this one editor is shared by the
        // handlers, and each write is committed synchronously.
        final SharedPreferences sharedPreferences=getSharedPreferences("kbcpref",MODE_PRIVATE);
        final SharedPreferences.Editor edit=sharedPreferences.edit();
        // A missing key counts as "on", so a fresh install starts with sound enabled.
        musicvl=sharedPreferences.getString("stsound","on");
        if(musicvl.equalsIgnoreCase("on")) {
            musicimg.setImageResource(R.drawable.ic_main_icon_1);
        }
        else {
            musicimg.setImageResource(R.drawable.ic_main_icon_1_1);
        }

        if(musicvl.equalsIgnoreCase("on")) {
            playsound(R.raw.gkappstart);
        }

        // The cheque shows the current day as a two-digit day, a two-digit month and a four-digit
        // year, set once each time the activity is created.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String currentDateAndTime = sdf.format(Calendar.getInstance().getTime());
        tv_chequedate.setText(currentDateAndTime);

        musicimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The value is re-read at click time so the toggle flips what is stored, e.g. a
                // stored "on" becomes "off" and the muted icon is shown.
                musicvl=sharedPreferences.getString("stsound","on");
                if(musicvl.equalsIgnoreCase("on")) {
                    musicimg.setImageResource(R.drawable.ic_main_icon_1_1);
                    edit.putString("stsound","off");
                    edit.commit();
                }
                else {
                    // The selection sound plays only when sound is being switched on, as an
                    // audible confirmation; switching off stays silent.
                    playsound(R.raw.gkselectopt);
                    musicimg.setImageResource(R.drawable.ic_main_icon_1);
                    edit.putString("stsound","on");
                    edit.commit();
                }
            }
        });
        incomimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if(sharedPreferences.getString("stsound","on").equalsIgnoreCase("on")) {
                    playsound(R.raw.gkselectopt);
                }
                // Earnings are stored as a string with default "0"; e.g. "5000" is shown as "Your
                // Total Earning = " followed by the currency string, a space and 5000.
                String str=sharedPreferences.getString("totalearning","0");
                // Hiding the menu layout, main image and play button leaves only the earnings
                // panel visible; cancelimgpop reverses these four changes.
                lay1.setVisibility(View.GONE);
                gkmainimg.setVisibility(View.GONE);
                gotoplayimg.setVisibility(View.GONE);
                incmvw.setVisibility(View.VISIBLE);
                usertotincome.setText("Your Total Earning = "+getResources().getString(R.string.Rs)+" "+str);
            }
        });
        cancelimgpop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the show so that onInterstitialDismissed restores the menu; without a
                // loaded ad the same restore runs immediately.
                id=101;
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }else {
                    lay1.setVisibility(View.VISIBLE);
                    gkmainimg.setVisibility(View.VISIBLE);
                    gotoplayimg.setVisibility(View.VISIBLE);
                    incmvw.setVisibility(View.GONE);
                }
            }
        });
        showchequeimg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(sharedPreferences.getString("stsound","on").equalsIgnoreCase("on")) {
                    playsound(R.raw.gkselectopt);
                }
                lay1.setVisibility(View.GONE);
                gkmainimg.setVisibility(View.GONE);
                gotoplayimg.setVisibility(View.GONE);
                wonvw.setVisibility(View.VISIBLE);
                String str=sharedPreferences.getString("totalearning","0");
                userincm.setText("Amount : "+getResources().getString(R.string.Rs)+" "+str);
                // The stored name fills an editable field; a missing key gives null, which
                // TextView displays as empty text.
                username.setText(sharedPreferences.getString("playername",null));
            }
        });
        cancelimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-empty name is saved, so clearing the field keeps the name stored
                // earlier.
                if(!username.getText().toString().equalsIgnoreCase("")) {
                    edit.putString("playername",username.getText().toString());
                    edit.commit();
                }
                id=102;
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }else {
                    lay1.setVisibility(View.VISIBLE);
                    gkmainimg.setVisibility(View.VISIBLE);
                    gotoplayimg.setVisibility(View.VISIBLE);
                    wonvw.setVisibility(View.GONE);
                }
            }
        });
        guideimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sharedPreferences.getString("stsound","on").equalsIgnoreCase("on"))
                {
                    playsound(R.raw.gkselectopt);
                }
                id=103;
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }else {
                    startActivity(new Intent(MainActivity.this, HowToPlayActivity.class));
                }
            }
        });
        gotoplayimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sharedPreferences.getString("stsound","on").equalsIgnoreCase("on"))
                {
                    playsound(R.raw.gkselectopt);
                }
                // These locals shadow the outer preferences but open the same "kbcpref" file, so
                // "strtmus" is committed as "yes" before the game screen opens.
                SharedPreferences sharedPreferences = getSharedPreferences("kbcpref", MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("strtmus","yes");
                edit.commit();
                id=104;
                if (interstitialAd!=null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }else{
                    startActivity(new Intent(MainActivity.this,PlayActivity.class));
                }
            }
        });
        moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=example developer")));
            }
        });
        rateapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name is appended to the store details URL so that the page opened is
                // this app's own.
                String str = getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + str)));
            }
        });

        ImageView gkpolicy=findViewById(R.id.opengkprivacy);
        gkpolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // A new popup is built on every tap of the privacy icon and kept in gkprivacydig.
                gkprivacydig = new PopupWindow(MainActivity.this);
                // An empty background drawable is set so that, together with outside touch enabled
                // below, taps outside the popup can dismiss it.
                gkprivacydig.setBackgroundDrawable(new BitmapDrawable());
                LayoutInflater layoutInflater= getLayoutInflater();
                View layout=layoutInflater.inflate(R.layout.gk_privacypolicy, null);
                gkprivacydig.setContentView(layout);

                LinearLayout rt = layout.findViewById(R.id.gkrateus);
                LinearLayout pr = layout.findViewById(R.id.gkprivacy);
                LinearLayout moreapps = layout.findViewById(R.id.gkMoreApps);
                LinearLayout shareapp = layout.findViewById(R.id.gkshareapp);
                shareapp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        // The share text names the app and appends its store link, built from the
                        // package name.
                        String shareBody = "Application "+getResources().getString(R.string.app_name)+" .click the link to download now http://play.google.com/store/apps/details?id="+getPackageName();
                        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(intent, "Share using"));
                    }
                });
                rt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String str = getPackageName();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + str)));
                    }
                });
                moreapps.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/developer?id=example developer")));
                    }
                });
                // Focusable lets the popup receive key events such as back.
                gkprivacydig.setFocusable(true);
                gkprivacydig.setWindowLayoutMode(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                gkprivacydig.setOutsideTouchable(true);
                // Anchored under the tapped icon, 20 pixels lower and with no horizontal offset.
                gkprivacydig.showAsDropDown(view, 0, 20);
            }
        });
    }
    /**
     * Plays a sound once and releases its player when it ends.
     */
    void playsound(int gkrawid) {
        // Each call creates its own player, so sounds from quick successive taps overlap rather
        // than cut each other off.
        MediaPlayer gksoundplyr = MediaPlayer.create(MainActivity.this, gkrawid);
        gksoundplyr.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        gksoundplyr.start();
    }
    private void requestNewInterstitial()
    {
        // Reloads after a dismissal so that a later deferred action can show an ad again.
        interstitialAd.loadAd();
    }
    public void loadAd(){
        // The banner is created in code with its placement id from the fb_banner string and added
        // to banner_container.
        AdView adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);

        adContainer.addView(adView);
        adView.loadAd();

        // The interstitial's placement id comes from fb_inter; its first load starts at the end of
        // this method, after the listener is attached.
        interstitialAd = new InterstitialAd(this,getString(R.string.fb_inter));

        interstitialAd.setAdListener(new InterstitialAdListener() {
            // Load errors are ignored; while no ad is loaded, each handler falls back to running
            // its action directly.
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

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Carry out the action that was deferred while the interstitial was shown
                switch (id){
                    // Codes 101 and 102 repeat the no-ad branches of the earnings and cheque close
                    // buttons.
                    case 101:
                        lay1.setVisibility(View.VISIBLE);
                        gkmainimg.setVisibility(View.VISIBLE);
                        gotoplayimg.setVisibility(View.VISIBLE);
                        incmvw.setVisibility(View.GONE);
                        break;
                    case 102:
                        lay1.setVisibility(View.VISIBLE);
                        gkmainimg.setVisibility(View.VISIBLE);
                        gotoplayimg.setVisibility(View.VISIBLE);
                        wonvw.setVisibility(View.GONE);
                        break;
                    case 103:
                        startActivity(new Intent(MainActivity.this, HowToPlayActivity.class));
                        break;
                    case 104:
                        startActivity(new Intent(MainActivity.this,PlayActivity.class));
                        break;
                    // Code 105 comes from back and hides both panels, whichever one is open.
                    case 105:
                        lay1.setVisibility(View.VISIBLE);
                        gkmainimg.setVisibility(View.VISIBLE);
                        gotoplayimg.setVisibility(View.VISIBLE);
                        incmvw.setVisibility(View.GONE);
                        wonvw.setVisibility(View.GONE);
                        break;
                }
                // Runs after every dismissal, whatever the code, so the next show has a fresh ad.
                requestNewInterstitial();
            }
        });
        interstitialAd.loadAd();
    }
    /**
     * super.onBackPressed is never called, so back only restores the menu, through the ad when one
     * is loaded, and does not leave this screen.
     */
    @Override
    public void onBackPressed()
    {
        // Both branches set code 105 and do the same work, so which panel is visible does not
        // change the result.
        if(wonvw.getVisibility()==View.VISIBLE)
        {
            id=105;
            if(interstitialAd.isAdLoaded()){
                interstitialAd.show();
            }else {
                lay1.setVisibility(View.VISIBLE);
                gkmainimg.setVisibility(View.VISIBLE);
                gotoplayimg.setVisibility(View.VISIBLE);
                incmvw.setVisibility(View.GONE);
                wonvw.setVisibility(View.GONE);
            }
        }
        else {
            id=105;
            if(interstitialAd.isAdLoaded()){
                interstitialAd.show();
            }else {
                lay1.setVisibility(View.VISIBLE);
                gkmainimg.setVisibility(View.VISIBLE);
                gotoplayimg.setVisibility(View.VISIBLE);
                incmvw.setVisibility(View.GONE);
                wonvw.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        // Nothing is refreshed on return; the earnings and cheque text update only when their
        // buttons are tapped.
        super.onResume();
    }
}
