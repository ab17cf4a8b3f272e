/*
 * Entry point wrapping a ChannelFactory built from a base URL and an optional token; callers get
 * it through getInstance, then request channels from its factory.
 */
package org.midadex.stack.api;

import lombok.Getter;

import org.midadex.stack.api.auth.AuthenticationToken;
import org.midadex.stack.api.channel.ChannelFactory;

public class OkSAASApiClient {

    @Getter
    private final ChannelFactory channelFactory;

    private OkSAASApiClient(String url, AuthenticationToken authenticationToken) {
        channelFactory = new ChannelFactory(url, authenticationToken);
    }

    /**
     * Each call builds a new client and passes a null token.
     */
    public synchronized static OkSAASApiClient getInstance(String url) {
        return new OkSAASApiClient(url, null);
    }

    public synchronized static OkSAASApiClient getInstance(String url, AuthenticationToken authenticationToken) {
        return new OkSAASApiClient(url, authenticationToken);
    }

}
