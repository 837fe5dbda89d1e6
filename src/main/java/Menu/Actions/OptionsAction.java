/*
 * Always-enabled menu entry that opens a fresh options screen for language, sound and difficulty.
 */
package Menu.Actions;

import CalveRex.OptionsScreen;

public final class OptionsAction implements MenuAction {
    @Override
    public void perform() {
        new OptionsScreen().show();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
