/*
 * Timer task that calls LantatraDataStatistics.end on each tick unless onPause has cleared isOver.
 */
package com.welnedor.socketclient;

import android.util.Log;

import java.util.TimerTask;

class UpdateTask extends TimerTask
{
	@Override
	public void run() {
		Log.i("LantatraDataStatistics", "updata");
		if(LantatraDataStatistics.isOver)
		{
			LantatraDataStatistics.end();
			
		}		
	}
}
