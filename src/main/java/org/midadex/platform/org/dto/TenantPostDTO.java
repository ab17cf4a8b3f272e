/*
 * Post id and name, with Lombok-generated accessors, equals, hashCode and toString.
 */
package org.midadex.platform.org.dto;

import lombok.Data;

@Data
public class TenantPostDTO {
    private String id;
    private String name;
}
