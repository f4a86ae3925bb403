// Stand-in for Minecraft's ItemGroup (class_1761): a creative tab with a title and the entries its
// collector adds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1761 {
    private final class_2561 displayName;
    private final class_7914 entries;

    private class_1761(class_7913 builder) {
        this.displayName = builder.displayName;
        this.entries = builder.entries;
    }

    // Host side: what the creative inventory shows.
    public class_2561 displayName() {
        return displayName;
    }

    public List<class_1799> stacks() {
        List<class_1799> stacks = new ArrayList<>();
        entries.accept(new class_8128(), item -> stacks.add(new class_1799(item)));
        return stacks;
    }

    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private class_7914 entries = (context, output) -> { };

        public class_7913 method_47317(class_7914 entries) {
            this.entries = entries;
            return this;
        }

        /**
         * The icon supplier is ignored in this stub, unlike Minecraft's ItemGroup.Builder, which
         * keeps it as the tab's icon.
         */
        public class_7913 method_47320(java.util.function.Supplier<class_1799> icon) {
            return this;
        }

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(this);
        }
    }

    public interface class_7704 {
        void method_45421(class_1935 item);
    }

    public record class_8128() {
    }

    public interface class_7914 {
        void accept(class_8128 context, class_7704 entries);
    }
}
