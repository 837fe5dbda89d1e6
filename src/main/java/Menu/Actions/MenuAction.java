package Menu.Actions;

/**
 * Represents a single selectable menu entry. Implementations encapsulate the
 * action that should be executed when the entry is activated.
 */
public interface MenuAction {
    /**
     * Performs the action associated with the menu item.
     */
    void perform();

    /**
     * Indicates whether the menu entry is enabled.
     *
     * @return {@code true} if the entry is enabled
     */
    boolean isEnabled();
}
