/*
 * Exercises the channels end to end against a JDK HttpServer on a free local port. Its one handler
 * stores the method and URI, Accept, Authorization and body of the latest request in static
 * fields. It then answers with the static status and reply after turning single quotes into double
 * quotes. Each test sets status and reply through call(), runs one client call and compares the
 * recorded request line, and because this state is static and shared, the tests must run one at a
 * time.
 */
package org.midadex.stack.api;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.function.Supplier;

import javax.ws.rs.NotAuthorizedException;
import javax.ws.rs.NotFoundException;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.midadex.platform.org.dto.OrgDeptTree;
import org.midadex.platform.org.dto.TenantUserDTO;
import org.midadex.stack.api.auth.AuthenticationToken;
import org.midadex.stack.api.channel.ChannelFactory;
import org.midadex.stack.api.channel.GroupChannel;
import org.midadex.stack.api.channel.OrgChannel;
import org.midadex.stack.api.channel.UserChannel;

/** Runs each job against an HTTP server that records the last request and answers the given reply, ' for ". */
class OkSAASApiClientTest {

    /**
     * One user as a JSON array; getUser strips the brackets to use it as a single object, and
     * deptTree embeds it as a department's staff.
     */
    static final String USER = "[{'id':'u1','username':'ann','name':'Ann','deptId':'d1'}]";
    /**
     * members is not a TenantGroupDTO field, so parsing this shows that unknown properties are
     * ignored.
     */
    static final String GROUP = "{'id':'g1','name':'Staff','members':['u1']}";
    static HttpServer server;
    static String request, accept, authorization, body, reply;
    static int status;
    static String base;
    ChannelFactory channels = OkSAASApiClient.getInstance(base, new AuthenticationToken("tok")).getChannelFactory();
    UserChannel users = channels.createUserChannel();
    GroupChannel groups = channels.createGroupChannel();
    OrgChannel org = channels.createOrgChannel();

