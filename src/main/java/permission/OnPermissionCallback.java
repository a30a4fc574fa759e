package permission;

import java.util.List;

/** The outcome of a permission request. */
public interface OnPermissionCallback {

    /** all: every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: the user chose not to be asked again for at least one of them. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
