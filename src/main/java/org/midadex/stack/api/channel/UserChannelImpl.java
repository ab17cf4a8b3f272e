/*
 * Implements UserChannel with calls on the shared RestClient under /api/app-tenant/user, pairing
 * list calls with GenericType and single reads with a concrete class.
 */
package org.midadex.stack.api.channel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.MediaType;

import lombok.extern.slf4j.Slf4j;

import org.midadex.platform.org.dto.TenantUserDTO;
import org.midadex.stack.api.transport.RestClient;

@Slf4j
class UserChannelImpl extends AbsChannel implements UserChannel {

    public UserChannelImpl(RestClient client) {
        super(client);
    }

    @Override
    public List<TenantUserDTO> list() {
        // An empty LinkedHashMap means the request carries no parameters.
        return this.restClient.gets("/api/app-tenant/user/list",
                new GenericType<>() {
                },new LinkedHashMap<>());
    }

    @Override
    public List<TenantUserDTO> page(int firstResult, int maxResults) {
        // Offset and size become path segments: page(0, 50) requests
        // /api/app-tenant/user/page/0/50.
        return restClient.gets("/api/app-tenant/user/page/%s/%s".formatted(firstResult, maxResults),
                new GenericType<>() {
                }, Map.of());
    }

    @Override
    public long count() {
        // The count arrives as plain text, is read as a Long and is unboxed into the long result.
        return restClient.get("/api/app-tenant/user/count",
                Long.class, Map.of(), MediaType.TEXT_PLAIN_TYPE);
    }

    @Override
    public void delete(String userId) {
        // The delete sends no parameters and returns nothing.
        restClient.delete("/api/app-tenant/user/%s".formatted(userId), Map.of());
    }

    @Override
    public TenantUserDTO get(String id) {
        return restClient.get("/api/app-tenant/user/%s".formatted(id),
                TenantUserDTO.class, Map.of());
    }

}
