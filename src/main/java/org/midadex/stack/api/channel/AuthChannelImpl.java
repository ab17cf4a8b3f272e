/*
 * Validates tokens by posting them through the shared RestClient to the passport-validation
 * endpoint.
 */
package org.midadex.stack.api.channel;

import lombok.extern.slf4j.Slf4j;

import org.midadex.stack.api.dto.JwtDTO;
import org.midadex.stack.api.transport.RestClient;

@Slf4j
class AuthChannelImpl extends AbsChannel implements AuthChannel {

    public AuthChannelImpl(RestClient client) {
        super(client);
    }

    @Override
    public JwtDTO valid(String token) {
        log.info("Validating token");
        // The reply is deserialized as JwtDTO, and the last two arguments are left null.
        return this.restClient.post("api/auth/passport/valid", JwtDTO.class, token,null,null);
    }


}
