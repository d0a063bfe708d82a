// Stand-in for the game engine's native billing calls: keeps and prints what the app hands to
// the engine.
package stubs.engine;

import com.garlatec.VuBillingHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(VuBillingHelper.class)
public class ShadowVuBillingHelper {
	/** itemId to its price: "5元" from setItemPrice, the number from setItemInGamePrice */
	public static final Map<String, String> prices = new LinkedHashMap<>();
	/** "itemId result", in the order the engine received them */
	public static final List<String> results = new ArrayList<>();

	@Implementation
	protected static void setItemPrice(String itemId, String price) {
		System.out.println("engine: setItemPrice " + itemId + " " + price);
		prices.put(itemId, price);
	}

	@Implementation
	protected static void setItemInGamePrice(String itemId, int price) {
		System.out.println("engine: setItemInGamePrice " + itemId + " " + price);
		prices.put(itemId, String.valueOf(price));
	}

	@Implementation
	protected static void onPurchaseResult(String itemId, String result) {
		System.out.println("engine: onPurchaseResult " + itemId + " " + result);
		results.add(itemId + " " + result);
	}

	public static void reset() {
		prices.clear();
		results.clear();
	}
}
