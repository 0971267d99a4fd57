package briteno.repository;

import java.util.Optional;
import java.util.Set;

/** Tells which institution blocks a user; handed in by the caller. */
public interface AccountBlockRepository {

    Optional<String> blockingInstitution(String userId, Set<String> institutionGuids);
}
