/*
 * Menu entry that is always enabled and opens a newly built about screen each time it runs.
 */
package Menu.Actions;

import CalveRex.AboutScreen;

public final class AboutAction implements MenuAction {
    @Override
    public void perform() {
        new AboutScreen().show();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
