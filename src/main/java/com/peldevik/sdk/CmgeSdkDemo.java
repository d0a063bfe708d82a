/*
 * Activity that registers a logging listener with ToolUtil when created. On back press it shows a
 * confirm dialog whose positive button sends ToolUtil a payment notification with state 1, and
 * whose negative button requests an order id for a newly built order number. Nested holders read
 * keys "a" and "b" from JSON, and showToastMsg can post a toast from any thread.
 */
package com.peldevik.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK使用样例
 */
public class CmgeSdkDemo extends Activity implements View.OnClickListener {

	private TextView msg;

	private Button paymentBtnOne;
	private Button paymentBtnTwo;
	private Button noficeBtn;
	private Button btnOtherActivity;
	private Button listPropsBtn;
	private LinearLayout payLL;

	private Button testLoginModuleBtn;
	
	private Context context;

	TextView textview;
	int order = 0;
	
	private EditText propsIdEt;
	private EditText moneyEt;
	private EditText accountEt;
	NoticeCls[] notices;
	PropsCls[] props;

	private String platform = "42";
	
	private String TAG = "CmgeSdkDemo";

	/**
	 * Only logs each result under TAG at error level; onCreate hands it to ToolUtil.
	 */
	private ActiveCallBackListener activeCallBackListener=new ActiveCallBackListener() {
		@Override
		public void onResult(String result) {
			Log.e(TAG,"----------------result==="+result);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The dialog handlers pass this context to ToolUtil, so it must be set before they can
		// run.
		context = this;
		ToolUtil.setActiveCallBackListener(activeCallBackListener);

                Log.e(TAG,"----------------onCreate===");
	}



	@Override
	public void onBackPressed() {
		
		new AlertDialog.Builder(this).setMessage("确定退出？")
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int state = 1;
						// With platform "42" and state 1, the message becomes "42_1_模拟支付成功".
						ToolUtil.payResultNotifys(context, state, platform, platform + "_" + state + "_模拟支付成功", "");
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Random r=new Random();
						// order number: current time plus a five-digit random suffix
						String gameOrderNum = "" + System.currentTimeMillis() + (r.nextInt(90000) + 10000);
						// The expression starts with a String literal, so each + joins text rather
						// than adding numbers: a millis value of 123 with suffix 45678 would give
						// "12345678".
						ToolUtil.getOrderId(context, 2, gameOrderNum, "200", platform);
					}
				}).show();
	}
	
	@Override
	public void onClick(View v) {
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
	 @Override
	    protected void onRestart() {
	        super.onRestart();
	    }
	 
	 @Override
	public void finish() {
		super.finish();
	}
	 
	class NoticeCls {
		public String content;
		public int order;
		void parseJson(JSONObject json) {
			if(json != null) {
				try {
					// A missing or JSON-null "a" leaves content null, and a missing or null "b"
					// gives order -1. A wrong type throws, is only printed, and keeps any field
					// already set.
					content = json.isNull("a") ? null : json.getString("a");
					order = json.isNull("b") ? -1 : json.getInt("b");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	class PropsCls {
		public String id;
		public double price;
		@Override
		public String toString() {
			return "id:" + id + ", 价格：" + price;
		}
		void parseJson(JSONObject json) {
			if(json != null) {
				try {
					id = json.isNull("a") ? null : json.getString("a");
					// Same key scheme as NoticeCls: a missing or null "b" gives price -1.0.
					price = json.isNull("b") ? -1 : json.getDouble("b");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void showToastMsg(final String msg) {
		// runOnUiThread runs the Runnable at once on the UI thread and otherwise queues it there.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
		        Toast.makeText(CmgeSdkDemo.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
