/*
 * Group id and name; extra JSON fields such as members are ignored when read.
 */
package org.midadex.platform.org.dto;

import lombok.Data;

@Data
public class TenantGroupDTO {
    private String id;
    private String name;
}
