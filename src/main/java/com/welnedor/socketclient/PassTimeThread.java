/*
 * Thread that schedules a PassTimeTask on m_passTime, creating the Timer if null, to run at once
 * and then every second.
 */
package com.welnedor.socketclient;

import java.util.Timer;

class PassTimeThread  extends  Thread
{
	@Override
	public void run()
	{
		PassTimeTask task=new PassTimeTask();		 			 
		if(LantatraDataStatistics.m_passTime==null)
		{
		    LantatraDataStatistics.m_passTime=new Timer();
		}
		LantatraDataStatistics.m_passTime.schedule(task, 0,1000);
		
	}

}
