/*
 * Media types a RestClient may use; JSON, the only constant, wraps application/json.
 */
package org.midadex.stack.api.transport;

import javax.ws.rs.core.MediaType;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum SupportedMediaType {
    JSON(MediaType.APPLICATION_JSON_TYPE);

    private final MediaType mediaType;
}
