package webinfo;

import serialization.SerialSerializer;

public final class WebViewScreenDestinationCompanion {
	public WebViewScreenDestinationCompanion() {
		super();
	}

	/**
	 * Returns the shared serializer instance for WebViewScreenDestination.
	 */
	public final SerialSerializer serializer() {
		return WebViewScreenDestinationSerializer.INSTANCE;
	}
}
