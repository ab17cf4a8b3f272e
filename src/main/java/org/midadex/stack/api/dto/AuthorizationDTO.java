/*
 * Lombok-generated data holder with a builder that carries one subscribe id.
 */
package org.midadex.stack.api.dto;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class AuthorizationDTO {

    private Long subscribeId;

}
