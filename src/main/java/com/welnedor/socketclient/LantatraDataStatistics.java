/*
 * Records game analytics events (purchases, level progress, custom events) as URL query fragments
 * in two parallel in-memory queues, one for bodies and one for type codes, and a repeating Timer
 * posts the head entry through Client. init stores the identifiers, works out the operator and
 * area from the SIM serial, requests a player id and starts the three-second send timer. It must
 * run before any event method, because the queues and Client are created there. onPause saves the
 * queue to the "data" SharedPreferences and empties it, and onResume restores it. Level timing
 * runs on a separate one-second Timer that counts passTime.
 */
package com.welnedor.socketclient;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * All state is static, so the class works as one recorder for the whole process; the queue fields
 * and m_Client stay null until init runs.
 */
public class LantatraDataStatistics {

	/**
	 * Queued message bodies; index i pairs with index i of m_typeList, so every add and remove
	 * changes both lists together.
	 */
	public static ArrayList m_list=null;
	/**
	 * Type codes for the queued bodies; message adds them as boxed ints, and loadFile restores
	 * them as Strings; toString gives the same text either way.
	 */
	public static ArrayList m_typeList=null;
	
	private static String m_gameID= "";
	private static String m_UseId= "";
	
	private static int m_PlayerId= 0;
	private static String m_ChannelID= "";
	
	private static Context  m_context= null;
	
	/**
	 * Gates UpdateTask: while true each tick calls end; onPause clears it and onResume sets it
	 * again.
	 */
	static boolean isOver = true;
	/**
	 * True from passInto until passSuccess or passFail; PassTimeTask only counts while it is set.
	 */
	static boolean isStartTime=false;
	/**
	 * When set through setTimePause, onPause and onResume leave isPause alone, so level timing
	 * keeps its current pause state.
	 */
	private static boolean timePause=false;
	static boolean isPause = false; 
	
	/**
	 * Seconds spent in the current level, incremented once per second by PassTimeTask and sent as
	 * the shichang value.
	 */
	static int passTime =0;
	
	private static int frontPlayId= 6;
	private static int backPlayId= 4;
	private static int frontStrLen= 35;
	
	private static boolean m_Debug=false;
	
	/**
	 * Provider codes returned by GetProvider and getProvidersByNetWork; GetProvider gives 0 for an
	 * ICCID prefix missing from YYSCode, while -1 means nothing could be worked out.
	 */
	private static int MOBILE_TYPE_YIDONG 		= 1;
	private static int MOBILE_TYPE_LIANTONG 	= 2;
	private static int MOBILE_TYPE_DIANXIN 		= 3;
	private static int MOBILE_TYPE_NULL			= 0;
	
	
	// 运营商类型
    private static int m_Operator               = -1;
    // 什么区域的运输商
    private static String m_Ascription          = "-1";

	/**
	 * Created in init and used from the worker threads started by end and getPlayerId.
	 */
	private static Client m_Client=null;

	//记录时间信息的线程
	static Timer m_passTime= null;
	//发送信息的线程
	static Timer m_messageTime= null;
	
	/**
	 * Type codes stored with each queued body and passed to Client.postMsg as its type argument.
	 */
	private static short  getPlayerIDMessage	= 1;
	private static short  customMessage			= 2;
	private static short  passMessage			= 3;
	private static short  buyItemMessage		= 4;
	
	/**
	 * Maps the first six ICCID characters to "1", "2" or "3", which GetProvider matches to choose
	 * an area table.
	 */
	private static final HashMap<String, String> YYSCode = new HashMap<String, String>() {
        { put("898600", "1"); put("898601", "2"); put("898602", "1"); put("898603", "3"); put("898606", "2"); put("898609", "2"); }
    };	
   
