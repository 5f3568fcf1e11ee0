package app.explorer;

import java.security.Permission;

/**
 * The security manager installed for the help browser: it grants every permission, so the tool
 * itself keeps full access while the browser runs under a manager.
 */
class SecurityPolicy extends SecurityManager {

    public void checkPermission(Permission perm) {
    }

    public void checkPermission(Permission perm, Object context) {
    }
}
