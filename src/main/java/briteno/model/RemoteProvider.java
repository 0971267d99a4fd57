/*
 * Holds the institution guid of a remote provider, as returned by a Manage lookup.
 */
package briteno.model;

public class RemoteProvider {

    private final String institutionGuid;

    public RemoteProvider(String institutionGuid) {
        this.institutionGuid = institutionGuid;
    }

    public String getInstitutionGuid() {
        return institutionGuid;
    }
}
