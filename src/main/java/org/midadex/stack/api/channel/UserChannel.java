/*
 * Operations on tenant users: list all, page, count, look up one by id and delete.
 */
package org.midadex.stack.api.channel;

import java.util.List;

import org.midadex.platform.org.dto.TenantUserDTO;

public interface UserChannel {

    List<TenantUserDTO> list();

    List<TenantUserDTO> page(int firstResult, int maxResults);

    long count();

    void delete(String userId);

    TenantUserDTO get(String id);

}
