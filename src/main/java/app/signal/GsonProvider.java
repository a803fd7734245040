/*
 * Supplies a Gson instance whose NetworkType deserializer matches a JSON string exactly against
 * the enum constant names.
 */
package app.signal;

import app.config.NetworkType;

public final class GsonProvider {
	private final com.google.gson.Gson gson = new com.google.gson.GsonBuilder()
			.registerTypeAdapter(NetworkType.class, (com.google.gson.JsonDeserializer<NetworkType>) (json, type, context) -> {
				NetworkType[] networkTypes = NetworkType.values();
				int length = networkTypes.length;
				NetworkType networkType;
				for (int index = 0; index < length; index++) {
					networkType = networkTypes[index];
					if (networkType.name().equals(json.getAsString())) {
						return networkType;
					}
				}
				// An unmatched name yields null instead of an exception, so the deserialized field
				// ends up null.
				return null;
			})
			.create();

	public final com.google.gson.Gson getGson() {
		return this.gson;
	}
}
