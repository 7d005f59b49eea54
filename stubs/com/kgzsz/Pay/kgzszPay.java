// Stand-in for the billing SDK, which is not rebuilt: no payment is ever made, and Pay answers
// unpaid (2) unless a test's own call to setAnswer sets another answer.
package com.kgzsz.Pay;

import android.app.Activity;

import java.util.Map;

public class kgzszPay {

	private static kgzszPay instance;
	private int answer = 2;

	public static kgzszPay GetInstance() {
		if (instance == null) {
			instance = new kgzszPay();
		}
		return instance;
	}

	public void init(Activity activity, String name, String appId, String appKey, Map<Integer, String> jdCode,
			Map<Integer, String> woShopCode, Map<Integer, String> iGameCode) {
	}

	public void onPause(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void Pay(Activity activity, int payId, int price, PayCallBack callBack) {
		callBack.PayCallback(answer);
	}

	public void setAnswer(int ret) {
		answer = ret;
	}
}
