/*
 * Immutable user, identified only by the id string given at construction.
 */
package briteno.model;

public class User {

    private final String id;

    public User(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
