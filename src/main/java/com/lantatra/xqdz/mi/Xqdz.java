/*
 * Hosts a native game inside a Cocos2d-x activity and routes its in-app purchases, exit prompt and
 * analytics through static entry points that all rely on sInstance. A purchase starts in s_buy,
 * which locks out further purchases via buyId, sets the price for the item id and records a charge
 * request with TalkingData through s_buyRMB. It then posts a message so that kgzszPay.Pay runs on
 * the handler's thread. The static PayCallBack finishes the flow: it clears buyId, reports the
 * result to PayTools and shows a toast. Lifecycle callbacks forward to PayTools, kgzszPay and
 * TalkingData, and onCreate must run first so sInstance and the payment libraries are set up.
 */
package com.lantatra.xqdz.mi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.kgzsz.Pay.PayCallBack;
import com.kgzsz.Pay.kgzszPay;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.tools.pay.PayTools;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Xqdz extends Cocos2dxActivity {

    /**
     * Set in onCreate and read by every static method here; exitGame, s_buyRMB and the handler
     * dereference it without a null check, so they must not run before onCreate.
     */
    public static Xqdz sInstance;
    static {
        // Runs once when the class loads, so the native game code is available before any instance
        // is created.
        System.loadLibrary("cocos2dcpp");
    }

	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";

	private static String orderId;
	/**
	 * Display names for item and event ids, used both as TalkingData event prefixes and as the
	 * item name in charge requests.
	 */
	private static final Map<Integer, String> CodeName = new HashMap<Integer, String>() {
		{
			put(33, "金币4000");
			put(34, "金币9900");
			put(35, "金币28500");
			put(36, "金币58000");

			put(28, "勋章40");
			put(29, "勋章99");
			put(30, "勋章285");
			put(31, "勋章580");

			put(20, "复活");
			put(21, "重生");
			put(22, "战争机器");
			put(23, "机械先锋");
			put(24, "一键补给");
			put(25, "逆天大技");
			put(26, "VIP");

			put(37, "全部获得");
			put(38, "金币礼包");
			put(39, "勋章礼包");

			put(40, "机器专属");
			put(41, "先锋专属");
			put(42, "克星专属");

			put(43, "体验礼包");
			put(44, "新手礼包");
			put(45, "抽奖");
			put(46, "消费抽奖");
			put(47, "商城本周特价");
			put(48, "结算界面特价");
			put(49, "补给1");
			put(50, "补给2");
			put(51, "补给3");

			put(52, "血包");
			put(53, "手雷");
			put(54, "武器购买");
			put(55, "武器升级");
			put(56, "武器子弹");
			put(57, "没血死亡");
			put(58, "掉下去死亡");

			put(59, "关卡进入");

			put(60, "关卡成功");

		}
	};

	/**
	 * Each per-channel code table is handed to kgzszPay.init as is; this one and _WoShopCode hold
	 * the same 23 ids that have a price case in s_buy.
	 */
	private static final Map<Integer, String> JDCode = new HashMap<Integer, String>() {
		{
			put(33, "043");
			put(34, "044");
			put(35, "045");
			put(36, "046");

			put(28, "020");
			put(29, "021");
			put(30, "022");
			put(31, "023");

			put(20, "047");
			put(21, "048");

			put(22, "042");
			put(23, "041");
			put(24, "028");
			put(25, "031");
			put(26, "036");

			put(37, "032");
			put(38, "039");
			put(39, "040");

			put(40, "038");
			put(41, "037");
			put(42, "035");
			put(43, "033");
			put(44, "034");
		}
	};

	private static final Map<Integer, String> _WoShopCode = new HashMap<Integer, String>() {
		{
			put(33, "026");
			put(34, "027");
			put(35, "028");
			put(36, "029");

			put(28, "005");
			put(29, "006");
			put(30, "007");
			put(31, "008");

			put(20, "030");
			put(21, "031");

			put(22, "024");
			put(23, "025");
			put(24, "013");
			put(25, "016");
			put(26, "021");

			put(37, "017");
			put(38, "040");
			put(39, "041");

			put(40, "023");
			put(41, "022");
			put(42, "020");
			put(43, "018");
			put(44, "019");
		}
	};

	/**
	 * Holds 21 of those ids, with no entries for 38 and 39.
	 */
	private static final Map<Integer, String> _iGameCode = new HashMap<Integer, String>() {
		{
			put(33, "TOOL18");
			put(34, "TOOL19");
			put(35, "TOOL20");
			put(36, "TOOL21");

			put(28, "TOOL5");
			put(29, "TOOL6");
			put(30, "TOOL7");
			put(31, "TOOL8");

			put(20, "TOOL22");
			put(21, "TOOL23");

			put(22, "TOOL30");
			put(23, "TOOL31");
			put(24, "TOOL13");
			put(25, "TOOL16");
			put(26, "TOOL17");

			put(37, "TOOL24");

			put(40, "TOOL29");
			put(41, "TOOL28");
			put(42, "TOOL27");
			put(43, "TOOL25");
			put(44, "TOOL26");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		sInstance = this;

		// PayTools is initialised before kgzszPay, and both need this activity as their context.
		PayTools.GetInstance().init(this);
		kgzszPay.GetInstance().init(this, "僵尸世界大战2016", APPID, APPKEY, JDCode, _WoShopCode, _iGameCode);

		// The analytics account is keyed on the TalkingData device id and marked anonymous, so no
		// user identity is attached.
		TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this));
		account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
		TalkingDataGA.setVerboseLogDisabled();
	}
	private int mPayID = 0;
	private int _price = 0;
	/**
	 * buyId doubles as the purchase lock: -1 means idle, and a positive value means a payment is
	 * in flight until the callback resets it.
	 */
	public int buyStart=-1;
	public int buyId=-1;
	public  void s_buy( int idx )
	{
	    // The buyId<=0 check drops a second purchase request while one is pending, so mPayID and
	    // _price cannot be overwritten mid-payment.
	    if (sInstance != null&&sInstance.buyId<=0 ) {
	    	sInstance.buyId=idx;
	    		Log.i("AndroidLauncher", "s_buy == ");
	    		sInstance.mPayID = idx;

	    		// price in fen
	    		switch (idx) {
	    		case 20:
	    			sInstance._price = 600;
	    			break;
	    		case 21:
	    			sInstance._price = 900;
	    			break;
	    		case 22:
	    			sInstance._price = 2900;
	    			break;
	    		case 23:
	    			sInstance._price = 2900;
	    			break;
	    		case 24:
	    			sInstance._price = 400;
	    			break;
	    		case 25:
	    			sInstance._price = 1000;
	    			break;
	    		case 26:
	    			sInstance._price = 2000;
	    			break;

	    		case 28:
	    			sInstance._price = 400;
	    			break;
	    		case 29:
	    			sInstance._price = 900;
	    			break;
	    		case 30:
	    			sInstance._price = 1900;
	    			break;
	    		case 31:
	    			sInstance._price = 2900;
	    			break;

	    		case 33:
	    			sInstance._price = 400;
	    			break;
	    		case 34:
	    			sInstance._price = 900;
	    			break;
	    		case 35:
	    			sInstance._price = 1900;
	    			break;
	    		case 36:
	    			sInstance._price = 2900;
	    			break;

	    		case 37:
	    			sInstance._price = 2000;
	    			break;
	    		case 38:
	    			sInstance._price = 2900;
	    			break;
	    		case 39:
	    			sInstance._price = 2900;
	    			break;

	    		case 40:
	    			sInstance._price = 2500;
	    			break;
	    		case 41:
	    			sInstance._price = 2500;
	    			break;
	    		case 42:
	    			sInstance._price = 2500;
	    			break;
	    		case 43:
	    			sInstance._price = 10;
	    			break;
	    		case 44:
	    			sInstance._price = 1000;
	    			break;

	    		}

	    		// s_buyRMB is called before order, so the shared orderId already exists when the
	    		// payment callback reports a success against it.
	    		s_buyRMB(sInstance.mPayID);

	    		sInstance.order(sInstance);
	    }
	}

	public void order(Context context) {
		Log.i("AndroidLauncher", "order");
		// The payment is not started directly: a message with what 0 is sent to the handler, which
		// runs kgzszPay.Pay on the thread the handler belongs to.
		Message msg = new Message();
		msg.what = 0;
		handler.sendMessage(msg);
	    }

	/**
	 * The dialog is built inside runOnUiThread because Android dialogs must be created and shown
	 * on the UI thread, whatever thread calls this.
	 */
	public static void exitGame() {
		Log.i("xxxxxxxxxxxxxxxxxxxxxxxxx", "exitGame()");

		sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder mBuilder = new AlertDialog.Builder(sInstance);
				mBuilder.setTitle("退出");
				mBuilder.setMessage("确定要退出游戏?");
				mBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// finish closes the activity and System.exit then ends the whole process,
						// native game included.
						sInstance.finish();
						System.exit(0);
					}
				});
				mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				mBuilder.create().show();
			}
		});
	}

	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// This returns true while a connection is still being set up, not only once it is
		// established; with no active network ni is null and the result is false.
		return ni != null && ni.isConnectedOrConnecting();
	}

	

	protected void onDestroy() {
		super.onDestroy();
		PayTools.ActivityOnDestroy();
	}

	protected void onStart() {
		super.onStart();
		// The keep-screen-on flag is added only while the activity is started and cleared again in
		// onStop.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		PayTools.ActivityOnStart();
	}

	protected void onStop() {
		super.onStop();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		PayTools.ActivityOnStop();

	}

	protected void onPause() {
		super.onPause();
		PayTools.ActivityOnPause();
		// onPause and onResume forward to all three libraries, so their session tracking matches
		// the activity's visibility.
		kgzszPay.GetInstance().onPause(this);
		TalkingDataGA.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		PayTools.ActivityonResume();

		kgzszPay.GetInstance().onResume(this);
		TalkingDataGA.onResume(this);
	}

	protected void onRestart() {
		super.onRestart();
	}

	private static PayCallBack listener = new PayCallBack() {
		// buyId is reset before the result is checked, so every outcome, including unknown codes,
		// unlocks the next purchase.
		public void PayCallback(int ret) {
			if (sInstance != null) {
				sInstance.buyId = -1;
				switch (ret) {
				case 1:
					// orderId is the static value from the most recent s_buyRMB call, which ties
					// the success to that charge request.
					TDGAVirtualCurrency.onChargeSuccess(orderId);
					PayTools.GetInstance().sendSuccess();
					Toast.makeText(sInstance, "支付成功", Toast.LENGTH_SHORT).show();
					break;
				case 2:
					PayTools.GetInstance().sendFail();
					Toast.makeText(sInstance, "支付失败", Toast.LENGTH_SHORT).show();
					break;
				case 3:
					PayTools.GetInstance().sendFail();
					Toast.makeText(sInstance, "支付取消", Toast.LENGTH_SHORT).show();
					break;
				// Codes other than 1, 2 and 3 are reported to PayTools as failures but show no
				// toast.
				default:
					PayTools.GetInstance().sendFail();
					break;
				}
			}
		}
	};

	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests an RGB565 surface with no alpha channel, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	/**
	 * Created with the no-argument Handler constructor while the activity is being constructed, so
	 * it is bound to that thread's looper.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				try {
					Log.i("AndroidLauncher", "handleMessage");

					// Any exception from Pay is caught and printed here, so it does not reach the
					// looper.
					kgzszPay.GetInstance().Pay(sInstance, sInstance.mPayID, sInstance._price, listener);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			super.handleMessage(msg);
		};
	};

	// 事件统计
	public static void CustomEventCount(int id, int type) {
		String eventName = "";
		if (type == 0) {
			// An id missing from CodeName gives the event name "null:显示". A type other than 0, 1
			// or 2 leaves eventName empty, and the empty string is sent as the event name.
			eventName = CodeName.get(id) + ":显示";
		} else if (type == 1) {
			eventName = CodeName.get(id) + ":购买";
		} else if (type == 2) {
			eventName = CodeName.get(id) + ":成功";
		}

		Log.i("XQDZ", "id == " + id);
		// The event is sent with an empty parameter map, so only the name carries the id and the
		// action.
		TalkingDataGA.onEvent(eventName, new HashMap<String, Object>());
	}

	// 关卡任务统计：0 开始，1 完成，2 失败
	public static void PassEventCount(int id, int type) {
		String missionId = "";
		// The id is zero-padded to three digits for ids from 0 to 99: 5 gives "pass005" and 12
		// gives "pass012"; 100 gives "pass0100".
		if (id > 9) {
			missionId = "pass0" + id;
		} else {
			missionId = "pass00" + id;
		}

		// Types 0, 1 and 2 map to mission begin, completed and failed; other types send nothing. A
		// failure is sent with an empty cause.
		if (type == 0) {
			TDGAMission.onBegin(missionId);
		} else if (type == 1) {
			TDGAMission.onCompleted(missionId);
		} else if (type == 2) {
			TDGAMission.onFailed(missionId, "");
		}

	}

	public static void s_buyRMB(int idx) {

		// The order id joins the device id, the current time in milliseconds and the item id with
		// underscores, for example "<device>_1700000000000_22" for item 22.
		orderId = TalkingDataGA.getDeviceId(sInstance) + "_" + System.currentTimeMillis() + "_" + idx;
		// The switch uses sInstance.mPayID rather than idx, which is the same value when the call
		// comes from s_buy. Each listed case makes the same call, and an unlisted id records no
		// charge request.
		switch (sInstance.mPayID) {
		case 20:
			// The price in fen is divided by 100f to give yuan: _price 600 for item 20 is sent as
			// 6.0 CNY, with virtual currency 1.0 and payment type 短信.
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");
			break;
		case 21:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");
			break;

		case 22:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");
			break;
		case 23:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");
			break;
		case 24:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");
			break;

		case 25:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");
			break;
		case 26:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");
			break;

		case 28:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");
			break;

		case 29:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");

			break;
		case 30:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");
			break;
		case 31:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");
			break;

		case 33:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");
			break;
		case 34:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");
			break;
		case 35:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");
			break;
		case 36:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");
			break;

		case 37:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");
			break;
		case 38:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");
			break;
		case 39:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");
			break;
		case 40:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");

			break;
		case 41:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");
			break;
		case 42:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");
			break;
		case 43:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");
			break;
		case 44:
			TDGAVirtualCurrency.onChargeRequest(orderId, CodeName.get(sInstance.mPayID), sInstance._price / 100f, "CNY",
					1.0, "短信");
			break;

		}
	}
}
