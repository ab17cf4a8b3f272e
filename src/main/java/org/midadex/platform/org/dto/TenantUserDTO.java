/*
 * User id, username and name; extra JSON fields such as deptId are ignored when read.
 */
package org.midadex.platform.org.dto;

import lombok.Data;

@Data
public class TenantUserDTO {
    private String id;
    private String username;
    private String name;
}
