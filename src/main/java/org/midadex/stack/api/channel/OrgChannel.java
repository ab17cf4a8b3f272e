/*
 * Reads tenant organisation data: the department tree, optionally with staff, and flat lists of
 * posts and departments.
 */
package org.midadex.stack.api.channel;

import java.util.List;

import org.midadex.platform.org.dto.OrgDeptTree;
import org.midadex.platform.org.dto.TenantDeptDTO;
import org.midadex.platform.org.dto.TenantPostDTO;

public interface OrgChannel {

    OrgDeptTree tree(Boolean staff);
    List<TenantPostDTO> listPost();
    List<TenantDeptDTO> listDept();

}
