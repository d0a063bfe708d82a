/*
 * Holds a fixed catalogue of purchasable items, built once when the class loads, and answers
 * lookups by item id. getPayBaseData sends each tiered instant_upgrade id to one of three shared
 * tier entries, writing the requested id onto that entry, and looks up all other ids directly in
 * the map. The other two helpers stand alone: one flags four specific upgraded ids, the other
 * turns a decimal string into an integer a hundred times larger.
 */
package com.garlatec.util;

import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;

public class PayBaseData_v2 {
	/**
	 * Filled only by the static block below; lookups read it, but getPayBaseData also overwrites
	 * itemId on the three tier entries it holds.
	 */
	private static HashMap<String, PayData> payDataHashMap = new HashMap<String, PayData>();

	/** 使用初级一键强化（instant_upgrade_a）计费的商品 */
	private static final HashSet<String> SET_UPGRADE_CHUJI = new HashSet<String>() {
		{
			// getPayBaseData tests the three sets in order, so an id placed in more than one set
			// would always resolve to the first matching tier.
			add("instant_upgrade_stingray");
			add("instant_upgrade_photon");
		}

	};
	/** 使用中级一键强化（instant_upgrade_b）计费的商品 */
	private static final HashSet<String> SET_UPGRADE_ZHONGJI = new HashSet<String>() {
		{
			add("instant_upgrade_striker");
			add("instant_upgrade_fireball");
			add("instant_upgrade_typhoon");
		}

	};
	/** 使用高级一键强化（instant_upgrade_c）计费的商品 */
	private static final HashSet<String> SET_UPGRADE_GAOJI = new HashSet<String>() {
		{
			add("instant_upgrade_lancer");
			add("instant_upgrade_shockwave");
			add("instant_upgrade_hammerhead");
			add("instant_upgrade_manta");
			add("instant_upgrade_scorpion");
		}

	};

	static {

		/** 金钱 money Start */
		payDataHashMap.put("money_a", new PayData("money_a", "5", "20000金币", "", "001", "007", "112332"));
		// Each key repeats the first constructor argument, but lookups use only the key, so a
		// mismatch between the two would go unnoticed.
		payDataHashMap.put("money_b", new PayData("money_b", "10", "50000金币", "", "002", "008", "112333"));
		payDataHashMap.put("money_c", new PayData("money_c", "20", "120000金币", "", "003", "009", "112334"));
		payDataHashMap.put("money_d", new PayData("money_d", "30", "210000金币", "", "015", "018", "5044456"));
		// Some entries pass empty strings rather than null for their later arguments, so code
		// reading those fields sees "".
		payDataHashMap.put("money_e", new PayData("money_e", "40", "500000金币", "", "", "", ""));
		/** 金钱 money End */

		/** 以下是其它商品 */
		payDataHashMap.put("champion_bundle", new PayData("champion_bundle", "10", "新手必胜礼包", "", "010", "010",
				"5005009"));
		// The three instant_upgrade entries are shared by every id in the matching set, and their
		// itemId changes with each tiered request.
		payDataHashMap.put("instant_upgrade_a", new PayData("instant_upgrade_a", "15", "初级一键强化", "", "011", "011",
				"5005010"));
		payDataHashMap.put("instant_upgrade_b", new PayData("instant_upgrade_b", "30", "中级一键强化", "", "016", "019",
				"5077131"));
		payDataHashMap.put("instant_upgrade_c", new PayData("instant_upgrade_c", "60", "高级一键强化", "", "", "", ""));
		payDataHashMap.put("skill_points_a", new PayData("skill_points_a", "5", "2个技能点", "", "004", "004", "112329"));
		payDataHashMap.put("skill_points_b", new PayData("skill_points_b", "10", "5个技能点", "", "005", "005", "112330"));
		payDataHashMap.put("skill_points_c", new PayData("skill_points_c", "20", "12个技能点", "", "006", "006", "112331"));
		payDataHashMap.put("unlock_single_player", new PayData("unlock_single_player", "6", "关卡解锁", "", "007", "003",
				"112328"));
		payDataHashMap.put("paint_simple", new PayData("paint_simple", "3", "简单喷漆功能", "", "008", "001", "112326"));
		payDataHashMap.put("paint_deluxe", new PayData("paint_deluxe", "6", "多样喷漆功能", "", "009", "002", "112327"));
		payDataHashMap.put("boost_10", new PayData("boost_10", "5", "购买10个喷射道具", "", "012", "012", "5005011"));
		payDataHashMap.put("boost_20", new PayData("boost_20", "10", "购买20个喷射道具", "", "30000840964318", "013",
				"5005012"));
		payDataHashMap.put("boost_30", new PayData("boost_30", "15", "购买30个喷射道具", "", "30000840964319", "014",
				"5005013"));
		payDataHashMap.put("boost_40", new PayData("boost_40", "20", "购买40个喷射道具", "", "30000840964320", "015",
				"5005014"));
		payDataHashMap.put("boost_50", new PayData("boost_50", "25", "购买50个喷射道具", "", "30000840964321", "020", ""));
		payDataHashMap.put("boost_60", new PayData("boost_60", "30", "购买60个喷射道具", "", "30000840964322", "021",
				"5146517"));
		payDataHashMap.put("boost_70", new PayData("boost_70", "35", "购买70个喷射道具", "", "", "", ""));
		payDataHashMap.put("boost_80", new PayData("boost_80", "40", "购买80个喷射道具", "", "", "", ""));
		payDataHashMap.put("boost_90", new PayData("boost_90", "45", "购买90个喷射道具", "", "", "", ""));
		payDataHashMap.put("boost_100", new PayData("boost_100", "50", "购买100个喷射道具", "", "", "", ""));

		payDataHashMap.put("upgraded_photon", new PayData("upgraded_photon", "10", "顶级光子快艇", "", "013", "016",
				"5005015"));
		payDataHashMap.put("upgraded_striker", new PayData("upgraded_striker", "20", "顶级打击者快艇", "", "014", "017",
				"5005016"));
		payDataHashMap.put("upgraded_fireball", new PayData("upgraded_fireball", "30", "顶级火球快艇", "", "017", "022",
				"TOOL20"));
		payDataHashMap.put("upgraded_typhoon", new PayData("upgraded_typhoon", "30", "顶级台风快艇", "", "", "", "TOOL21"));
		payDataHashMap.put("upgraded_lancer", new PayData("upgraded_lancer", "30", "顶级骑兵快艇", "", "", "", "TOOL22"));
		payDataHashMap.put("upgraded_shockwave", new PayData("upgraded_shockwave", "30", "顶级冲击波快艇", "", "", "",
				"TOOL23"));
		payDataHashMap.put("upgraded_hammerhead", new PayData("upgraded_hammerhead", "30", "顶级槌头快艇", "", "", "",
				"TOOL24"));
		payDataHashMap.put("upgraded_manta", new PayData("upgraded_manta", "30", "顶级鳐鱼快艇", "", "", "", "TOOL25"));
		payDataHashMap.put("upgraded_scorpion", new PayData("upgraded_scorpion", "30", "顶级霸王龙快艇", "", "", "", "TOOL26"));
		// The only non-integer second argument; yuan2fen("0.1") gives 10.
		payDataHashMap.put("favorable_package", new PayData("favorable_package", "0.1", "特惠礼包", "", "", "", ""));

	}

