/*
 * Menu entry that opens the URL from the Vendor-site application property through the platform,
 * and reports itself as disabled.
 */
package Menu.Actions;

import Cynolia.SexHuntMidlet;

import Utilities.BoardUtil;

import javax.microedition.io.ConnectionNotFoundException;

public final class VendorSiteAction implements MenuAction {
    private String vendorSite;
    public void perform() {
        // The property is read again on every perform. If it is absent nothing happens, and a
        // missing connection handler is silently ignored.
        vendorSite = SexHuntMidlet.getInstance().getAppProperty("Vendor-site");
        if (vendorSite != null) {
            try {
                BoardUtil.openUrl(vendorSite);
            } catch (ConnectionNotFoundException ex) {
            }
        }
    }

    public boolean isEnabled() {
        return false;
    }
}
