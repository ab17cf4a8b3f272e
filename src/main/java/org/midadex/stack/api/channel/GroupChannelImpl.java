/*
 * Maps each GroupChannel call onto a GET under /api/app-tenant through the shared RestClient,
 * using gets for list results and get for single values.
 */
package org.midadex.stack.api.channel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.MediaType;

import lombok.extern.slf4j.Slf4j;

import org.midadex.platform.org.dto.TenantGroupDTO;
import org.midadex.platform.org.dto.TenantUserDTO;
import org.midadex.stack.api.transport.RestClient;

@Slf4j
class GroupChannelImpl extends AbsChannel implements GroupChannel {


    public GroupChannelImpl(RestClient client) {
        super(client);
    }


    @Override
    public List<TenantGroupDTO> list() {
        // The empty anonymous GenericType subclass keeps the List element type at runtime so the
        // list can be deserialized; the element type is inferred from the method's return type.
        return restClient.gets("/api/app-tenant/group/list",
                new GenericType<>() {
                },new LinkedHashMap<>());
    }


    @Override
    public List<TenantGroupDTO> page(int firstResult, int maxResults) {
        // Offset and size go into the path; for example, page(20, 10) requests
        // /api/app-tenant/group/page/20/10.
        return restClient.gets("/api/app-tenant/group/page/%s/%s".formatted(firstResult, maxResults),
                new GenericType<>() {
                }, Map.of());
    }

    @Override
    public TenantGroupDTO get(String id) {
        return restClient.get("/api/app-tenant/group/%s".formatted(id),
                TenantGroupDTO.class, Map.of());
    }

    @Override
    public long count() {
        // The count is fetched as plain text and read as a Long.
        return restClient.get("/api/app-tenant/group/count",
                Long.class, Map.of(), MediaType.TEXT_PLAIN_TYPE);
    }

    @Override
    public List<TenantUserDTO> getMembers(String id) {

        return restClient.gets("/api/app-tenant/members/%s".formatted(id),
                new GenericType<>() {
                }, Map.of());
    }
}
