/*
 * Always-enabled menu entry that shows a newly built MainMenuScreen each time it is performed.
 */
package Menu.Actions;

import CalveRex.MainMenuScreen;

public final class SettingsAction implements MenuAction {
    @Override
    public void perform() {
        new MainMenuScreen().show();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
