/*
 * Checks whether a user is blocked for a SAML request. It gathers every non-blank entity id that
 * the request names, maps each one through Manage to its provider's institution GUID, and passes
 * the user id and those GUIDs to the account block repository. Both sets keep insertion order and
 * drop duplicates.
 */
package briteno.security;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import briteno.manage.Manage;
import briteno.model.RemoteProvider;
import briteno.model.SamlAuthenticationRequest;
import briteno.model.User;
import briteno.repository.AccountBlockRepository;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Resolves the service providers of a SAML authentication request to their
 * institution GUIDs and looks up whether one of those institutions blocks the user.
 */
@Component
public class AccountBlockGuard {

    private final Manage manage;
    private final AccountBlockRepository accountBlockRepository;

    public AccountBlockGuard(Manage manage, AccountBlockRepository accountBlockRepository) {
        this.manage = manage;
        this.accountBlockRepository = accountBlockRepository;
    }

    /**
     * Returns empty without querying the repository when the user is null or no GUID is found. The
     * Manage lookups still run first, even when the user is null.
     */
    public Optional<String> blockingInstitution(User user, SamlAuthenticationRequest samlAuthenticationRequest) {
        Set<String> institutionGuids = institutionGuids(entityIds(samlAuthenticationRequest));
        if (user == null || institutionGuids.isEmpty()) {
            return Optional.empty();
        }
        return accountBlockRepository.blockingInstitution(user.getId(), institutionGuids);
    }

    private static Set<String> entityIds(SamlAuthenticationRequest samlAuthenticationRequest) {
        Collection<String> requesterEntityIds = samlAuthenticationRequest.getRequesterEntityIds();
        // The requester list comes first, then the single requester id and the issuer. Null or
        // blank ids are dropped, and a repeated id, such as an issuer equal to the requester, is
        // kept once.
        return Stream.concat(
                        requesterEntityIds == null ? Stream.empty() : requesterEntityIds.stream(),
                        Stream.of(samlAuthenticationRequest.getRequesterEntityId(), samlAuthenticationRequest.getIssuer()))
                .filter(StringUtils::hasText)
                .collect(LinkedHashSet::new, Set::add, Set::addAll);
    }

    /**
     * Skips entity ids that Manage does not know and providers with no institution GUID, so two
     * providers of the same institution yield one GUID.
     */
    private Set<String> institutionGuids(Set<String> entityIds) {
        return entityIds.stream()
                .map(manage::findServiceProviderByEntityId)
                .flatMap(Optional::stream)
                .map(RemoteProvider::getInstitutionGuid)
                .filter(StringUtils::hasText)
                .collect(LinkedHashSet::new, Set::add, Set::addAll);
    }
}