	/**
	 * Area table used for provider "1", keyed by ICCID characters 8 and 9; the value becomes
	 * m_Ascription.
	 */
	private static final HashMap<String, String> JDServer = new HashMap<String, String>() {
        { put("01", "1"); put("02", "3"); put("03", "8"); put("04", "23"); put("05", "10"); put("06", "7"); put("07", "6"); put("08", "5"); put("09", "2"); put("10", "21"); put("11", "20"); put("12", "24"); put("13", "22"); put("14", "19"); put("15", "25"); put("16", "9");put("17", "15"); put("18", "16"); put("19", "17"); put("20", "18"); put("21", "31"); put("22", "26"); put("23", "27"); put("24", "29"); put("25", "13"); put("26", "30"); put("27", "12"); put("28", "28"); put("29", "14"); put("30", "11"); put("31", "4"); }
    };
	
	/**
	 * Area table used for provider "2", keyed by ICCID characters 9 and 10.
	 */
	private static final HashMap<String, String> LTServer = new HashMap<String, String>() {
        { put("10", "10");put("11", "1");put("13", "3");put("15", "25");put("16", "25");put("17", "25");put("18", "8");put("19", "23");put("20", "23");put("30", "24");put("31", "2");put("33", "21");put("34", "21");put("35", "21");put("36", "20");put("37", "20");put("38", "22");put("39", "22");put("43", "21");put("44", "21");put("45", "21");put("47", "20");put("48", "22");put("50", "31");put("51", "17");put("52", "17");put("53", "17");put("54", "17");put("55", "17");put("56", "17");put("57", "17");put("59", "18");put("62", "17");put("63", "25");put("67", "17");put("70", "28");put("71", "15");put("72", "15");put("73", "29");put("74", "16");put("75", "19");put("76", "9");put("77", "9");put("78", "27");put("79", "16");put("81", "26");put("82", "26");put("83", "4");put("84", "30");put("85", "27");put("86", "29");put("87", "12");put("88", "14");put("89", "11");put("90", "6");put("91", "7");put("92", "7");put("94", "7");put("95", "11");put("97", "5");put("98", "5");put("99", "5"); }
    };
	
    /**
     * Area table used for provider "3", keyed by three characters, ICCID indexes 10 to 12; keys
     * put twice get the same value again, so the map holds one entry per key.
     */
    private static final HashMap<String, String> DXServer = new HashMap<String, String>() {
    	{ put("010", "1");put("020", "17");put("021", "2");put("022", "3");put("023", "4");put("024", "7");put("025", "21");put("027", "15");put("028", "26");put("029", "30");put("031", "8");put("033", "8");put("034", "23");put("035", "23");put("037", "9");put("039", "9");put("041", "7");put("042", "7");put("043", "6");put("044", "6");put("045", "5");put("046", "5");put("047", "10");put("048", "10");put("051", "21");put("052", "21");put("053", "25");put("054", "25");put("055", "24");put("056", "24");put("056", "24");put("057", "20");put("058", "20");put("059", "22");put("063", "25");put("063", "25");put("066", "17");put("069", "29");put("070", "19");put("071", "15");put("072", "15");put("073", "16");put("074", "16");put("075", "17");put("076", "17");put("077", "18");put("079", "19");put("081", "26");put("082", "26");put("083", "26");put("085", "27");put("087", "29");put("088", "29");put("089", "29");put("898", "31");put("090", "11");put("091", "30");put("093", "12");put("094", "12");put("095", "14");put("097", "28");put("099", "11"); }
    };
	
	private LantatraDataStatistics  m_me=null;
	
	

	/**
	 * Event kinds with numeric codes 1 to 8, read back through getValue.
	 */
	public  enum  Idevent_tye{
		newlyAdded(1) ,            //新增
		StartTimes(2),             //启动
		PassInto(3),               //关卡进入
		PassSuccess(4),            //关卡成功
		PassFile(5),               //关卡失败
		BuyProps(6),               //购买道具
		ConsumptionProps(7),       //消费道具
		CustomEent(8);             //自定义事件
		
		public int m_value;
		
		Idevent_tye(int value)
		{
			m_value=value;
		}
		public int getValue()
		{			
			return m_value;
		}
	}
		
	
	/**
	 * All four buy methods queue under buyItemMessage and differ only by status: 0 for the item
	 * request with name and money, 1 success, 2 fail, 3 cancel.
	 */
	public static void BuyCancel(String orderid)   //购买道具交易取消    ****调用时注意谢清楚时候失败还是取消
	{
		final String  content="&orderid="+orderid
				+"&status="+String.valueOf(3);
		message(buyItemMessage,content);
	}
	
