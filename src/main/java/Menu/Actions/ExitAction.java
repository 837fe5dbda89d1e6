/*
 * Menu entry, always enabled, that shuts the application down through the MIDlet's exit, which
 * stops the timer first.
 */
package Menu.Actions;

import Cynolia.SexHuntMidlet;

public final class ExitAction implements MenuAction {
    @Override
    public void perform() {
        SexHuntMidlet.getInstance().exit();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
