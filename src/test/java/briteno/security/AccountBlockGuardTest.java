/*
 * Tests the guard with recording stubs: asked logs every Manage lookup and queried logs every
 * repository call, so tests can check lookup order and when the repository is skipped.
 */
package briteno.security;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import briteno.model.RemoteProvider;
import briteno.model.SamlAuthenticationRequest;
import briteno.model.User;

import org.junit.jupiter.api.Test;

class AccountBlockGuardTest {

    private final Map<String, RemoteProvider> providers = Map.of("sp1", new RemoteProvider("inst1"),
            "sp2", new RemoteProvider("inst2"), "sp3", new RemoteProvider("inst1"), "blank", new RemoteProvider(" "));
    /**
     * Starts empty in each test, since JUnit creates a new test instance for every test method.
     */
    private final List<String> asked = new ArrayList<>();
    private final List<String> queried = new ArrayList<>();
    private final AccountBlockGuard guard = new AccountBlockGuard(entityId -> {
        asked.add(entityId);
        return Optional.ofNullable(providers.get(entityId));
    }, (userId, guids) -> {
        // Logs the user id joined to the guid set's string form, for example u1[inst1].
        queried.add(userId + guids);
        return guids.stream().filter("inst2"::equals).findFirst();
    });
    private final User user = new User("u1");

    private Optional<String> check(User user, List<String> requesterEntityIds, String requesterEntityId, String issuer) {
        return guard.blockingInstitution(user, new SamlAuthenticationRequest(requesterEntityIds, requesterEntityId, issuer));
    }

    @Test
    void returnsTheInstitutionThatBlocksTheUser() {
        assertEquals(Optional.of("inst2"), check(user, List.of("sp1"), "sp2", null));
    }

    @Test
    void skipsTheRepositoryWithoutUserOrGuid() {
        assertEquals(Optional.empty(), check(null, null, "sp2", null));
        // A null user still causes sp2 to be looked up, yet the result is empty.
        assertEquals(List.of("sp2"), asked);
        assertEquals(Optional.empty(), check(user, List.of("unknown"), "blank", null));
        assertEquals(List.of(), queried);
    }

    @Test
    void dropsBlankAndRepeatedEntityIdsInRequestOrder() {
        check(user, List.of("sp2", " ", "sp2"), "sp3", "sp1");
        check(user, null, null, "sp1");
        // Blank and repeated ids are dropped within one request, and lookups run in the order
        // list, single id, issuer. The second call looks up sp1 again.
        assertEquals(List.of("sp2", "sp3", "sp1", "sp1"), asked);
    }

    @Test
    void skipsUnknownProvidersAndBlankGuidsAndKeepsEachInstitutionOnce() {
        check(user, List.of("sp1", "unknown", "blank", "sp3"), null, null);
        // sp1 and sp3 both map to inst1, and unknown and blank are skipped, so the one query holds
        // only inst1.
        assertEquals(List.of("u1[inst1]"), queried);
    }
}
