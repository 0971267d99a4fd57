/*
 * Runs the guard once against in-memory stubs and prints which institution, if any, blocks alice.
 */
package briteno;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import briteno.model.RemoteProvider;
import briteno.model.SamlAuthenticationRequest;
import briteno.model.User;
import briteno.security.AccountBlockGuard;

/** The calling program, with Manage and the repository in memory. */
public class Example {

    public static void main(String[] args) {
        Map<String, RemoteProvider> providers = Map.of("sp.org", new RemoteProvider("uni"));
        Map<String, String> blocks = Map.of("alice", "uni");
        // The repository stub returns alice's blocking institution only when the guard's guid set
        // contains it. Here sp.org maps to uni, so uni must be among the guids for uni to print
        // instead of none.
        AccountBlockGuard guard = new AccountBlockGuard(entityId -> Optional.ofNullable(providers.get(entityId)),
                (userId, guids) -> Optional.ofNullable(blocks.get(userId)).filter(guids::contains));
        System.out.println("alice is blocked by: " + guard.blockingInstitution(new User("alice"),
                new SamlAuthenticationRequest(List.of("sp.org"), null, null)).orElse("none"));
    }
}
