/*
 * Thread that schedules an UpdateTask on m_messageTime, creating the Timer if null, first after
 * three seconds, then every three seconds.
 */
package com.welnedor.socketclient;

import java.util.Timer;

class UpdateThread extends  Thread
{
	@Override
	public void run()
	{
		UpdateTask task=new UpdateTask();		 			 
		if(LantatraDataStatistics.m_messageTime==null)
		{
			LantatraDataStatistics.m_messageTime=new Timer();
		}
		LantatraDataStatistics.m_messageTime.schedule(task, 3000,3000);
		
	}

}
