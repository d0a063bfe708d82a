/*
 * Bridges the game's native store to three carrier payment SDKs. initialize pushes each item's
 * price into native code, either as a string built from its PayBaseData_v2 record plus 元 or as a
 * fixed integer in game currency. startPurchase moves to the UI thread, looks up the item's
 * PayData, reads the SIM's IMSI and hands off to JiDiPay, TelcomPay or UnicomPay according to its
 * prefix. Every outcome comes back through the native onPurchaseResult, and SDK callbacks also
 * report to ToolUtil.payResultNotify. onCreate must run first because every path uses mActivity,
 * and the shared toolId field means callbacks report against the most recently started item.
 */
package com.garlatec;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.peldevik.sdk.ToolUtil;
import com.lylib.OBilling;
import com.unicom.dcLoader.Utils;
import com.garlatec.util.PayBaseData_v2;
import com.garlatec.util.PayData;
import com.garlatec.util.UtilTools;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class VuBillingHelper {
	/**
	 * Eagerly created singleton, so the lifecycle and purchase calls all share one mActivity and
	 * one toolId.
	 */
	private static VuBillingHelper smInstance = new VuBillingHelper();

	public static VuBillingHelper getInstance() {
		return smInstance;
	}
	
	private final String TAG=getClass().getSimpleName();
	
	/**
	 * Set only by onCreate and null until then, so a startPurchase made earlier fails at
	 * runOnUiThread with a NullPointerException.
	 */
	private Activity mActivity = null;
	
	public void onCreate(Activity activity) {
		mActivity = activity;
	}

	public void onDestroy() {
	}

	/**
	 * Always returns false, so callers treat the activity result as not handled here.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
	
	/**
	 * Implemented in native code; receives a display string such as 6元 built in initialize.
	 */
	public static native void setItemPrice(String itemId, String price);
	
	/**
	 * Native counterpart for items priced in game currency, taking a plain integer amount instead
	 * of a display string.
	 */
	public static native void setItemInGamePrice(String itemId, int price);
	
	/**
	 * Item id of the purchase in progress, written in startPurchase and read by every SDK callback
	 * and error path; starting a second purchase before the first callback arrives overwrites it.
	 */
	private String toolId;
	private String price;
	private String subject;
	
	/**
	 * Every outcome in this class reaches native code here as RESULT_OK, RESULT_ERROR,
	 * RESULT_USER_CANCELED or RESULT_BILLING_UNAVAILABLE.
	 */
	public static native void onPurchaseResult(String itemId, String result);

	public static native boolean isConsumable(String itemId);

	public static native void addOwnedItem(String itemId);

	/**
	 * Each money-priced entry appends 元 to its PayData money string, so a record whose money is 6
	 * is sent as 6元, while the in-game entries pass fixed integers straight through.
	 */
	public void initialize() {
		//设置物品的价格
		setItemPrice("money_a", PayBaseData_v2.getPayBaseData("money_a").money+"元");
		setItemPrice("money_b", PayBaseData_v2.getPayBaseData("money_b").money+"元");
		setItemPrice("money_c", PayBaseData_v2.getPayBaseData("money_c").money+"元");
		setItemPrice("money_d", PayBaseData_v2.getPayBaseData("money_d").money+"元");
		setItemPrice("money_e", PayBaseData_v2.getPayBaseData("money_e").money+"元");
		setItemPrice("skill_points_a", PayBaseData_v2.getPayBaseData("skill_points_a").money+"元");
		setItemPrice("skill_points_b", PayBaseData_v2.getPayBaseData("skill_points_b").money+"元");
		setItemPrice("skill_points_c", PayBaseData_v2.getPayBaseData("skill_points_c").money+"元");
		setItemPrice("champion_bundle", PayBaseData_v2.getPayBaseData("champion_bundle").money+"元");
		setItemPrice("boost_10", PayBaseData_v2.getPayBaseData("boost_10").money+"元");
		setItemPrice("boost_20", PayBaseData_v2.getPayBaseData("boost_20").money+"元");
		setItemPrice("boost_30", PayBaseData_v2.getPayBaseData("boost_30").money+"元");
		setItemPrice("boost_40", PayBaseData_v2.getPayBaseData("boost_40").money+"元");
		setItemPrice("boost_50", PayBaseData_v2.getPayBaseData("boost_50").money+"元");
		setItemPrice("boost_60", PayBaseData_v2.getPayBaseData("boost_60").money+"元");
		setItemInGamePrice("boost_70", 140000);//in-game
		setItemInGamePrice("boost_80", 160000);//in-game
		setItemInGamePrice("boost_90", 180000);//in-game
		setItemInGamePrice("boost_100", 200000);//in-game
		setItemPrice("unlock_single_player", PayBaseData_v2.getPayBaseData("unlock_single_player").money+"元");
		setItemPrice("paint_simple", PayBaseData_v2.getPayBaseData("paint_simple").money+"元");
		setItemPrice("paint_deluxe", PayBaseData_v2.getPayBaseData("paint_deluxe").money+"元");
		setItemPrice("upgraded_photon", PayBaseData_v2.getPayBaseData("upgraded_photon").money+"元");
		setItemPrice("upgraded_striker", PayBaseData_v2.getPayBaseData("upgraded_striker").money+"元");
		
		setItemPrice("upgraded_fireball", PayBaseData_v2.getPayBaseData("upgraded_fireball").money+"元");
		
		setItemInGamePrice("upgraded_typhoon", 160000);//in-game
		setItemInGamePrice("upgraded_lancer", 400000);//in-game
		setItemInGamePrice("upgraded_shockwave", 440000);//in-game
		setItemInGamePrice("upgraded_hammerhead", 480000);//in-game
		setItemInGamePrice("upgraded_manta", 520000);//in-game
		setItemInGamePrice("upgraded_scorpion", 560000);//in-game

		// These money prices are literals, so editing the PayBaseData_v2 records for these items
		// does not change what native code shows.
		setItemPrice("instant_upgrade_stingray", "15元");
		setItemPrice("instant_upgrade_photon", "15元");
		setItemPrice("instant_upgrade_striker", "30元");
		setItemPrice("instant_upgrade_fireball", "30元");
		setItemPrice("instant_upgrade_typhoon", "30元");
		setItemInGamePrice("instant_upgrade_lancer", 300000);//in-game
		setItemInGamePrice("instant_upgrade_shockwave", 300000);//in-game
		setItemInGamePrice("instant_upgrade_hammerhead", 300000);//in-game
		setItemInGamePrice("instant_upgrade_manta", 300000);//in-game
		setItemInGamePrice("instant_upgrade_scorpion", 300000);//in-game
	}

	public void addItemId(String id) {
	}

	public void startPurchase(final String itemId) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run(){
				// toolId is set inside the Runnable, so it changes on the UI thread right before
				// the SDK is invoked rather than on the caller's thread.
				toolId = itemId;
				PayData product =  PayBaseData_v2.getPayBaseData(itemId);
				
				// choose the carrier's payment SDK by the IMSI prefix
				String IMSI = UtilTools.getImsi(mActivity);
				Log.e(TAG,"imsi read........................"+(IMSI != null));
				// The first prefix group goes to JiDiPay, the second to TelcomPay and the third to
				// UnicomPay. A null IMSI or any other prefix falls to the last branch and reports
				// RESULT_BILLING_UNAVAILABLE without calling any SDK.
				if(IMSI != null && ( IMSI.startsWith("46000")|| IMSI.startsWith("46002")|| IMSI.startsWith("46007")|| IMSI.startsWith("46020") )){
					
						Log.e("VuBillingHelper","移动支付........................");
						JiDiPay(product);
						
					
					
				}else if( IMSI != null && (IMSI.startsWith("46003") || IMSI.startsWith("46005")||IMSI.startsWith("46011")||IMSI.startsWith("46099"))){
					
					Log.e("VuBillingHelper","电信支付........................");
					TelcomPay(product);
					
				}else if( IMSI != null && (IMSI.startsWith("46001")|| IMSI.startsWith("46006"))){
					
					Log.e("VuBillingHelper","联通支付........................");
					UnicomPay(product);
					
				}else {
					onPurchaseResult(toolId, "RESULT_BILLING_UNAVAILABLE");
					
				}
				 
				
			}
		});
	}
	
	
	/**
	 * An empty payCodeCmcc is reported as RESULT_ERROR before the SDK is touched. An exception
	 * while starting billing becomes RESULT_BILLING_UNAVAILABLE, and the real outcome arrives
	 * later through taskCallback.
	 */
	private void JiDiPay(PayData product){
			
			String payCode = product.payCodeCmcc;
			String orderid = createOrderID();//生成自定义订单号
			
			Log.e(TAG,"payCode :"+payCode);
			Log.e(TAG,"orderID :"+orderid);
			if(TextUtils.isEmpty(payCode)) {
				onPurchaseResult(toolId, "RESULT_ERROR");
				return;
			}
			try{
				
				GameInterface.IPayCallback taskCallback = new GameInterface.IPayCallback() {
					public void onResult(int resultCode,String billingIndex, Object obj) {
						String result = "";
						// Code 1 maps to success and 2 to failure. Any other code counts as a
						// cancel, so an unexpected code still produces a result.
						switch (resultCode) {
						case 1://成功
							result = "支付成功............................." + "resultCode:"+resultCode;
							Log.e("YiDongJiDiPay",result);
							onPurchaseResult(toolId, "RESULT_OK");
							// The money string is parsed as a whole number and multiplied by 100,
							// so money 6 is sent as 600, and a non-integer string throws
							// NumberFormatException inside the callback. The status argument 1, 2
							// or 3 mirrors success, failure or cancel in all three paths.
							ToolUtil.payResultNotify(mActivity, 1, "48", "GAME_ID_MIGU", Integer.parseInt(product.money) * 100,product.codeId);
							break;
						case 2: //失败
							result = "支付失败.............................." + "resultCode:"+resultCode;
							Log.e("YiDongJiDiPay",result);
							onPurchaseResult(toolId, "RESULT_ERROR");
							ToolUtil.payResultNotify(mActivity, 2, "48", "GAME_ID_MIGU", Integer.parseInt(product.money) * 100,product.codeId);
							break;
						default: //取消
							result = "支付取消.............................." + "resultCode:"+resultCode;
							Log.e("YiDongJiDiPay",result);
							onPurchaseResult(toolId, "RESULT_USER_CANCELED");
							ToolUtil.payResultNotify(mActivity, 3, "48", "GAME_ID_MIGU", Integer.parseInt(product.money) * 100,product.codeId);
							break;
						}
					}
				};
				// OBilling.startBilling runs immediately before the SDK payment call in every
				// path.
				OBilling.startBilling(mActivity);
				GameInterface.doBilling(mActivity, true, true, payCode, null, taskCallback);
				return;
				
	        } catch (Exception e) {
	        	e.printStackTrace();
	        	onPurchaseResult(toolId, "RESULT_BILLING_UNAVAILABLE");

	        	return;
	        }
		}
	
	/**产生订单号,生成的订单号长度不能大于16位
	 */
	private String createOrderID(){
		Random random=new Random();
		// Adding 100 to a value in 0..998 gives 100..1098, so the suffix has three or four digits.
		int n=random.nextInt(999);
		n=100+n;
		String time = System.currentTimeMillis() + "" + n;
		// With a 13-digit millisecond timestamp, a three-digit suffix gives 16 characters and is
		// kept. A four-digit suffix gives 17, which substring(0, 15) cuts to the first 15.
		if(time.length() > 16){
			time = time.substring(0, 15);
		}
		return time;
	}
	
	//联通pay
	private void UnicomPay(PayData product){
				    	    	
		String payCode = product.payCodeUnicom;
		// Same guard as JiDiPay: an empty payCodeUnicom is reported as RESULT_ERROR without
		// calling the SDK.
		if(TextUtils.isEmpty(payCode)) {
			onPurchaseResult(toolId, "RESULT_ERROR");
			return;
		}
		
		
		try{
			Utils instances = Utils.getInstances();
			
			Utils.UnipayPayResultListener listener = new Utils.UnipayPayResultListener() {

				@Override
				public void PayResult(String paycode, int flag, int remain,String error) {
					Log.e(TAG, "Unipay----------------flag===" + flag);
					Log.e(TAG, "Unipay----------------error===" + error);
					Log.e(TAG, "Unipay----------------paycode===" + paycode);
					
					// Flags 1, 2 and 3 map to success, failure and cancel. Any other flag sends
					// nothing to native code or ToolUtil, so the purchase gets no result.
					if (flag == 1) {

						Log.e(TAG, "Unipay----------------paySuccess===");
						onPurchaseResult(toolId, "RESULT_OK");
						ToolUtil.payResultNotify(mActivity, 1, "48", "GAME_ID_UNICOM", Integer.parseInt(product.money) * 100,product.codeId);
						

					} else if (flag == 2) {

						Log.e(TAG, "Unipay----------------payFailed===" + flag);
						onPurchaseResult(toolId, "RESULT_ERROR");
						ToolUtil.payResultNotify(mActivity, 2, "48", "GAME_ID_UNICOM", Integer.parseInt(product.money) * 100,product.codeId);

					} else if (flag == 3) {

						Log.e(TAG, "Unipay----------------payCancel===" + flag);

						onPurchaseResult(toolId, "RESULT_USER_CANCELED");
						ToolUtil.payResultNotify(mActivity, 3, "48", "GAME_ID_UNICOM", Integer.parseInt(product.money) * 100,product.codeId);

					}
		
				}

			};
			OBilling.startBilling(mActivity);
	        instances.pay(mActivity, payCode, listener);
	        return;
	        
        } catch (Exception e) {
        	e.printStackTrace();
        	onPurchaseResult(toolId, "RESULT_BILLING_UNAVAILABLE");
        	
        	return;
        }
		
	}
	
	// Egame payment
	private void TelcomPay(final PayData product){
		Log.e("VuBillingHelper","Telcom支付........................");
		// toolsAlias carries the item's payCodeTel and priority asks for SMS first. The SDK
		// answers through the three listener methods below, each sending the matching native
		// result and ToolUtil status.
		HashMap<String, String> params = new HashMap<String, String>(); 
		
		params.put("toolsAlias", product.payCodeTel);
        params.put("priority", "sms");				  // 短信优先支付
        
		
		EgamePayListener payListener = new EgamePayListener() {

            @Override
            public void paySuccess(Map<String,String> params) {
				onPurchaseResult(toolId, "RESULT_OK");
            	Log.e("EgamePay","支付成功..............................");
            	ToolUtil.payResultNotify(mActivity, 1, "48", "GAME_ID_EGAME", Integer.parseInt(product.money) * 100,product.codeId);
            }

            @Override
            public void payFailed(Map<String,String> params, int errorInt) {
            	onPurchaseResult(toolId, "RESULT_ERROR");
            	Log.e("EgamePay","支付失败..............................");
            	ToolUtil.payResultNotify(mActivity, 2, "48", "GAME_ID_EGAME",  Integer.parseInt(product.money) * 100,product.codeId);

            }

            @Override
            public void payCancel(Map<String,String> params) {
            	onPurchaseResult(toolId, "RESULT_USER_CANCELED");
            	Log.e("EgamePay","支付取消..............................");
            	ToolUtil.payResultNotify(mActivity, 3, "48", "GAME_ID_EGAME", Integer.parseInt(product.money) * 100,product.codeId);
            }

        };
        OBilling.startBilling(mActivity);
        EgamePay.pay(mActivity, params, payListener);
        
		
	}

}
