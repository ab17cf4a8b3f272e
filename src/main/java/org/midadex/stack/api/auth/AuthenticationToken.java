package org.midadex.stack.api.auth;

import lombok.Value;

/**
 * The access token sent as "Authorization: Bearer &lt;accessToken&gt;" on every request.
 */
@Value
public class AuthenticationToken {
    String accessToken;
}
