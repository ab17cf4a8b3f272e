/*
 * Builds one RestClient per factory from the base URL, a 60000 connection timeout and the JSON
 * media type. It hands that same client to every channel it creates, so the user, group, auth and
 * org channels share one transport and token.
 */
package org.midadex.stack.api.channel;

import org.midadex.stack.api.auth.AuthenticationToken;
import org.midadex.stack.api.transport.RestClient;
import org.midadex.stack.api.transport.SupportedMediaType;

public class ChannelFactory {

    /**
     * Package-private so that channels in this package can share it; either constructor sets it
     * once.
     */
    RestClient restClient;


    public ChannelFactory(String base) {
        this.restClient =
                new RestClient.RestClientBuilder(base)
                        .connectionTimeout(60000)
                        .mediaType(SupportedMediaType.JSON)
                        .build();
    }

    /**
     * Same setup as the other constructor, but also passes the authentication token to the
     * builder.
     */
    public ChannelFactory(String base, AuthenticationToken authenticationToken) {
        this.restClient =
                new RestClient.RestClientBuilder(base)
                        .authenticationToken(authenticationToken)
                        .connectionTimeout(60000)
                        .mediaType(SupportedMediaType.JSON)
                        .build();
    }

    public UserChannel createUserChannel() {
        return new UserChannelImpl(restClient);
    }

    public GroupChannel createGroupChannel() {
        return new GroupChannelImpl(restClient);
    }

    public AuthChannel createAuthChannel() {
        return new AuthChannelImpl(restClient);
    }

    public OrgChannel createOrgChannel() {
        return new OrgChannelImpl(restClient);
    }

}
