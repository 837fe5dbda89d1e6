/*
 * Holds every on-screen string in static fields and fills them for one language. loadTexts
 * allocates fresh arrays first, then one of two loaders fills every slot. initTexts passes
 * GameState.language, so it must run after that value is set. Both loaders write the same fields
 * and indexes, so screens can read them without checking the language.
 */
package Global;

public final class Texts
{
  /**
   * These stay null until loadTexts runs; menuItems is set to null explicitly and the others by
   * default.
   */
  public static String[] menuItems = null,
    languageOptions,
    soundOptions,
    difficultyOptions,
    creditNames,
    controlHelp,
    aboutLines,
    introLines;

  /**
   * Unlike the arrays, these single strings are not reset by allocateTexts, so they keep their
   * last values until a loader overwrites them.
   */
  public static String welcomeMsg,
    gameOverMsg,
    splashPath,
    winMsg,
    bonusModeMsg,
    scoreLabel,
    timeLabel,
    weaponUnlockedMsg;

  /**
   * Sizes here must match the highest index each loader writes: 7 menu entries, 6 help lines, 8
   * intro and credit lines, and a heading plus choices in each option array.
   */
  private static void allocateTexts()
  {
    menuItems = new String[7];
    aboutLines = new String[4];
    soundOptions = new String[3];
    languageOptions = new String[3];
    difficultyOptions = new String[4];
    introLines = new String[8]; 
    controlHelp = new String[6];
    creditNames = new String[8];
  }

  // 1 = Russian, 2 = English.
  public static void loadTexts(int language)
  {
    // Allocating before the switch means a language change replaces the arrays instead of editing
    // them in place, so a screen that still holds an old array keeps the old texts.
    allocateTexts();

    // A language other than 1 or 2 leaves the new arrays full of nulls, while the single strings
    // keep whatever they held.
    switch (language)
    {
    case 1: 
      loadRussianTexts();
      return;
    case 2: 
      loadEnglishTexts();
      break;
    }
  }