	public static void BuyFail(String orderid)     //购买道具交易失败    ****调用时注意谢清楚时候失败还是取消
	{
		final String  content="&orderid="+orderid
				+"&status="+String.valueOf(2);
		message(buyItemMessage,content);
	}
	
	public static void BuyItem(String orderid,String propname,int money)  //购买道具      ****调用时注意谢清楚时候失败还是取消
	{
		// propname is URL-encoded so characters such as & or = inside it cannot split the query;
		// money goes in as a plain decimal integer.
		final String  content="&orderid="+orderid
					+"&propname="+URLEncoder.encode(propname)
					+"&money="+money                                           
					+"&status="+String.valueOf(0);
		message(buyItemMessage,content);
	}
	
	public static void BuySuccess(String orderid)  //购买道具交易成功  ****调用时注意谢清楚时候失败还是取消
	{
		final String  content="&orderid="+orderid
				+"&status="+String.valueOf(1);
		message(buyItemMessage,content);
	}
	
	
	//获取运营商
	public static int GetProvider(Activity topPrg)
	{
		// Stays -1 when the serial is null or shorter than 11 characters, and in that case
		// m_Ascription keeps whatever value it had before.
		int provider = -1;
		
        String iccid = getIccid(topPrg);
                
        Log.i("LantatraDataStatistics", "iccid="+iccid);
                
        if (iccid!=null)
        {             
            if (iccid.length() >= 11)
            {             
	            // Example: if the first six characters map to "1", characters 8 and 9 are looked
	            // up in JDServer, so key "01" gives "1" for m_Ascription; a key missing from a
	            // table makes get return null, which getPlayerId later sends as the text "null".
	            String yyscode = iccid.substring(0, 6);
	            String areacode = iccid.substring(8, 10);
	            String simId = YYSCode.get(yyscode);
	            
	            if ("3".equals(simId))
	            {
	                areacode = iccid.substring(10, 13);
	                areacode = DXServer.get(areacode);
	                provider = MOBILE_TYPE_DIANXIN;
	                m_Ascription = areacode;
	            }
	            else if ("2".equals(simId))
	            {
	                areacode = iccid.substring(9, 11);
	                areacode = LTServer.get(areacode);
	                provider = MOBILE_TYPE_LIANTONG;
	                m_Ascription = areacode;
	            }
	            else if ("1".equals(simId))
	            {
	                areacode = iccid.substring(8, 10);
	                areacode = JDServer.get(areacode);
	                provider = MOBILE_TYPE_YIDONG;
	                m_Ascription = areacode;
	            }
	            else
	            {
	                provider = MOBILE_TYPE_NULL;
	                m_Ascription = "-1";
	            }
	            Log.v("SimCardTools", "t_int:" + provider);
	            Log.v("SimCardTools", "***********");
	            Log.v("SimCardTools", "iccid:" + iccid);
	            Log.v("SimCardTools", "yyscode:" + yyscode);
	            Log.v("SimCardTools", "areacode:" + areacode);
	            Log.v("SimCardTools", "simid:" + simId);
            }
        }
        
        // Stored even when -1 so that getPlayerId reports the latest result in its operator field.
        m_Operator = provider;
        
        return provider;
    
	}
    
	public static void commonEvent(String eventid)   //自定义事件
	{
		// The event id is URL-encoded and queued under customMessage.
		final String  content="&shijianid="+URLEncoder.encode(eventid);

		message(customMessage,content);

	}
	
	/**
	 * Posts only the queue head on a new thread and does not remove it, so each timer tick posts
	 * the same head again until removeList drops it.
	 */
	static synchronized void end()
	{
		//通知服务器
		      
		if( m_list.size()>0)
		{
			Log.i("LantatraDataStatistics", "end");
			Log.i("LantatraDataStatistics", "m_list.size()="+m_list.size());
			// Reads the head pair while holding the lock so the worker thread posts a matching
			// type and body even if the lists change after this method returns.
			final String type=m_typeList.get(0).toString(), data=m_list.get(0).toString();
			new Thread()
			{
				@Override
				public void run() {
				m_Client.postMsg(type,data);		
				}
			}.start();
		}
	
	}
	