    @BeforeAll
    static void start() throws IOException {
        // Port 0 lets the OS pick a free port, and base is read back from the bound address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            request = exchange.getRequestMethod() + " " + exchange.getRequestURI();
            accept = exchange.getRequestHeaders().getFirst("Accept");
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            body = new String(exchange.getRequestBody().readAllBytes());
            // Echoing Accept as Content-Type lets the client pick its JSON or plain-text reader.
            exchange.getResponseHeaders().set("Content-Type", accept);
            // A length of -1 sends no body; otherwise the length counts chars, which equals the
            // byte count for these ASCII replies.
            exchange.sendResponseHeaders(status, reply.isEmpty() ? -1 : reply.length());
            exchange.getResponseBody().write(reply.replace('\'', '"').getBytes());
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    /** Answers status and reply to the job, checks the request it made, and returns its result. */
    static <T> T call(int status, String reply, String expected, Supplier<T> job) {
        // These are set before job runs because the handler reads them while serving; if job
        // throws, expected is never compared.
        OkSAASApiClientTest.status = status;
        OkSAASApiClientTest.reply = reply;
        T result = job.get();
        assertEquals(expected, request);
        return result;
    }

    /**
     * Fixes the status at 200 and also checks the JSON Accept header and the bearer token.
     */
    static <T> T call(String reply, String expected, Supplier<T> job) {
        T result = call(200, reply, expected, job);
        assertEquals("application/json", accept);
        assertEquals("Bearer tok", authorization);
        return result;
    }

    static void assertAnn(TenantUserDTO user) {
        assertEquals(List.of("u1", "ann", "Ann"), List.of(user.getId(), user.getUsername(), user.getName()));
    }

    @Test
    void connectWithAndWithoutToken() {
        call("[]", "GET /api/app-tenant/group/list", groups::list);
        // A trailing slash on the base still yields the same path, and with no token the
        // Authorization header is absent.
        ChannelFactory anonymous = OkSAASApiClient.getInstance(base + "/").getChannelFactory();
        call(200, "[]", "GET /api/app-tenant/post/list", () -> anonymous.createOrgChannel().listPost());
        assertNull(authorization);
    }

    @Test
    void validSendsTokenAndReadsClaims() {
        // The unknown 'other' claim must be ignored, and exp is read as the long 9.
        var jwt = call("{'sub':'u1','name':'Ann','exp':9,'acr':'1','other':2}",
                "POST /api/auth/passport/valid", () -> channels.createAuthChannel().valid("t.k.n"));
        assertTrue(body.contains("t.k.n"));
        assertEquals(List.of("u1", "Ann", 9L, "1"), List.of(jwt.getSub(), jwt.getName(), jwt.getExp(), jwt.getAcr()));
    }

    @Test
    void listUsers() {
        assertAnn(call(USER, "GET /api/app-tenant/user/list", users::list).get(0));
        assertAnn(call(USER, "GET /api/app-tenant/user/page/20/10", () -> users.page(20, 10)).get(0));
    }

    @Test
    void countUsers() {
        // The four-argument call skips the JSON Accept check, since counts are requested as
        // text/plain.
        assertEquals(3L, call(200, "3", "GET /api/app-tenant/user/count", users::count));
        assertEquals("text/plain", accept);
    }

    @Test
    void getUser() {
        assertAnn(call(USER.substring(1, USER.length() - 1), "GET /api/app-tenant/user/u1", () -> users.get("u1")));
    }

    @Test
    void deleteUser() {
        // delete returns nothing, so the lambda returns null to fit Supplier.
        call("", "DELETE /api/app-tenant/user/u1", () -> {
            users.delete("u1");
            return null;
        });
    }

    @Test
    void listGroups() {
        assertEquals("Staff", call("[" + GROUP + "]", "GET /api/app-tenant/group/list", groups::list).get(0).getName());
        assertEquals("g1", call("[" + GROUP + "]", "GET /api/app-tenant/group/page/0/5", () -> groups.page(0, 5)).get(0).getId());
    }

    @Test
    void countGroups() {
        assertEquals(2L, call(200, "2", "GET /api/app-tenant/group/count", groups::count));
        assertEquals("text/plain", accept);
    }

    @Test
    void getGroup() {
        assertEquals("Staff", call(GROUP, "GET /api/app-tenant/group/g1", () -> groups.get("g1")).getName());
    }

    @Test
    void groupMembers() {
        assertAnn(call(USER, "GET /api/app-tenant/members/g1", () -> groups.getMembers("g1")).get(0));
    }

    @Test
    void deptTree() {
        // The nested child with users shows that children and staff lists are parsed recursively;
        // the flag is sent as the staff query parameter.
        OrgDeptTree tree = call("{'id':'d0','name':'Head','children':[{'id':'d1','users':" + USER + "}]}",
                "GET /api/app-tenant/dept/tree?staff=true", () -> org.tree(true));
        assertEquals("Head", tree.getName());
        assertAnn(tree.getChildren().get(0).getUsers().get(0));
        call("{}", "GET /api/app-tenant/dept/tree?staff=false", () -> org.tree(false));
    }

    @Test
    void listPosts() {
        assertEquals("Boss", call("[{'id':'p1','name':'Boss'}]", "GET /api/app-tenant/post/list", org::listPost).get(0).getName());
    }

    @Test
    void listDepts() {
        assertEquals("d0", call("[{'id':'d1','name':'Sales','parentId':'d0'}]",
                "GET /api/app-tenant/dept/list", org::listDept).get(0).getParentId());
    }

    @Test
    void errorStatusRaisesException() {
        // Statuses 404 and 401 raise the matching WebApplicationException subclasses for reads,
        // deletes and posts alike.
        assertThrows(NotFoundException.class, () -> call(404, "", "", () -> users.get("x")));
        assertThrows(NotFoundException.class, () -> call(404, "", "", () -> {
            users.delete("x");
            return null;
        }));
        assertThrows(NotAuthorizedException.class, () -> call(401, "", "", () -> channels.createAuthChannel().valid("old")));
    }
}
