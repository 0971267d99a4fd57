/*
 * Immutable carrier of the three entity-id sources of a SAML request. Its getters return the
 * stored values exactly as given, including the collection reference and any nulls.
 */
package briteno.model;

import java.util.Collection;

/** The entity ids a SAML request names; the list may be null. */
public class SamlAuthenticationRequest {

    private final Collection<String> requesterEntityIds;
    /**
     * Either single id may be null, and Example passes null for both.
     */
    private final String requesterEntityId;
    private final String issuer;

    public SamlAuthenticationRequest(Collection<String> requesterEntityIds, String requesterEntityId, String issuer) {
        this.requesterEntityIds = requesterEntityIds;
        this.requesterEntityId = requesterEntityId;
        this.issuer = issuer;
    }

    public Collection<String> getRequesterEntityIds() {
        return requesterEntityIds;
    }

    public String getRequesterEntityId() {
        return requesterEntityId;
    }

    public String getIssuer() {
        return issuer;
    }
}