	/**
	 * getSimSerialNumber can return null, for example with no SIM, which GetProvider checks before
	 * parsing.
	 */
	public static final String getIccid(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSimSerialNumber();
    }
	
	 /**
	  * Returns null when there is no active or available network, "WIFI" for Wi-Fi, otherwise the
	  * mobile network's extra info (its APN name, e.g. "cmnet"), which getProvidersByNetWork
	  * compares.
	  */
	 public static String getNetWork(Activity prg) {
	        String netWorkType = null;
	        ConnectivityManager cm            = (ConnectivityManager) prg.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo networkInfo           = cm.getActiveNetworkInfo();

	        if (networkInfo == null || !networkInfo.isAvailable()) {
	            netWorkType = null;
	        } else {
	            String type = networkInfo.getTypeName();
	            if (type.equals("WIFI")) {
	                netWorkType = networkInfo.getTypeName();// WIFI
	            } else {
	                netWorkType = networkInfo.getExtraInfo();// 2g/3g
	            }
	        }
	        
	        return netWorkType;
	    }
	 
	 /**
	  * Collects the distinct names of all networks, "WIFI" for Wi-Fi and the extra info for
	  * others, skipping nulls and keeping the order getAllNetworkInfo returns.
	  */
	 public static List<String> getNetWorkList(Activity prg) {
	        List<String> netWorkTypeList = new ArrayList<String>();       
	        ConnectivityManager cm = (ConnectivityManager) prg.getSystemService(Context.CONNECTIVITY_SERVICE);      
	        NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
	        String temp = "";
	        if (networkInfos != null) {
	            for (int i = 0; i < networkInfos.length; i++) {
                    if (networkInfos[i].getTypeName().equals("WIFI")) {
	                    temp = networkInfos[i].getTypeName();// WIFI
	                } else {
	                    temp = networkInfos[i].getExtraInfo();// 2g/3g
	                }    
	                
                    if (temp != null && !netWorkTypeList.contains(temp))
	                {    
	                    netWorkTypeList.add(temp);
	                }
	            }
	        }
	        return netWorkTypeList;
	    }

