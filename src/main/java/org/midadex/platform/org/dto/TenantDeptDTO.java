/*
 * Department id, name and parentId, with Lombok-generated accessors, equals, hashCode and
 * toString.
 */
package org.midadex.platform.org.dto;

import lombok.Data;

@Data
public class TenantDeptDTO {
    private String id;
    private String name;
    private String parentId;
}
