/*
 * Timer task run every second by PassTimeThread that adds one to passTime while a level is timed
 * and not paused.
 */
package com.welnedor.socketclient;

import java.util.TimerTask;

class PassTimeTask extends TimerTask
{			
	@Override
	public void run() 
	{			
		if(!LantatraDataStatistics.isPause)
		{
			if(LantatraDataStatistics.isStartTime)
			{
				LantatraDataStatistics.passTime++;
			}
		}		
	}
}
