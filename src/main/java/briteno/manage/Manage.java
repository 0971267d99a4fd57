package briteno.manage;

import java.util.Optional;

import briteno.model.RemoteProvider;

/** The service registry client, handed in by the caller. */
public interface Manage {

    Optional<RemoteProvider> findServiceProviderByEntityId(String entityId);
}
