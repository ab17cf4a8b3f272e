/*
 * Contract for validating a token string into decoded JwtDTO claims.
 */
package org.midadex.stack.api.channel;

import org.midadex.stack.api.dto.JwtDTO;

public interface AuthChannel {
    JwtDTO valid(String token);
}
