/*
 * Shows the About screen full screen with no title bar and wires its three buttons: close finishes
 * the activity, and the other two send market: URIs to whatever activity handles ACTION_VIEW. On
 * destroy it clears the static tempMeter.no_anim flag, which ScreensTest checks.
 */
package com.fenrivo.tempMeter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class myAbout extends Activity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	// Android throws if a window feature is requested after content is set, so this must come
    	// before setContentView.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about);
        
        findViewById(R.id.dialog_about_close).setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		finish();
        	}
        });
        findViewById(R.id.dialog_about_apps).setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Fenrivo")));
        	}
        });
        findViewById(R.id.dialog_about_donate).setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenrivo.tempMeter")));
        	}
        });
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// tempMeter turns its transitions off before it starts About; they come back here
		tempMeter.no_anim = false;
	}
}
