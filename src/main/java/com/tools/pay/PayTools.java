/*
 * Routes calls between native code and the game's Android activity for purchases, statistics and
 * exit. A lazily created singleton holds the activity given to init, and static methods forward
 * buy requests, event counts and exit to it or to static Xqdz methods. Methods marked native are
 * implemented outside Java, while most static lifecycle, share and bar hooks are empty.
 */
package com.tools.pay;

import android.util.Log;

import com.lantatra.xqdz.mi.Xqdz;

//支付管理

public class PayTools {
	static PayTools m_me = null;
	private Xqdz m_activity = null;

	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static PayTools GetInstance() {
		if (null == m_me) {
			m_me = new PayTools();
		}
		return m_me;
	}

	/**
	 * A null activity is rejected with false and leaves any earlier activity in place.
	 */
	public boolean init(Xqdz a_activity) {
		if (null == a_activity) {
			return false;
		} else {
			m_activity = a_activity;
			return true;
		}
	}
	
	public native void GetPay();
	
	public native void checkTempPayIdResult(String temppayid,int money);
	public native void canStartGame();		//开始游戏
	public native void setSound(); //设置声音
	public native void pauseSound(); //暂停声音
	public native void resumeSound();//恢复声音
	public native void setProvidesId();
	public native void sendSuccess();
	public native void sendFail();
	public native void sendOnConfirmExit();
	public static void ActivityonResume (){};
	public static void ActivityOnPause() {}
	public static void ActivityOnStop() {}
	public static void ActivityOnStart() {}
	public static void ActivityOnDestroy() {}
	public static void onInit () {}
	/**
	 * Always returns 0.
	 */
	public static long GetImei() {
		return 0;
	}
	public static void setCheckTrue() {}
	public native void getPayAward(int payId);
	public native void CanclePay(int payId);
	
	public static void playVideo (final String paramString) {
		Log.i("java test", paramString);
	}
	
	//购买接口
	public static void pay(final int indx) {
				// The prefix is string-concatenated, so index 5 logs "005".
				Log.i("PayTools", "00"+indx);
				// Requires GetInstance and then init with a non-null activity first, or this
				// dereference throws NullPointerException.
				m_me.m_activity.s_buy(indx);
	}
	public native void logoOver();

	//自定义统计接口
	public static void CustomEventCount(final int customId, final int type) {
		// Passes both values unchanged to the activity class's static counter.
		Xqdz.CustomEventCount(customId, type);
	}
	
	//关卡统计接口
	public static void PassEventCount(final int PassId, final int passState) {
		Xqdz.PassEventCount(PassId, passState);
	}
	
		public native void addcheckTempPayId(String temppayid , int money);
	public static void OnSendSina (final int inx) {}
	public static void OnSendWX(final int inx) {}
	
	public  static void OnSendTencentAuth(final int inx) {
	}

	public native void ShareTencentAuth();
	
	public static void OnSendTencent (final int inx) {
	}
	
	public  native void ShareOK();
	public  native void ShareCancle();
	
	public static void moreGame() {
	}
	
	public static void exitGame() {
		Xqdz.exitGame();
	}
	
	public static void onResume() {
	}
	
	public static void onResume(int num) {
	}
	
	public static void exitGame(int num) {
	}
	
	public static void onPause() {
	}
	
	public static void hideBar() {
	}
	public static void openBar() {
	}
}
