/*
 * Holds one recorded memory: its category, title, subtitle, dimension id, block position, creation
 * time and notes. The fields are public and there is a no-argument constructor, so Gson can read
 * and write entries directly.
 */
package com.example.worldledger.memory;

import java.util.UUID;

public class MemoryEntry {
    public String id;
    public MemoryType type;
    public String title;
    public String subtitle;
    public String dimension;
    public int x, y, z;
    public long timestamp;
    public String notes;

    /**
     * Left empty for deserialisation, where Gson sets the fields directly and no new id or
     * timestamp is generated.
     */
    public MemoryEntry() {
    }

    public MemoryEntry(MemoryType type, String title, String subtitle, String dimension, int x, int y, int z, String notes) {
        this.id = UUID.randomUUID().toString();
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.dimension = dimension;
        this.x = x;
        this.y = y;
        this.z = z;
        this.timestamp = System.currentTimeMillis();
        this.notes = notes;
    }

    /**
     * Integer division truncates each unit. For example, a timestamp 5400 seconds old fails the
     * two earlier checks and gives 5400 / 3600 = "1h ago". A timestamp in the future gives a
     * negative diff, which reads "just now".
     */
    public String getFormattedAge() {
        long diff = (System.currentTimeMillis() - timestamp) / 1000;
        if (diff < 60) return "just now";
        if (diff < 3600) return (diff / 60) + "m ago";
        if (diff < 86400) return (diff / 3600) + "h ago";
        return (diff / 86400) + "d ago";
    }

    /**
     * Matching uses substrings of the full dimension id, so any id that contains neither
     * "the_nether" nor "the_end", and a null id, both count as Overworld.
     */
    public String getShortDimension() {
        if (dimension == null) return "Overworld";
        if (dimension.contains("the_nether")) return "Nether";
        if (dimension.contains("the_end")) return "The End";
        return "Overworld";
    }
}
