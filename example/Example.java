/*
 * Command-line demo that builds a client from the base URL and token given as arguments, has the
 * auth channel check that same token and prints its subject and name, then prints the user count,
 * each user's username and name, and finally the department tree asked for with staff.
 */
import org.midadex.platform.org.dto.OrgDeptTree;
import org.midadex.stack.api.OkSAASApiClient;
import org.midadex.stack.api.auth.AuthenticationToken;
import org.midadex.stack.api.channel.ChannelFactory;
import org.midadex.stack.api.dto.JwtDTO;

/** Usage: Example <base url> <token>. Checks the token, then prints the users and the department tree. */
public class Example {

    public static void main(String[] args) {
        ChannelFactory channels = OkSAASApiClient.getInstance(args[0], new AuthenticationToken(args[1]))
                .getChannelFactory();
        JwtDTO jwt = channels.createAuthChannel().valid(args[1]);
        System.out.println("token of " + jwt.getSub() + " (" + jwt.getName() + ")");
        System.out.println(channels.createUserChannel().count() + " users:");
        channels.createUserChannel().list().forEach(u -> System.out.println("  " + u.getUsername() + ": " + u.getName()));
        print(channels.createOrgChannel().tree(true), "");
    }

    /**
     * Prints depth-first with each parent before its children, indenting every level two spaces
     * more than its parent.
     */
    static void print(OrgDeptTree dept, String indent) {
        System.out.println(indent + dept.getName() + " " + dept.getUsers().stream().map(u -> u.getName()).toList());
        dept.getChildren().forEach(child -> print(child, indent + "  "));
    }
}