  /**
   * Fills the same slots as loadEnglishTexts in a different order. Index 0 of the sound, language
   * and difficulty arrays is the heading, and the later indexes are the choices.
   */
  private static void loadRussianTexts()
  {
    controlHelp[0] = "\u0443\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u0435: ";
    controlHelp[1] = "\u043f\u043e\u0432\u043e\u0440\u043e\u0442 \u0432\u043b\u0435\u0432\u043e/\u0432\u043f\u0440\u0430\u0432\u043e: 4, 6";
    controlHelp[2] = "\u0434\u0432\u0438\u0436\u0435\u043d\u0438\u0435 \u0432\u043f\u0435\u0440\u0451\u0434/\u043d\u0430\u0437\u0430\u0434: 2, 8";
    controlHelp[3] = "\u0432\u044b\u0441\u0442\u0440\u0435\u043b: 5";
    controlHelp[4] = "\u043f\u0435\u0440\u0435\u0437\u0430\u0440\u044f\u0434\u043a\u0430: *";
    controlHelp[5] = "\u0441\u043c\u0435\u043d\u0430 \u043e\u0440\u0443\u0436\u0438\u044f: #";
    menuItems[0] = "\u043d\u043e\u0432\u0430\u044f \u0438\u0433\u0440\u0430";
    menuItems[1] = "\u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438";
    menuItems[2] = "\u0441\u043f\u0440\u0430\u0432\u043a\u0430";
    menuItems[3] = "\u043e\u0431 \u0438\u0433\u0440\u0435";
    menuItems[4] = "\u0432\u044b\u0445\u043e\u0434";
    menuItems[5] = "\u0431\u043e\u043d\u0443\u0441";
    menuItems[6] = "\u0435\u0449\u0435 \u0438\u0433\u0440\u044b";
    aboutLines[0] = "\u0440\u0430\u0437\u0440\u0430\u0431\u043e\u0442\u0447\u0438\u043a: ACME GAMES";
    aboutLines[1] = "\u0432\u0435\u0431: www.acme-games.example";
    aboutLines[2] = "\u0432\u0430\u043f: wap.acme-games.example";
    aboutLines[3] = "\u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0430: support@acme-games.example";
    soundOptions[0] = "\u0437\u0432\u0443\u043a";
    soundOptions[1] = "\u0432\u043a\u043b";
    soundOptions[2] = "\u043e\u0442\u043a\u043b";
    languageOptions[0] = "\u044f\u0437\u044b\u043a";
    languageOptions[1] = "\u0440\u0443\u0441\u0441\u043a\u0438\u0439";
    languageOptions[2] = "\u0430\u043d\u0433\u043b\u0438\u0439\u0441\u043a\u0438\u0439";
    difficultyOptions[0] = "\u0441\u043b\u043e\u0436\u043d\u043e\u0441\u0442\u044c";
    difficultyOptions[1] = "\u043b\u0435\u0433\u043a\u043e";
    difficultyOptions[2] = "\u043d\u043e\u0440\u043c\u0430\u043b\u044c\u043d\u043e";
    difficultyOptions[3] = "\u0442\u0440\u0443\u0434\u043d\u043e";
    introLines[0] = "\u043d\u0430 \u043f\u0440\u043e\u0442\u044f\u0436\u0435\u043d\u0438\u0438 \u043c\u043d\u043e\u0433\u0438\u0445 \u043b\u0435\u0442";
    introLines[1] = "\u043d\u0430 \u0437\u0435\u043c\u043b\u0435 \u0446\u0430\u0440\u0438\u043b";
    introLines[2] = "\u0441\u0435\u043a\u0441 \u0445\u0430\u043e\u0441 \u0438 \u043d\u0430\u0441\u0438\u043b\u0438\u0435.";
    introLines[3] = "\u043f\u043e\u0434 \u0432\u0430\u0448\u0435\u043c \u043f\u0440\u0435\u0434\u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c\u0441\u0442\u0432\u043e\u043c";
    introLines[4] = "\u043a\u0438\u0442\u0430\u043d\u0430 \u0432\u044b\u0445\u043e\u0434\u0438\u0442";
    introLines[5] = "\u043d\u0430 \u0442\u0440\u043e\u043f\u0443 \u0432\u043e\u0439\u043d\u044b.";
    introLines[6] = "\u0432\u0430\u043c \u043f\u0440\u0435\u0434\u0441\u0442\u043e\u0438\u0442";
    introLines[7] = "\u043e\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c sex \u0437\u043b\u043e!";
    creditNames[0] = "\u0440\u0443\u043a\u043e\u0432\u043e\u0434\u0438\u0442\u0435\u043b\u044c \u043f\u0440\u043e\u0435\u043a\u0442\u0430";
    creditNames[1] = "\u043f\u0435\u0442\u0440\u043e\u0432 \u0438\u0432\u0430\u043d";
    creditNames[2] = "\u0433\u043b\u0430\u0432\u043d\u044b\u0439 \u0441\u043f\u0435\u0446\u0438\u0430\u043b\u0438\u0441\u0442";
    creditNames[3] = "\u043f\u043e \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u044e";
    creditNames[4] = "\u0441\u0438\u0434\u043e\u0440\u043e\u0432 \u043e\u043b\u0435\u0433";
    creditNames[5] = "\u0445\u0443\u0434\u043e\u0436\u043d\u0438\u043a";
    creditNames[6] = "\u043a\u0443\u0437\u043d\u0435\u0446\u043e\u0432\u0430 \u0430\u043d\u043d\u0430";
    creditNames[7] = "\u0438 \u0434\u0440\u0443\u0433\u0438\u0435";
welcomeMsg = "\u0434\u043e\u0431\u0440\u043e \u043f\u043e\u0436\u0430\u043b\u043e\u0432\u0430\u0442\u044c \u0432 \u0430\u0434";
    splashPath = "/zastavka_rus.png";
    winMsg = "\u043f\u043e\u0437\u0434\u0440\u0430\u0432\u043b\u044f\u0435\u043c! \u0432\u044b \u043f\u0440\u043e\u0448\u043b\u0438 \u0438\u0433\u0440\u0443!";
    bonusModeMsg = "\u043e\u0442\u043a\u0440\u044b\u0442 \u0440\u0435\u0436\u0438\u043c \u0431\u043e\u043d\u0443\u0441\u0430";
    gameOverMsg = "\u0438\u0433\u0440\u0430 \u043e\u043a\u043e\u043d\u0447\u0435\u043d\u0430";
    weaponUnlockedMsg = "\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u043e \u043d\u043e\u0432\u043e\u0435 \u043e\u0440\u0443\u0436\u0438\u0435 ";
    timeLabel = "\u0432\u0440\u0435\u043c\u044f: ";
    scoreLabel = "\u043e\u0447\u043a\u0438: ";
  }

