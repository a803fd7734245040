package app.signal;

import app.config.NetworkType;

public final class GsonProvider {
	private final e6.f_2 gson = new e6.g_2()
			.c(NetworkType.class, (e6.k_2<NetworkType>) (json, type, context) -> {
				NetworkType[] networkTypes = NetworkType.values();
				int length = networkTypes.length;
				NetworkType networkType;
				for (int index = 0; index < length; index++) {
					networkType = networkTypes[index];
					if (networkType.name().equals(json.l())) {
						return networkType;
					}
				}
				return null;
			})
			.b();

	public final e6.f_2 getGson() {
		return this.gson;
	}
}
