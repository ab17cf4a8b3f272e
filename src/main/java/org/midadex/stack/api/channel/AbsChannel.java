/*
 * Package-private base that keeps the RestClient each subclass sends its requests through.
 */
package org.midadex.stack.api.channel;

import org.midadex.stack.api.transport.RestClient;

abstract class AbsChannel {

    protected final RestClient restClient;

    protected AbsChannel(RestClient restClient) {
        this.restClient = restClient;
    }
}