	 	//获取PlayerID  每个游戏启动的时候都必须调用
	public static void  getPlayerId()
	{
		// m_UseId from init is sent as the iccid field and m_Ascription from GetProvider as
		// provinceid; the post runs on its own thread, so the log line after start can still print
		// the id from before this request.
		final String  messageData="&gameid="+m_gameID
				  +"&qudaoid="+m_ChannelID
				  +"&iccid="+m_UseId
				  +"&operator="+m_Operator
				  +"&provinceid="+m_Ascription;
			  
	
			Log.i("LantatraDataStatistics", "getPlayerId");
			new Thread()
			{
				@Override
				public void run() {					
					m_Client.postPlayerMsg(messageData);
				}
			}.start();
			
			Log.i("LantatraDataStatistics", "getPlayerId = " + Client.palyerID);
	}
	  
	
	/**
	 * Maps APN names to provider codes; when the active network is Wi-Fi or none, it uses the
	 * first non-Wi-Fi name from the full list instead.
	 */
	private static int getProvidersByNetWork(Activity topPrg) {
	        int provider = -1;
	        
	        String netWorkType=getNetWork(topPrg);
	        List<String> netWorkTypeList=getNetWorkList(topPrg);
	        
	        if(netWorkType==null || netWorkType.equals("WIFI"))
	        {
	        	// Needs at least two names: with only "WIFI" or a single mobile name the result
	        	// stays -1. Example: ["WIFI", "cmnet"] becomes ["cmnet"] and gives
	        	// MOBILE_TYPE_YIDONG.
	        	if (netWorkTypeList.size() > 1) 
	        	{
	        		netWorkTypeList.remove("WIFI");
		            netWorkType=netWorkTypeList.get(0);
		            
		            if (netWorkType.equals("3gwap") ||
	                        netWorkType.equals("uniwap") ||
	                        netWorkType.equals("3gnet") ||
	                        netWorkType.equals("uninet"))
	                {
	                    provider = MOBILE_TYPE_LIANTONG;
	                }
		            else if (netWorkType.equals("cmnet") ||
	                        netWorkType.equals("cmwap"))
	                {
	                    provider = MOBILE_TYPE_YIDONG;
	                }
		            else if (netWorkType.equals("ctnet") ||
	                        netWorkType.equals("ctwap"))
	                {
	                    provider = MOBILE_TYPE_DIANXIN;
	                }
		            else
		            {
		            	provider = -1;
		            }
	        	}
	        }
	        else if(netWorkType.equals("3gwap")||netWorkType.equals("uniwap")||
	        		netWorkType.equals("3gnet")||netWorkType.equals("uninet"))
	        {
	        	provider=MOBILE_TYPE_LIANTONG;
	        }
	        else if(netWorkType.equals("cmnet")||netWorkType.equals("cmwap"))		
	        {
	        	provider=MOBILE_TYPE_YIDONG;
	        }
	        else if(netWorkType.equals("ctnet")||netWorkType.equals("ctwap"))		
	        {
	        	provider=MOBILE_TYPE_DIANXIN;
	        }
	        
	        return provider;
	   
	}
	
	
	/**
	 * Joins IMEI, a build-derived string, ANDROID_ID, the Wi-Fi MAC and the Bluetooth MAC with
	 * "_", hashes the result with MD5 and returns 32 uppercase hex characters; a null part appears
	 * as "null" in the joined text.
	 */
	public static String getUseID(Context context)//生成唯一ID
	{
		//IMEI：IMEI（International Mobile Equipment Identity）是国际移动设备身份码的缩写

		TelephonyManager TelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 
		String szImei = TelephonyMgr.getDeviceId(); 

		// Each term is one digit, the field length mod 10, so "35" plus thirteen digits gives 15
		// characters; a BRAND of "google" adds 6.
		String m_szDevIDShort = "35" + 
				Build.BOARD.length()%10 + Build.BRAND.length()%10 + 
				Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10 + 
				Build.DISPLAY.length()%10 + Build.HOST.length()%10 + 
				Build.ID.length()%10 + Build.MANUFACTURER.length()%10 + 
				Build.MODEL.length()%10 + Build.PRODUCT.length()%10 + 
				Build.TAGS.length()%10 + Build.TYPE.length()%10 + 
				Build.USER.length()%10; //13位

		String m_szAndroidID = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);


		WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);         
		String m_szWLANMAC = wm.getConnectionInfo().getMacAddress();


		BluetoothAdapter m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter(); // 获取本地蓝牙适配器，即蓝牙设备  
		String m_szBTMAC = m_BluetoothAdapter == null ? null : m_BluetoothAdapter.getAddress();

		String m_szLongID = szImei + "_"+ m_szDevIDShort + "_" + m_szAndroidID + "_" + m_szWLANMAC+"_"+m_szBTMAC;  


		// compute md5
		MessageDigest m = null;
		try {
			m = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		m.update(m_szLongID.getBytes(),0,m_szLongID.length());
		// get md5 bytes
		byte p_md5Data[] = m.digest();
		// create a hex string
		String m_szUniqueID = new String();
		for (int i=0;i<p_md5Data.length;i++) {
			// Masking gives 0 to 255 even for negative bytes; values up to 0xF get a leading 0, so
			// 0x0A becomes "0a", then "0A" after toUpperCase, keeping two characters per byte.
			int b =  (0xFF & p_md5Data[i]);
			// if it is a single digit, make sure it have 0 in front (proper padding)
			if (b <= 0xF) m_szUniqueID+="0";
			// add number to string
			m_szUniqueID+=Integer.toHexString(b);
		}   // hex string to uppercase

		m_szUniqueID = m_szUniqueID.toUpperCase();

		return m_szUniqueID;
	}

	//初始化	 
	public static void  init(String gameId,String channelId,Activity context,String  useId)
	{
		m_gameID=			gameId;
		m_ChannelID=		channelId;
		m_context=			context;
		m_UseId=			useId;
		
		m_list=			new ArrayList();	
		m_typeList=		new ArrayList();						
		m_Client=	new Client();			
		
		//获取手机信息
		GetProvider(context);	
	
		
		getPlayerId();
		update();//启动自动发送数据的线程
	
	}
 
	

	//从文件中加载上次未处理完的内容
	private static synchronized void loadFile()
	{
		// Restores the pairs saved by saveFile under dataList_i and dataTypeList_i, then wipes the
		// store.
		SharedPreferences w_sp = m_context.getSharedPreferences("data",Context.MODE_PRIVATE);
		//程序启动时初始化信息内容
		
		printLog("loadFile");
		printLog("*********************************");	
		printLog("sharedataLen = "+w_sp.getAll().size());
		
		// Each saved entry uses two keys, so half the key count is the number of pairs: three
		// entries give six keys and i runs from 0 to 2.
		for(int i=0;i<w_sp.getAll().size()/2;++i)
		{		
			String w_data=w_sp.getString("dataList_"+i, "");
			// add(i, ...) inserts, so restored entries go ahead of anything queued since the pause
			// and the oldest entries stay first.
			m_list.add(i,w_data);
			
			String w_type=w_sp.getString("dataTypeList_"+i, "");
			m_typeList.add(i,w_type);
			printLog("m_list("+i+") = "+w_type);
		
		}
		
		
		printLog("*********************************");
		
		SharedPreferences sp = m_context.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit(); 
		
		
		printLog("*********************************");
		// Clearing after reading stops the same entries from being restored again on the next
		// onResume.
		editor.clear();									//清楚所有数据
		
		printLog("*********************************");
		editor.commit(); 
		
	}
	
	//发送客户端消息
	private static synchronized void  message(int messType,String content)
	{
		
		Log.i("LantatraDataStatistics", "message");
													//首先判断是不是登录失败
		if( Client.palyerID.contentEquals(""))
		{
			m_list.add(content);
			m_typeList.add(messType);
			//首先重新获取playerid
			getPlayerId();
		}
		else
		{
			if(m_list.size()<=0)					//登录成功而且还没有储存任何数据
			{
				m_list.add(content);
				m_typeList.add(messType);			
			}
			else								//其他情况
			{   
				m_list.add(content);
				m_typeList.add(messType);			
			}
		}
		

	}
			    
	    
   /**
    * Cancels both timers and ends the process with System.exit(0); nothing is saved here, so only
    * entries stored by onPause survive.
    */
   public static void onDestroy()
   {
	    printLog("onDestroy");

       if(m_messageTime!=null)
       {
           m_messageTime.cancel();
       }
       if(m_passTime !=null)
       {
           m_passTime.cancel();
       }
       
       System.exit(0);
       isOver=false;
   }

   /**
    * Stops sending and, unless timePause is set, level counting, then moves the queue to storage
    * so nothing is posted while paused.
    */
   public static void onPause(Context prg) 
   {
	   printLog("onPause");
	   
	   if(!timePause)
	   {
		   isPause = true;	  
	   }
	   isOver 	= false;
	   
	   saveFile();
	   
	}

	
	
	/**
	 * Restarts sending and, unless timePause is set, level counting, then puts the stored entries
	 * back in the queue.
	 */
	public static void onResume(Context prg) 
	{
		printLog("onResume");
		
		if(!timePause)
		{
			isPause = false;		
		}
		isOver = true;	
		
		//加载文件
		loadFile();
	  
	}
	
	
	/**
	 * Stops counting and reports the elapsed seconds with status 2; passTime is not reset here,
	 * only by the next passInto.
	 */
	public static void passFail(String passid)//关卡失败
	{
		String encodedPassId=URLEncoder.encode(passid);
		
		isStartTime=false;

		if(m_passTime!=null)
		{
		    m_passTime.cancel();
		}
		
		
		String  content="&guankaname="+encodedPassId
					+"&status="+String.valueOf(2)
					+"&shichang="+passTime;
		message(passMessage,content);
			
	}
	
	public static void passInto(String  passid)  //关卡进入
	{
		
		String encodedPassId=URLEncoder.encode(passid);
		// Entry is reported with status 0 and duration 0 before timing starts.
		final String  content="&guankaname="+encodedPassId
						+"&status="+String.valueOf(0)
						+"&shichang="+String.valueOf(0);
		message(passMessage,content);
		
		
		//开始计时
		passTime = 0;
		isStartTime=true;
		if(m_passTime!=null)
		{
			m_passTime.cancel();
			// A cancelled Timer cannot be scheduled again, so clearing the field lets
			// PassTimeThread create a new one.
			m_passTime=null;
		}
		
		
		PassTimeThread tp=new PassTimeThread();
		tp.start();
		
	}

	
	
	/**
	 * Stops counting and reports the elapsed seconds with status 1.
	 */
	public static void passSuccess( String passid)//通关
	{
		String encodedPassId=URLEncoder.encode(passid);
		
		isStartTime=false;
		
		if( m_passTime!=null)
		{
		    m_passTime.cancel();
		}
		
		
		String  content="&guankaname="+encodedPassId
					+"&status="+String.valueOf(1)
					+"&shichang="+passTime;
		message(passMessage,content);
		
	}

	
	private static void printLog (String in)
	{
		if(m_Debug)
			Log.i("LantatraDataStatistics", in);
	}
	
	/**
	 * Called once the head has been delivered; it drops the head from both lists and does nothing
	 * when the queue is empty.
	 */
	public static synchronized void removeList ()
	{
	
		Log.i("LantatraDataStatistics", "removeList");
		//删除列表第一个
		if(m_list.size()>0)
		{
		   m_list.remove(0);
		   m_typeList.remove(0);
		    
		}	
		
	}
	
	
	//将剩余的内容写回文件
	private static synchronized void saveFile()
	{
		// Writes entry i under dataList_i and dataTypeList_i, committing after each put, then
		// empties the in-memory queues so loadFile can restore them on resume.
		SharedPreferences sp = m_context.getSharedPreferences("data", Context.MODE_PRIVATE);  
		SharedPreferences.Editor editor = sp.edit(); 
		
		printLog("saveFile");
		printLog("*********************************");	
		
		printLog("sharedataLen = "+m_list.size());
		for(int i=0;i<m_list.size();++i)
		{
			String w_data=m_list.get(i).toString();
			editor.putString("dataList_"+i, w_data);
			editor.commit();
			Log.i("LantatraDataStatistics", "m_list("+i+") = "+w_data);
			String w_type=m_typeList.get(i).toString();
			editor.putString("dataTypeList_"+i, w_type);
			editor.commit();
		
		}
		
		m_list.clear();
		m_typeList.clear();
		
		printLog("*********************************");
		
			
	}
	
	/**
	 * Turns on printLog output and the toasts in showTips.
	 */
	public static void setDebugMode(boolean on)
	{
		m_Debug=on;
	}
	
	/**
	 * Lets the game control level timing itself, bypassing the isPause changes in onPause and
	 * onResume.
	 */
	public static void setTimePause(boolean on)
	{
		timePause=on;
	}
	 
	/**
	 * The toast appears only in debug mode and runs on the UI thread; the cast holds because init
	 * takes an Activity. The error log is always written.
	 */
	private static void showTips(final String text)
	{
		if(m_Debug)
			((Activity)m_context).runOnUiThread(new Runnable() {      
			     @Override  
			     public void run() {  
			    	 Toast.makeText(m_context,text , Toast.LENGTH_LONG).show();
			     }  
			});					
	
		Log.e("LantatraDataStatistics", text);
	}
	
	/**
	 * UpdateThread schedules UpdateTask on m_messageTime, first after three seconds and then every
	 * three seconds.
	 */
	private   static void update()
	{
		//用来调用不停的发送信息的线程
		UpdateThread tp=new UpdateThread();
		tp.start();
	}

	
	

}
