/*
 * Exposes one view id from the app's generated R class as a constant.
 */
package resource;

import com.mivafen.mobile.R;

public final class ResourceIds {

    public final static int viewId = R.id.id_rl_hint;
}
