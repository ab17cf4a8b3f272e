package org.midadex.platform.org.dto;

import java.util.List;

import lombok.Data;

@Data
public class OrgDeptTree {
    private String id;
    private String name;
    private List<OrgDeptTree> children;
    /**
     * The department's staff, filled when the tree is asked for with staff.
     */
    private List<TenantUserDTO> users;
}