	/**
	 * 取得某个商品的基本信息，商品id一致
	 */
	public static final PayData getPayBaseData(String itemId) {
		PayData model = null;
		// Sets are checked before the map, so a listed id never reaches the direct lookup even if
		// the map had its own entry for it.
		if (SET_UPGRADE_CHUJI.contains(itemId)) {
			model = payDataHashMap.get("instant_upgrade_a");
			// model is the object stored in the map, so this write persists. After a request for
			// instant_upgrade_photon, a direct lookup of instant_upgrade_a returns itemId
			// instant_upgrade_photon until another id from the same set replaces it.
			model.itemId = itemId;
		} else if (SET_UPGRADE_ZHONGJI.contains(itemId)) {
			model = payDataHashMap.get("instant_upgrade_b");
			model.itemId = itemId;
		} else if (SET_UPGRADE_GAOJI.contains(itemId)) {
			model = payDataHashMap.get("instant_upgrade_c");
			model.itemId = itemId;
		} else {
			// An unknown id, or null, yields null here, since neither is a key; the log line
			// guards against that case.
			model = payDataHashMap.get(itemId);
			Log.e("PayBaseData_v2", "PayBaseData_v2-------------------model.payCodeCmcc=="
					+ (model != null ? model.payCodeCmcc : null));
		}

		// Callers must handle a null result for ids that match no set and no key.
		return model;
	}

	/**
	 * 某个商品的价格（单位：元）是否太多，过高。
	 */
	public static final boolean goodsMoneyIsTooMuch(String goodsId) {
		// A null id is reported as false rather than throwing.
		if (goodsId == null) {
			return false;
		}
		// Only these four exact ids return true; any other id, including other upgraded ones,
		// returns false.
		return goodsId.equals("upgraded_shockwave") || goodsId.equals("upgraded_hammerhead")
				|| goodsId.equals("upgraded_manta") || goodsId.equals("upgraded_scorpion");
	}

	/**
	 * 元转换分
	 */
	public static int yuan2fen(String moneyYuan) {
		int value = 0;
		try {
			if (moneyYuan != null) {
				// Example: "5" becomes 500, and "0.1" becomes 10 after the cast drops the
				// fractional part. A value too large for int is clamped to Integer.MAX_VALUE by
				// the cast.
				value = (int) (Float.valueOf(moneyYuan) * 100);
			}
		} catch (NumberFormatException e) {
			// A non-numeric or empty string ends here, and the method returns 0, the same result
			// as for null input.
			e.printStackTrace();
		}
		return value;

	}


}
