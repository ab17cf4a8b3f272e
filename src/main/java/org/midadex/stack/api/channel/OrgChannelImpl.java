/*
 * Serves OrgChannel through GETs on the shared RestClient; the list calls use a GenericType to
 * keep element types, and the tree call passes a single staff parameter.
 */
package org.midadex.stack.api.channel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.GenericType;

import lombok.extern.slf4j.Slf4j;

import org.midadex.platform.org.dto.OrgDeptTree;
import org.midadex.platform.org.dto.TenantDeptDTO;
import org.midadex.platform.org.dto.TenantPostDTO;
import org.midadex.stack.api.transport.RestClient;

@Slf4j
public class OrgChannelImpl extends AbsChannel implements OrgChannel {


    public OrgChannelImpl(RestClient client) {
        super(client);
    }

    @Override
    public List<TenantPostDTO> listPost() {
        return restClient.gets("/api/app-tenant/post/list",
                new GenericType<>() {
                },new LinkedHashMap<>());
    }

    @Override
    public List<TenantDeptDTO> listDept() {
        return restClient.gets("/api/app-tenant/dept/list",
                new GenericType<>() {
                },new LinkedHashMap<>());
    }

    @Override
    public OrgDeptTree tree(Boolean staff) {
        // String.valueOf sends true or false as text, and a null staff argument becomes the text
        // "null".
        return restClient.get("/api/app-tenant/dept/tree",
                OrgDeptTree.class, Map.of("staff", String.valueOf(staff)));
    }
}
