/*
 * Stand-in for the analytics service's MapBuilder, which no registry serves. It builds hit maps
 * under the service's own parameter keys (&t hit type, &ec/&ea/&el/&ev event, &cs/&cm/&cn/&ck/&cc
 * campaign). A null value leaves its key out.
 */
package com.google.analytics.tracking.android;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
	private static final String[][] CAMPAIGN_KEYS = { { "utm_source", "&cs" }, { "utm_medium", "&cm" },
			{ "utm_campaign", "&cn" }, { "utm_term", "&ck" }, { "utm_content", "&cc" } };

	private final Map<String, String> map = new HashMap<String, String>();

	public static MapBuilder createAppView() {
		return new MapBuilder().set("&t", "appview");
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action).set("&el", label)
				.set("&ev", value == null ? null : value.toString());
	}

	public MapBuilder set(String key, String value) {
		if (value == null) {
			map.remove(key);
		} else {
			map.put(key, value);
		}
		return this;
	}

	public MapBuilder setAll(Map<String, String> params) {
		for (Map.Entry<String, String> param : params.entrySet()) {
			set(param.getKey(), param.getValue());
		}
		return this;
	}

	/** Takes the utm_* campaign parameters of the URL's query. */
	public MapBuilder setCampaignParamsFromUrl(String url) {
		Uri uri = Uri.parse(url);
		// This stub reads only the five utm_* keys, while the real builder also takes click ids
		// such as gclid.
		for (String[] key : CAMPAIGN_KEYS) {
			set(key[1], uri.getQueryParameter(key[0]));
		}
		return this;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}
}
