// Stand-in for Minecraft's MutableText (class_5250): literal or translated text. Formatting is accepted
// and not kept; the § codes inside the text are kept as the game keeps them.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5250 implements class_2561 {
    /** The loaded language (key to English text), filled as the game loads each namespace's en_us.json. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String content;
    private final boolean translatable;

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        return this;
    }

    @Override
    public String getString() {
        return translatable ? LANGUAGE.getOrDefault(content, content) : content;
    }

    @Override
    public String toString() {
        return getString();
    }
}