  private static void loadEnglishTexts()
  {
    // Help lines list the keypad keys each action uses, with index 0 as the heading.
    controlHelp[0] = "Keyboard: ";
    controlHelp[1] = "rotate left/right: 4, 6";
    controlHelp[2] = "move forward/backward: 2, 8";
    controlHelp[3] = "fire: 5";
    controlHelp[4] = "recharge: *";
    controlHelp[5] = "change weapon: #";
    // Menu entries keep the same order in both languages, so an index such as 4 means the exit
    // entry in either.
    menuItems[0] = "New game";
    menuItems[1] = "Options";
    menuItems[2] = "Help";
    menuItems[3] = "About";
    menuItems[4] = "Exit";
    menuItems[5] = "Bonus";
    menuItems[6] = "Other games";
    aboutLines[0] = "creator: ACME GAMES";
    aboutLines[1] = "web: www.acme-games.example";
    aboutLines[2] = "wap: wap.acme-games.example";
    aboutLines[3] = "support: support@acme-games.example";
    welcomeMsg = "Welcome to hell";
    soundOptions[0] = "sound";
    soundOptions[1] = "on";
    soundOptions[2] = "off";
    languageOptions[0] = "language";
    // The languageOptions index matches the code loadTexts takes: 1 for Russian and 2 for English.
    languageOptions[1] = "russian";
    languageOptions[2] = "english";
    difficultyOptions[0] = "difficalty";
    // difficultyOptions indexes 1 to 3 line up with the difficulty values DifficultyTable switches
    // on; easy is the one with the fewest creatures and the most lives.
    difficultyOptions[1] = "easy";
    difficultyOptions[2] = "medium";
    difficultyOptions[3] = "hard";
    introLines[0] = "During many years ";
    introLines[1] = "in the earth sex haos";
    introLines[2] = "and violence reigned.";
    introLines[3] = "under yours leadership";
    introLines[4] = "kitana leaves on";
    introLines[5] = "a track of war.";
    introLines[6] = "You should stop";
    introLines[7] = "sex evil!";
    creditNames[0] = "executed producer";
    creditNames[1] = "petrov ivan";
    creditNames[2] = "lead programmer";
    creditNames[3] = "sidorov oleg";
    creditNames[4] = "design director";
    creditNames[5] = "kuznetsova anna";
    creditNames[6] = "and others";
    creditNames[7] = "";
    winMsg = "congratulations!";
    bonusModeMsg = "bonus mode opened";
    gameOverMsg = "game over";
    // Each loader sets its own splash image path, so splashPath differs per language.
    splashPath = "/zastavka_eng.png";
    weaponUnlockedMsg = "Gained new weapon ";
    timeLabel = "Time: ";
    scoreLabel = "Scores: ";
  }

  /**
   * Reads GameState.language at call time, so a language change takes effect only when this method
   * or loadTexts runs again.
   */
  public static void initTexts()
  {
    loadTexts(GameState.language);
  }
}
