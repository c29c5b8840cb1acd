/*
 * Full-screen, title-less screen showing the usage layout, with button handlers that close it or
 * scroll its ScrollView up or down by a third of its visible height.
 */
package com.fenrivo.tempMeter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

public class myUsage extends Activity {
	
	ScrollView sv;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	// Must run before setContentView, since window features cannot be requested after content
    	// is added.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.usage);
        
        sv = findViewById(R.id.sv);
       
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	//button
	public void close(View v)
	{
		finish();
	}
	
	//button
	public void up(View v)
	{
		// Integer division: a 900-pixel-high view scrolls up 300 pixels.
		sv.scrollBy(0, sv.getHeight()/3 * -1);
	}
	
	//button
	public void down(View v)
	{
		sv.scrollBy(0, sv.getHeight()/3);
	}
}
