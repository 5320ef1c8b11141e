package com.gn8.launcher.util;

/**
 * Handed to the data migration (prefs.CustomPrefsHelper.runMigration) by OsUtil.checkMigrate11,
 * which builds it with mode 1; the migration reads nothing else of it.
 */
public class CharacterParser {
    /**
     * The mode is fixed when the parser is built.
     */
    public final int mode;

    public CharacterParser(int mode) {
        this.mode = mode;
    }
}
