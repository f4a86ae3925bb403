/*
 * Lists the memory categories, each with a display name and a § colour prefix. Gson stores these
 * constants by name, so renaming one stops saved entries of that type from loading. None of
 * MemoryStore's record methods create ALL or BUILDS entries.
 */
package com.example.worldledger.memory;

public enum MemoryType {
    ALL("All", "§f"),
    PLACES("Places", "§b"),
    STORAGE("Storage", "§6"),
    ENTITIES("Entities", "§a"),
    DEATHS("Deaths", "§c"),
    TIMELINE("Timeline", "§d"),
    BUILDS("Builds", "§e");

    private final String displayName;
    private final String colorCode;

    MemoryType(String displayName, String colorCode) {
        this.displayName = displayName;
        this.colorCode = colorCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getColorCode() {
        return colorCode;
    }
}
