/*
 * Maps each backend kind to three string resource ids, one base URL per environment. Callers pick
 * the id that matches the current Environment and resolve it through a Context.
 */
package network;

import dk.solvinix.app.R;

public enum BackendUrl {
	PUBLIC(R.string.plys_public_backend_url, R.string.staging_public_backend_url, R.string.production_public_backend_url),
	PRIVATE(R.string.plys_backend_url, R.string.staging_backend_url, R.string.production_backend_url),
	KEY_SERVER(R.string.plys_open_id_backend_url, R.string.staging_open_id_backend_url, R.string.production_open_id_backend_url);

	/**
	 * These fields hold resource ids, not URL text; Context.getString turns them into the actual
	 * URL.
	 */
	private final int plysUrl;
	private final int stagingUrl;
	private final int productionUrl;

	BackendUrl(int plysUrl, int stagingUrl, int productionUrl) {
		this.plysUrl = plysUrl;
		this.stagingUrl = stagingUrl;
		this.productionUrl = productionUrl;
	}

	public final int getPlysUrl() {
		return plysUrl;
	}

	public final int getProductionUrl() {
		return productionUrl;
	}

	public final int getStagingUrl() {
		return stagingUrl;
	}
}
