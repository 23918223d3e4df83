/*
 * Keeps no state and returns the single WebViewScreenDestinationSerializer.INSTANCE from
 * serializer().
 */
package webinfo;

import kotlinx.serialization.KSerializer;

public final class WebViewScreenDestinationCompanion {
	public WebViewScreenDestinationCompanion() {
		super();
	}

	public final KSerializer serializer() {
		return WebViewScreenDestinationSerializer.INSTANCE;
	}
}
