/*
 * Shows a two-step help screen. It opens with an image background, and tapping secondscr switches
 * to a black background, hides itself and reveals the views that were hidden. Tapping closescr
 * ends the screen through the same back handling.
 */
package com.selvibex.kbcinenglish.kbcgame;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvibex.kbcinenglish.R;

public class HowToPlayActivity extends Activity{
	LinearLayout bottomview,linrlay1;
	RelativeLayout helplay;
	TextView secondscr,closescr;
	@Override
	public void onBackPressed() {
		// Runs the default back behaviour and then calls finish explicitly, so closing from the
		// button also ends the activity.
		super.onBackPressed();
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gk_howtoplay_activity);
		linrlay1=findViewById(R.id.laylife);
		helplay=findViewById(R.id.mnguide);
		secondscr=findViewById(R.id.gotohelp2);
		closescr=findViewById(R.id.closehelp);
		// The first step uses the guide image as its background until secondscr is tapped.
		helplay.setBackgroundResource(R.drawable.gkguidebkg1);
		bottomview=findViewById(R.id.bottomview);
		secondscr.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Switches to the second step by replacing the image with black and making visible
				// the views the layout presumably starts hidden.
				helplay.setBackgroundColor(Color.BLACK);
				secondscr.setVisibility(View.GONE);
				linrlay1.setVisibility(View.VISIBLE);
				closescr.setVisibility(View.VISIBLE);
				bottomview.setVisibility(View.VISIBLE);
			}
		});
		closescr.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
				
			}
		});
		
	}
		
		
	}
