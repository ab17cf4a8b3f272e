/*
 * Holds the JWT claims returned by token validation and acts as a Principal for the decoded user.
 */
package org.midadex.stack.api.dto;

import java.security.Principal;
import java.util.List;

import javax.security.auth.Subject;

import lombok.Data;

@Data
public class JwtDTO implements Principal {
    private long	exp				;
    private long	iat				;
    private String	jti				;
    private String	iss				;
    private String	aud				;
    private String	sub				;
    private String	typ				;
    private String	azp				;
    private String	sid				;
    private String	acr				;
    private List<String> allowedOrigins		;
    private String	scope			;
    private boolean emailVerified	;
    private String  nickname		;
    private String	name			;
    private String  preferred_username;
    private String	givenName		;
    private String	familyName		;
    private String	email			;

    /**
     * The principal name is the name claim, not sub or preferred_username.
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean implies(Subject subject) {
        // Uses Principal's default check of whether the subject's principals contain this one.
        return Principal.super.implies(subject);
    }
}
