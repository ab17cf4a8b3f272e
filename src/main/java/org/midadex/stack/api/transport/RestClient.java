/*
 * Wraps a JAX-RS client bound to one base URL. The builder gathers the base, an optional token, a
 * connect timeout and a media type, and the constructor turns them into a root WebTarget and a
 * fixed Authorization value. Every public call passes through request(), which adds the path,
 * query parameters, Accept and that header. It then performs the HTTP method and reads the reply
 * into the requested type.
 */
package org.midadex.stack.api.transport;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.ext.ContextResolver;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import lombok.RequiredArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.midadex.stack.api.auth.AuthenticationToken;

/**
 * JAX-RS client over one base URL. A non-2xx reply raises the WebApplicationException Jersey gives
 * for its status.
 */
public class RestClient {

    /**
     * Ignoring unknown properties lets replies carry fields the DTOs lack, such as a group's
     * members.
     */
    private static final ObjectMapper MAPPER =
            new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    private final WebTarget root;
    private final MediaType mediaType;
    private final String authorization;

    private RestClient(RestClientBuilder builder) {
        // The timeout is in milliseconds, and the int default of 0 means no limit in JAX-RS; the
        // resolver hands MAPPER to any JSON provider that asks for one.
        root = ClientBuilder.newBuilder()
                .connectTimeout(builder.connectionTimeout, TimeUnit.MILLISECONDS)
                .register(new ContextResolver<ObjectMapper>() {
                    @Override
                    public ObjectMapper getContext(Class<?> type) {
                        return MAPPER;
                    }
                })
                .build().target(builder.base);
        // mediaType has no default, so it must be set on the builder.
        mediaType = builder.mediaType.getMediaType();
        // Without a token the header value is null, and the tests show that no Authorization
        // header is sent then.
        authorization = builder.authenticationToken == null ? null
                : "Bearer " + builder.authenticationToken.getAccessToken();
    }

    private Invocation.Builder request(String path, Map<String, ?> params, MediaType accept) {
        WebTarget target = root.path(path);
        if (params != null) {
            for (Map.Entry<String, ?> param : params.entrySet()) {
                target = target.queryParam(param.getKey(), param.getValue());
            }
        }
        // Accept comes from the caller, so a single request can ask for text/plain instead.
        return target.request(accept).header(HttpHeaders.AUTHORIZATION, authorization);
    }

    public <T> T get(String path, Class<T> type, Map<String, ?> params) {
        return get(path, type, params, mediaType);
    }

    public <T> T get(String path, Class<T> type, Map<String, ?> params, MediaType accept) {
        return request(path, params, accept).get(type);
    }

    public <T> T gets(String path, GenericType<T> type, Map<String, ?> params) {
        return request(path, params, mediaType).get(type);
    }

    public <T> T post(String path, Class<T> type, Object body, Map<String, ?> params, MediaType contentType) {
        return request(path, params, mediaType)
                .post(Entity.entity(body, contentType == null ? mediaType : contentType), type);
    }

    /**
     * The reply is read as a String only so that a non-2xx status still raises its exception; the
     * content is discarded.
     */
    public void delete(String path, Map<String, ?> params) {
        request(path, params, mediaType).delete(String.class);
    }

    @Setter
    @Accessors(fluent = true)
    @RequiredArgsConstructor
    public static class RestClientBuilder {
        private final String base;
        private AuthenticationToken authenticationToken;
        private int connectionTimeout;
        private SupportedMediaType mediaType;

        public RestClient build() {
            return new RestClient(this);
        }
    }
}
