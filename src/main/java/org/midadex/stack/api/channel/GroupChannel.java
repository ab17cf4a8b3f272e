/*
 * Read-only operations on tenant groups: the full list, a paged slice, a single lookup, the total
 * count and a group's member users.
 */
package org.midadex.stack.api.channel;

import java.util.List;

import org.midadex.platform.org.dto.TenantGroupDTO;
import org.midadex.platform.org.dto.TenantUserDTO;

public interface GroupChannel {

    List<TenantGroupDTO> list();

    List<TenantGroupDTO> page(int firstResult, int maxResults);

    TenantGroupDTO get(String id);

    long count();

    List<TenantUserDTO> getMembers(String id);

}
